package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 首页顶部的分类入口，iconRes 为图标资源 id
 */
data class HomeTopClassifyBean(
        var id: Long = 0,
        var name: String? = null,
        var iconRes: Int = 0
)
