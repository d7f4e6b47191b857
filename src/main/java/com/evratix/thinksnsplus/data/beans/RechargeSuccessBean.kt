package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 充值记录，只在本地缓存，退出登录时清空
 */
data class RechargeSuccessBean(var id: Long = 0) : Serializable
