/*
 * Holds a merchant's user id, optional QR-code image, optional contact fields and three integer
 * tax rates, parcelable through Parcelize.
 */
package com.evratix.thinksnsplus.data.beans.shop

import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so the class also gets a no-argument constructor.
 */
@Parcelize
data class MerchantInfoBean(
        var user_id: Int = 0,
        var qrCode: com.evratix.baseproject.base.Avatar? = null,
        var weChat: String? = null,
        var phone: String? = null,
        var score_cash_tax_rate: Int = 0,
        var score_subsidy_tax_rate: Int = 0,
        var collection_tax_rate: Int = 0) : com.evratix.baseproject.base.BaseListBean()
