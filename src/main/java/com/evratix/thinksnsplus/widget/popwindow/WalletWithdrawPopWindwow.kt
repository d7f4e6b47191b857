/*
 * A confirm popup that shows the balance text given to the builder. Cancel hides it. Confirm hides
 * it, then opens the withdrawals screen with the wallet settings from the app's system config.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.widget.TextView
import com.evratix.common.widget.popwindow.CustomPopupWindow
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.modules.wallet.withdrawals.WithdrawalsActivity

/**
 * @Describe 余额提现：显示可提现的余额，提现去提现页
 */
class WalletWithdrawPopWindwow(builder: Builder) : CustomPopupWindow(builder) {

    init {
        // Shown as given, so formatting is up to the caller; null leaves the field empty.
        mContentView.findViewById<TextView>(R.id.tv_des).text = builder.total
        mContentView.findViewById<TextView>(R.id.tv_left).setOnClickListener { hide() }
        mContentView.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            hide()
            // The config is read at tap time, not at build time, so the latest stored wallet
            // settings are passed.
            WithdrawalsActivity.start(mActivity, AppConfigDataHandler.getInstance().systemConfigBean.wallet)
        }
    }

    class Builder : CustomPopupWindow.Builder() {
        var total: String? = null

        fun total(total: String?) = apply { this.total = total }

        override fun with(activity: Activity?) = apply { super.with(activity) }

        override fun animationStyle(animationStyle: Int) = apply { super.animationStyle(animationStyle) }

        override fun backgroundAlpha(backgroundAlpha: Float) = apply { super.backgroundAlpha(backgroundAlpha) }

        override fun build(): WalletWithdrawPopWindwow {
            contentViewId = R.layout.ppw_for_wallet_withdraw
            isWrap = true
            return WalletWithdrawPopWindwow(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
