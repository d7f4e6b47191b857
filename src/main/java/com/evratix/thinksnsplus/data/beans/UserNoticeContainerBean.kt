package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 消息通知的容器: the comments others left on the user's posts, newest first, and how many.
 */
class UserNoticeContainerBean {
    val comments: MutableList<DynamicCommentBean> = ArrayList()
    var count: Int = 0
}
