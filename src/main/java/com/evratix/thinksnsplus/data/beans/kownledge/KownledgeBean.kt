package com.evratix.thinksnsplus.data.beans.kownledge

import com.evratix.baseproject.base.BaseListBean

/**
 * @Describe 知识
 */
data class KownledgeBean(
        var id: Long = 0,
        var title: String? = null,
        var summary: String? = null
) : BaseListBean()
