/*
 * Shows the logged-in user's wallet balance as a single formatted line under the wallet title. The
 * balance is read from the kept login each time content is built, and it falls back to 0 when
 * there is no login, user or wallet.
 */
package com.evratix.thinksnsplus.modules.wallet

import android.content.Context
import android.content.Intent
import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 钱包（充值、提现等钱包功能不在本应用的这一部分里），shows the kept user's balance.
 */
class WalletActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.mine_wallet

    /**
     * The balance goes through ConvertUtils.fen2yuan and that result's toString before it fills
     * the format string.
     */
    override fun content(): CharSequence = getString(R.string.wallet_balance_format,
            ConvertUtils.fen2yuan(AppApplication.getCurrentLoginAuth()?.user?.wallet?.balance ?: 0L).toString())

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WalletActivity::class.java))
        }
    }
}
