package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * @Describe 圈子（话题）
 */
@Parcelize
data class CircleListBean(
        var id: Long = 0,
        /**
         * 当前用户是否已加入
         */
        @SerializedName("has_followed")
        var isHas_followed: Boolean = false,
        /**
         * 收到的打赏总额
         */
        var reward_amount_count: Int = 0
) : Parcelable, Serializable {
    companion object {
        /**
         * Changing this breaks reading dynamics serialized before the change.
         */
        private const val serialVersionUID = 1L
    }
}
