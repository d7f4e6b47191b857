package com.evratix.thinksnsplus.data.beans

import com.evratix.baseproject.base.BaseListBean

/**
 * @Describe 一条提现记录，列表按 id 翻页
 */
data class WithdrawalsListBean(var id: Long = 0) : BaseListBean() {
    override fun getMaxId(): Long? = id
}
