package com.evratix.thinksnsplus.data.beans.shop

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 快递公司
 */
@Parcelize
data class ExpressCompany(
        var id: Long = 0,
        var name: String? = null
) : Parcelable
