package com.evratix.thinksnsplus.data.beans

import com.evratix.baseproject.base.BaseListBean

/**
 * @Describe 一条提现记录，列表按 id 翻页。value 为提现金额（分），type 为到账方式（alipay、wechat），
 * account 为到账账户，status 0 审核中、1 已到账、2 已拒绝
 */
data class WithdrawalsListBean(
        var id: Long = 0,
        var value: Long = 0,
        var type: String? = null,
        var account: String? = null,
        var status: Int = 0,
        var created_at: String? = null
) : BaseListBean() {
    override fun getMaxId(): Long? = id
}
