/*
 * Models one nearby merchant as a list item, keeping coordinates as strings and distance both as a
 * number and as ready-made display text.
 */
package com.evratix.thinksnsplus.data.beans.shop

import com.evratix.baseproject.base.BaseListBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable code is generated from the constructor properties, including the nullable user.
 */
@Parcelize
data class NearbyMerchantBean(
        var id: Long = 0,
        var user_id: Long = 0,
        var name: String = "",
        var phone: String = "",
        var latitude: String = "",
        var longtitude: String = "",
        var location: String = "",
        var address: String = "",
        var distance: Double = 0.0,
        var distanceDisplay: String = "",
        var user: UserInfoBean? = null
) : BaseListBean()
