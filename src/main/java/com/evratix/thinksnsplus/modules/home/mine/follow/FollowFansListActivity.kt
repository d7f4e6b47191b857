/*
 * Reads a user id and a fans-or-follows flag from its intent, picks the title from the flag, and
 * on create asks UserInfoRepository for that list. The result is written into the content text as
 * one name per line, or as an empty-list or network-error message. The subscription is kept so
 * that onDestroy can end it.
 */
package com.evratix.thinksnsplus.modules.home.mine.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.SimpleTitleActivity
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import rx.Subscription

/**
 * A user's fans or follows (the full user lists are not in this part of the app): the names, one a
 * line, from the server's follow data.
 */
class FollowFansListActivity : SimpleTitleActivity() {
    private var subscription: Subscription? = null

    /**
     * A missing flag counts as fans, the same default the request uses.
     */
    override fun titleRes() = if (intent.getBooleanExtra(BUNDLE_IS_FANS, true)) R.string.mine_fans else R.string.mine_follows

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = findViewById<TextView>(R.id.tv_content)
        // A missing user id is sent as 0. A user with no name gives an empty line in the joined
        // text.
        subscription = UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager())
                .getFollowList(intent.getLongExtra(BUNDLE_USER_ID, 0), intent.getBooleanExtra(BUNDLE_IS_FANS, true))
                .subscribe({ users ->
                    content.text = if (users.isEmpty()) getString(R.string.follow_list_empty) else users.joinToString("\n") { it.name ?: "" }
                }, { content.setText(R.string.ts_err_net_not_work) })
    }

    override fun onDestroy() {
        // Ends the request so its callbacks no longer write into this screen's text view after it
        // is destroyed.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        const val BUNDLE_USER_ID = "bundle_user_id"
        const val BUNDLE_IS_FANS = "bundle_is_fans"

        @JvmStatic
        fun start(context: Context, userId: Long, isFans: Boolean) {
            context.startActivity(Intent(context, FollowFansListActivity::class.java)
                    .putExtra(BUNDLE_USER_ID, userId).putExtra(BUNDLE_IS_FANS, isFans))
        }
    }
}
