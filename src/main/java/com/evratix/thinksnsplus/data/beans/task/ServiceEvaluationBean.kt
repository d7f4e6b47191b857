package com.evratix.thinksnsplus.data.beans.task

import com.google.gson.annotations.SerializedName
import com.evratix.baseproject.base.Avatar
import com.evratix.baseproject.base.BaseListBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import kotlinx.android.parcel.Parcelize

/**
 * @describe ：服务评价
 */
@Parcelize
data class ServiceEvaluationBean(
        var id: Long? = null,
        var score: Double? = 0.0,
        var content: String? = null,
        var server: UserInfoBean? = null,
        @SerializedName(value = "tasks")
        var task: TaskBean? = null,
        var images: List<Avatar>? = null,
        var created_at: String? = null
) : BaseListBean()
