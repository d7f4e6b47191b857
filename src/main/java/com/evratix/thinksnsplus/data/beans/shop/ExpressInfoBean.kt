package com.evratix.thinksnsplus.data.beans.shop

import com.evratix.baseproject.base.BaseListBean
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 订单的一个快递单：快递公司、单号与物流跟踪记录。Parcelize writes only the
 * constructor properties, so state inherited from BaseListBean is not parcelled.
 */
@Parcelize
data class ExpressInfoBean(
        var id: Long = 0,
        var company: ExpressCompany? = null,
        var number: String? = null,
        var infos: MutableList<ExpressDetailBean>? = null,
        var created_at: String? = null
) : BaseListBean()
