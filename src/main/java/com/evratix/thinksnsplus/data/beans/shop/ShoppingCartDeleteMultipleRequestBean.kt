package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 批量删除购物车，ids 为购物车项的 id
 */
data class ShoppingCartDeleteMultipleRequestBean(var ids: List<Int>)
