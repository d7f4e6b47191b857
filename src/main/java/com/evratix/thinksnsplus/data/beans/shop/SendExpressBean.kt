package com.evratix.thinksnsplus.data.beans.shop

/**
 * @Describe 添加快递单的请求体。Only one of number and numbers is set: a single tracking number
 * goes in number, two or more in numbers.
 */
class SendExpressBean {
    var order_id: Long = 0
    var company_id: Long? = null
    var number: String? = null
    var numbers: Array<String>? = null
}
