package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 动态的点赞、收藏等工具栏状态，只在本地缓存，退出登录时清空
 */
data class DynamicToolBean(var id: Long = 0) : Serializable
