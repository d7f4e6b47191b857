/*
 * Shows a titled screen for topping up points, with no content beyond the go_recharge title.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.recharge

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 积分充值（充值不在本应用的这一部分里）
 */
class IntegrationRechargeActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.go_recharge
}
