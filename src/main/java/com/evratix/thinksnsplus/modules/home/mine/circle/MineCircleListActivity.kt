/*
 * Shows a titled screen for the user's circles. start opens it with a select flag and a user id as
 * extras under the two keys; no code in this class reads them back.
 */
package com.evratix.thinksnsplus.modules.home.mine.circle

import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 我的话题（话题功能不在本应用的这一部分里）
 */
class MineCircleListActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.mine_circle

    companion object {
        const val BUNDLE_IS_SELECT = "bundle_is_select"
        const val BUNDLE_USER_ID = "bundle_user_id"

        /**
         * JvmStatic lets Java callers write MineCircleListActivity.start directly, as the mine tab
         * does.
         */
        @JvmStatic
        fun start(context: Context, isSelect: Boolean, userId: Long) {
            context.startActivity(Intent(context, MineCircleListActivity::class.java)
                    .putExtra(BUNDLE_IS_SELECT, isSelect).putExtra(BUNDLE_USER_ID, userId))
        }
    }
}
