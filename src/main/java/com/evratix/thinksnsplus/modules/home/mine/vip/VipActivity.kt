/*
 * A titled screen whose title comes from be_vip; start opens it from the given Context with a
 * plain explicit Intent that carries no extras or flags.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip

import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 开通会员（会员功能不在本应用的这一部分里）
 */
class VipActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.be_vip

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java))
        }
    }
}
