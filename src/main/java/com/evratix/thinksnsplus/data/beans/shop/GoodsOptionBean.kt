package com.evratix.thinksnsplus.data.beans.shop

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * @Describe 商品规格：名称、库存与加价。extra is fen for member goods and points for score goods.
 */
@Parcelize
data class GoodsOptionBean(
        var name: String? = null,
        var inventory: Int = 0,
        var extra: Int = 0
) : Parcelable, Serializable {
    companion object {
        /**
         * Changing this breaks reading goods serialized before the change.
         */
        private const val serialVersionUID = 1L
    }
}
