package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 购物车里的商品数
 */
data class ShoppingCartCountBean(var count: Int = 0)
