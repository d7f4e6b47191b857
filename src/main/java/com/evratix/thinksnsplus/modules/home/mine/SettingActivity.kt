/*
 * Gives SimpleTitleActivity the setting title and adds nothing else.
 */
package com.evratix.thinksnsplus.modules.home.mine

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 设置（设置功能不在本应用的这一部分里）
 */
class SettingActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.setting
}
