/*
 * One activity that hosts one of two search pages. startSearchContainerActivity stores the mode as
 * an extra, and getFragment reads it back when the page is created. componentInject stays empty.
 */
package com.evratix.thinksnsplus.modules.search.container

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.TSActivity
import com.evratix.common.mvp.BasePresenter
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.modules.activities.search.SearchActivitiesFragment
import com.evratix.thinksnsplus.modules.kownledge.search.SearchKownContainerViewPagerFragment

/**
 * 搜索：the activities search in HISTORY_MODE_ACTIVITY, else the knowledge search.
 */
class SearchContainerActivity : TSActivity<BasePresenter<*>, Fragment>() {

    override fun getFragment(): Fragment {
        // Kotlin's == calls equals here. Any other mode, or a missing extra (null), falls through
        // to the knowledge search.
        return if (intent.getSerializableExtra(BUNDLE_SEARCH_MODE) == SearchModel.HISTORY_MODE_ACTIVITY) {
            SearchActivitiesFragment()
        } else {
            SearchKownContainerViewPagerFragment.newInstance()
        }
    }

    /**
     * Each search page builds its own presenters.
     */
    override fun componentInject() {
    }

    companion object {
        const val BUNDLE_SEARCH_MODE = "bundle_search_mode"

        @JvmStatic
        fun startSearchContainerActivity(context: Context, mode: SearchModel) {
            // The mode is stored under BUNDLE_SEARCH_MODE and read back with getSerializableExtra
            // in getFragment.
            context.startActivity(Intent(context, SearchContainerActivity::class.java).putExtra(BUNDLE_SEARCH_MODE, mode))
        }
    }
}
