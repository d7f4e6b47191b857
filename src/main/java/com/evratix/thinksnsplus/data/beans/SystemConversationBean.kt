package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 系统消息，只在本地缓存，退出登录时清空
 */
data class SystemConversationBean(var id: Long = 0) : Serializable
