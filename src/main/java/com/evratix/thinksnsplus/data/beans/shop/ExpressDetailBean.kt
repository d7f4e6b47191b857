package com.evratix.thinksnsplus.data.beans.shop

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 一条物流跟踪记录
 */
@Parcelize
data class ExpressDetailBean(
        var content: String? = null,
        var time: String? = null
) : Parcelable
