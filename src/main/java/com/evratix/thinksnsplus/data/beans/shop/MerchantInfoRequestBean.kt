package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 更新商户信息的请求体，字段与 MerchantInfoBean 对应；qrCode 为收款码图片的 node
 */
data class MerchantInfoRequestBean(
        var qrCode: String? = null,
        var weChat: String? = null,
        var phone: String? = null
)
