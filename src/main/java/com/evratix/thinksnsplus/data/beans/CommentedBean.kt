package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 收到的评论，只在本地缓存，退出登录时清空
 */
data class CommentedBean(var id: Long = 0) : Serializable
