/*
 * Carries a brand's id, name, optional description and two optional avatars, parcelable through
 * Parcelize and also Java-serializable.
 */
package com.evratix.thinksnsplus.data.beans.shop

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrandBean(
        var id: Int = 0,
        var name: String = "",
        var desc: String? = "",
        var avatar: com.evratix.baseproject.base.Avatar? = null,
        var sub_avatar: com.evratix.baseproject.base.Avatar? = null
) : com.evratix.baseproject.base.BaseListBean(), Serializable
{
    companion object {

        /**
         * A fixed serialization version keeps previously serialized BrandBean streams readable
         * after compatible class changes.
         */
        private const val serialVersionUID = -7035973461250135881L
    }
}
