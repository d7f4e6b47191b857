/*
 * One-method callback interface; each implementer does its own scrolling inside onScrollToTop.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

/**
 * 详情里的分页：点"回到顶部"时把自己的内容滚回顶部
 */
interface OnScrollToTopListener {
    fun onScrollToTop()
}
