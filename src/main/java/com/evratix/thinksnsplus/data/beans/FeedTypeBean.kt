package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * @Describe 动态栏目，id 用作首页该栏目列表的类型
 */
@Parcelize
data class FeedTypeBean(
        var id: Long = 0,
        var name: String? = null
) : Parcelable, Serializable {
    companion object {
        /**
         * Changing this breaks reading logins and dynamics serialized before the change.
         */
        private const val serialVersionUID = 1L
    }
}
