package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 微信支付结果，随事件 "event_wx_pay_result" 发出。code 0 成功，-2 用户取消，其余为失败
 */
data class WXPayResult(var code: Int = 0)
