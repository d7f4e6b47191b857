package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 商户信息是否已完善，true 时才能发布商品
 */
data class MerchantInfoCheckBean(var status: Boolean = false)
