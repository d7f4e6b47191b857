package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 会话: the user talked with, the last message and when, and the messages not yet read.
 */
data class MessageConversationBean(
        var user: UserInfoBean? = null,
        var last_message: String? = null,
        var updated_at: String? = null,
        var unread_count: Int = 0
)
