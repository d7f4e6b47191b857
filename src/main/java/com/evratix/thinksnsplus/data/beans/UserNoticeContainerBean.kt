package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 消息通知的容器。Its fields come with the message screen that fills it.
 */
class UserNoticeContainerBean
