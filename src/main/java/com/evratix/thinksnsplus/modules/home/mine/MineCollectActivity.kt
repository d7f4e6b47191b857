/*
 * Gives SimpleTitleActivity the mine_star title and adds nothing else here.
 */
package com.evratix.thinksnsplus.modules.home.mine

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 我的收藏（收藏功能不在本应用的这一部分里）
 */
class MineCollectActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.mine_star
}
