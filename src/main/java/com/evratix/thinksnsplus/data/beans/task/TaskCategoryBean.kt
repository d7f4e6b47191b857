/*
 * Holds a task category with a selection flag, isChoosed, and can be passed as an Android
 * Parcelable or by Java serialization.
 */
package com.evratix.thinksnsplus.data.beans.task

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

// 任务种类
@Parcelize
data class TaskCategoryBean(
        var id: Long = -1,
        var name: String = "",
        var task_count: Int = 0,
        var sort: Int = 0,
        var isChoosed: Boolean = false
):Parcelable,Serializable{

        companion object {
                /**
                 * Java serialization compares this fixed version instead of computing one from the
                 * class.
                 */
                private const val serialVersionUID = -90017644L
        }
}
