package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 购物车下单时的一件商品
 */
data class GoodsRequestBean(
        var commodity_id: Long,
        var quantity: Int,
        var commodity_option: String? = null
)
