package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import com.amap.api.services.core.LatLonPoint
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 在地图上选中的位置。adress 为区县，title 为地点名，snippet 为街道门牌
 */
@Parcelize
data class ChatLocationBean(
        var province: String? = null,
        var city: String? = null,
        var adress: String? = null,
        var title: String? = null,
        var snippet: String? = null,
        var latLonPoint: LatLonPoint? = null
) : Parcelable
