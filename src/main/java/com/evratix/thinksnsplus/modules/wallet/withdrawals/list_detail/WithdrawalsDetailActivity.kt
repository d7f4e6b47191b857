/*
 * Hosts the withdrawals detail list screen. It supplies the list fragment. componentInject builds
 * the screen's component from the app-wide component plus a module that wraps that fragment as the
 * view, then injects this activity. start opens the screen.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail

import android.content.Context
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class WithdrawalsDetailActivity : TSActivity<WithdrawalsDetailPresenter, WithdrawalsDetailFragment>() {
    override fun getFragment() = WithdrawalsDetailFragment()

    override fun componentInject() {
        // The container fragment is cast to the contract's View, so the cast throws
        // ClassCastException if the fragment does not implement WithdrawalsDetailConstract.View.
        DaggerWithdrawalsDetailPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .withdrawalsDetailPresenterModule(WithdrawalsDetailPresenterModule(mContanierFragment as WithdrawalsDetailConstract.View))
                .build()
                .inject(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawalsDetailActivity::class.java))
        }
    }
}
