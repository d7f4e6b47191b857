package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 置顶的动态，只在本地缓存，退出登录时清空
 */
data class TopDynamicBean(var id: Long = 0) : Serializable
