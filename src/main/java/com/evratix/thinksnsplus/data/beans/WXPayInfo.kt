package com.evratix.thinksnsplus.data.beans

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * @Describe 微信支付下单返回的调起参数，原样填进 PayReq
 */
@Parcelize
data class WXPayInfo(
        var partnerid: String? = null,
        var prepayid: String? = null,
        @SerializedName("package")
        var packagestr: String? = null,
        var noncestr: String? = null,
        var timestamp: String? = null,
        var sign: String? = null
) : Parcelable, Serializable {
    companion object {
        /**
         * Orders keep this bean, so changing the value breaks reading orders serialized before.
         */
        private const val serialVersionUID = 1L
    }
}
