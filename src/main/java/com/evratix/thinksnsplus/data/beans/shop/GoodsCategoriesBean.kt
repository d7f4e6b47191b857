package com.evratix.thinksnsplus.data.beans.shop

import android.os.Parcelable
import com.evratix.baseproject.base.Avatar
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * @Describe 商品分类；isChoosed 只在本地标记选中
 */
@Parcelize
data class GoodsCategoriesBean(
        var id: Long? = null,
        var name: String? = null,
        var icon: Avatar? = null,
        var isChoosed: Boolean = false
) : Parcelable, Serializable {
    companion object {
        /**
         * Changing this breaks reading goods serialized before the change.
         */
        private const val serialVersionUID = 1L
    }
}
