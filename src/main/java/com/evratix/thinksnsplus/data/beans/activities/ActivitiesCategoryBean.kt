package com.evratix.thinksnsplus.data.beans.activities

/**
 * @Describe 活动分类
 */
data class ActivitiesCategoryBean(
        var id: Long = 0,
        var name: String = ""
)
