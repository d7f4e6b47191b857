/*
 * Gives SimpleTitleActivity the mine_rank title and adds nothing else.
 */
package com.evratix.thinksnsplus.modules.home.mine

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 排行榜（排行功能不在本应用的这一部分里）
 */
class RankActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.mine_rank
}
