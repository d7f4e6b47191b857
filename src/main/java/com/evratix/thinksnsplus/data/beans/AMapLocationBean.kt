/*
 * Holds one location fix (coordinates, administrative divisions, address text and a timestamp) as
 * a mutable bean that can travel in Android Parcels or through Java serialization. The companion
 * factory copies the fields from an AMap location result into a new instance, so callers can store
 * or pass the location without keeping the library object.
 */
package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import com.amap.api.location.AMapLocation
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class AMapLocationBean(
    /**
     * 获取纬度
     */
    var lat: Double = 0.0,
    /**
     * 获取经度
     */
    var lon: Double = 0.0,
    /**
     * 获取国家信息
     */
    var country: String = "",
    /**
     * 获取省信息
     */
    var province: String = "",
    /**
     * 获取城市信息
     */
    var city: String = "",
    /**
     * 获取城区信息
     */
    var district: String = "",
    /**
     * 获取地址描述
     */
    var address: String = "",
    /**
     * 获取兴趣面名称
     */
    var aoiname: String = "",
    /**
     * 时间
     */
    var time: Long = 0
) : Parcelable, Serializable {
    companion object {
        /**
         * Fixed so that serialized instances stay readable across builds while the field set stays
         * compatible.
         */
        private const val serialVersionUID: Long = -467645359

        /**
         * 生成一个新的AMapLocationBean 对象
         *
         * @param aMapLocation aMapLocation 对象
         * @return AMapLocationBean
         */
        @JvmStatic
        fun cloneFromAMapLocation(aMapLocation: AMapLocation): AMapLocationBean {
            // Starts from the all-default constructor, then each assignment overwrites one field;
            // aoiName goes into the lowercase aoiname property.
            return AMapLocationBean().apply {
                lat = aMapLocation.latitude
                lon = aMapLocation.longitude
                country = aMapLocation.country
                province = aMapLocation.province
                city = aMapLocation.city
                district = aMapLocation.district
                address = aMapLocation.address
                aoiname = aMapLocation.aoiName
                time = aMapLocation.time
            }
        }
    }
}
