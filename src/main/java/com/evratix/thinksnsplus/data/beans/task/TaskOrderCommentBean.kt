package com.evratix.thinksnsplus.data.beans.task

import android.os.Parcelable
import com.evratix.baseproject.base.Avatar
import kotlinx.android.parcel.Parcelize

/**
 *
 * @Description 任务评论
 */
@Parcelize
data class TaskOrderCommentBean(
        var id: Long = 0,
        var user_id: Long = 0,
        var server_id: Long = 0,
        var task_id: Long = 0,
        var t_o_id: Long = 0,
        var score: Int = 0,
        var content: String = "",
        var images:List<Avatar>? = null
        ): Parcelable
