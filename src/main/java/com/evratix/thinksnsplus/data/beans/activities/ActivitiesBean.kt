package com.evratix.thinksnsplus.data.beans.activities

import com.evratix.baseproject.base.BaseListBean

/**
 * @Describe 活动；area 为所在城市
 */
data class ActivitiesBean(
        var id: Long = 0,
        var title: String? = null,
        var area: String? = null,
        var address: String? = null,
        var start_time: String? = null
) : BaseListBean()
