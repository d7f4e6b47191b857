package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 热门列表已看过、下次排除的动态 id，只在本地缓存，退出登录时清空
 */
data class HotExcluedId(var id: Long = 0) : Serializable
