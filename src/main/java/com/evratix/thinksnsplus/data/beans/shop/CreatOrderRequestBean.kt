package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 单个商品下单的请求体，字段与购物车下单的 ShoppingCartRequestBean 一致
 */
data class CreatOrderRequestBean(
        var commodity_id: Long,
        var quantity: Int,
        var commodity_option: String? = null, // 规格名，无规格为空
        var pay_method: String? = null,
        var pay_balance: Int? = null,
        var user_remark: String? = null,  // 留言不用可为空
        var address_id: Long? = null,
        var pick_type: Int
)
