package com.evratix.thinksnsplus.data.beans.activities

/**
 * @Describe 发布、编辑活动的请求体。Its fields come with the publish screen that fills them.
 */
class PublishActivityRequestBean
