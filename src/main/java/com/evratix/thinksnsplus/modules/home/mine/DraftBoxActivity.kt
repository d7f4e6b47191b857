/*
 * Gives SimpleTitleActivity the draft box title and adds nothing else.
 */
package com.evratix.thinksnsplus.modules.home.mine

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 草稿箱（草稿功能不在本应用的这一部分里）
 */
class DraftBoxActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.draft_box
}
