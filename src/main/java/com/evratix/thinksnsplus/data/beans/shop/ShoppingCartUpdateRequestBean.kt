package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 修改购物车一项的数量
 */
data class ShoppingCartUpdateRequestBean(var quantity: Int)
