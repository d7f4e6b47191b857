package com.evratix.thinksnsplus.data.beans.activities

import com.evratix.baseproject.base.BaseListBean

/**
 * @Describe 活动
 */
data class ActivitiesBean(var id: Long = 0) : BaseListBean()
