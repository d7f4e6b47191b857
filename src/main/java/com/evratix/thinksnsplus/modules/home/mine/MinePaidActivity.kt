package com.evratix.thinksnsplus.modules.home.mine

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 付费内容（付费内容不在本应用的这一部分里）
 */
class MinePaidActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.mine_paid
}
