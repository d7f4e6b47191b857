package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 地区，parent 为上一级地区（国家、省、市……），最顶层为 null
 */
@Parcelize
data class LocationBean(
        var name: String? = null,
        var parent: LocationBean? = null
) : Parcelable {
    companion object {
        /**
         * Joins the names from the top level down with full-width commas, e.g. "中国，广东省，深圳市".
         * A null bean gives "", and levels without a name are skipped.
         */
        @JvmStatic
        fun getlocation(locationBean: LocationBean?): String {
            val names = generateSequence(locationBean) { it.parent }
                    .mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } }
                    .toList()
            return names.asReversed().joinToString("，")
        }
    }
}
