/*
 * Hosts MineOrderContainerViewPagerFragment and passes it the intent extras as its arguments.
 * start launches the activity with no extras, so the fragment's arguments are null in that case.
 */
package com.evratix.thinksnsplus.modules.shop.goods.paied

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListPresenter

/**
 * 我的订单：购买记录，能卖货的用户还有售出订单（各页自己注入）
 */
open class MineOrderContainerActivity : TSActivity<GoodsOrderMsgListPresenter, MineOrderContainerViewPagerFragment>() {

    override fun getFragment() = MineOrderContainerViewPagerFragment.newInstance(intent.extras)

    /**
     * Empty, so this activity never builds a GoodsOrderMsgListPresenter itself.
     */
    override fun componentInject() {}

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MineOrderContainerActivity::class.java))
        }
    }
}
