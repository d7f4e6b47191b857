package com.evratix.thinksnsplus.data.beans.shop

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 购物车里的一项：商品、数量与所选规格
 */
@Parcelize
data class ShoppingCartOrderBean(
        var id: Int = 0,
        var commodity: GoodsBean? = null,
        var quantity: Int = 0,
        var commodity_option: String? = null
) : Parcelable
