/*
 * Carries one store's name, coordinates, phone, address parts and a selection flag, and can travel
 * as a Parcelable or through Java serialization; detailAddress joins the address parts into one
 * string.
 */
package com.evratix.thinksnsplus.data.beans.shop

import com.evratix.baseproject.base.BaseListBean
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class StoreBean(
        var id: Long = 0L,
        var name: String = "",
        var latitude: String = "",
        var longtitude: String = "",
        // 如:杭州市 余杭区
        var location: String = "",
        // 详细地址
        var address: String = "",
        var phone: String = "",
        // 是否选中
        var isSelected: Boolean = false
) : BaseListBean(), Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    // Fields may still be null when filled by deserialization
    val detailAddress: String get() {
        // Spaces are removed from location only, so "杭州市 余杭区" plus "文一西路" gives "杭州市余杭区文一西路"; a
        // null part counts as empty.
        return (location?.replace(" ","") ?: "") + (address ?: "")
    }

}
