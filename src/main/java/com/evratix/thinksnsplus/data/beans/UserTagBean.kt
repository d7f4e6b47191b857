package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * @Describe 用户标签
 */
@Parcelize
data class UserTagBean(
        var id: Long = 0,
        @SerializedName("name")
        var tagName: String? = null
) : Parcelable, Serializable {
    companion object {
        /**
         * Changing this breaks reading users serialized before the change.
         */
        private const val serialVersionUID = 1L
    }
}
