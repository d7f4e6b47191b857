package com.evratix.thinksnsplus.data.beans.shop

/**
 * 提交商品信息的bean
 */
data class ShoppingCartRequestBean(
    var commodities: ArrayList<GoodsRequestBean> = ArrayList(),
    var pay_method: String? = null,
    var pay_balance: Int? = null,
    var user_remark: String? = null,  // 留言不用可为空
    var address_id: Int? = null,
    var pick_type: Int
)
