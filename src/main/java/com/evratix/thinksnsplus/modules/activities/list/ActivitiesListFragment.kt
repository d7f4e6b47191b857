/*
 * Shows a list of ActivitiesBean rows through ActivitiesListPresenter. On each request the
 * presenter reads categoryId, userId, keyword and area back from this fragment. onCreate sets
 * keyword and area before injection, and updateLocation and doSearch change them later. Either one
 * triggers a reload only once mRvList exists. newInstance writes the user id only when one is
 * given, so its absence means there is no user filter.
 */
package com.evratix.thinksnsplus.modules.activities.list

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.modules.activities.container.ActivitiesContainerFragment
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import javax.inject.Inject

/**
 * 活动列表：one category, the recommended ones, a user's, or the matches of a search; in the
 * city chosen on the activities screen unless it lists a user's activities.
 */
class ActivitiesListFragment : TSListFragment<ActivitiesListContract.Presenter, ActivitiesBean>(),
        ActivitiesListContract.View {

    /**
     * Injected in onCreate with a presenter built around this fragment as its view. Reading it
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mActivitiesListPresenter: ActivitiesListPresenter

    override val categoryId: Long
        get() = arguments?.getLong(BUNDLE_CATEGORY_ID, CATEGORY_ID_ALL) ?: CATEGORY_ID_ALL

    override val userId: Long?
        get() = arguments?.takeIf { it.containsKey(BUNDLE_USER_ID) }?.getLong(BUNDLE_USER_ID)

    override var keyword: String? = null

    override var area: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyword is taken from the arguments once here; doSearch replaces it later.
        keyword = arguments?.getString(BUNDLE_KEYWORD)
        area = readArea()
        DaggerActivitiesListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .activitiesListPresenterModule(ActivitiesListPresenterModule(this))
                .build()
                .inject(this)
    }

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return object : CommonAdapter<ActivitiesBean>(context, R.layout.item_activities_list, mListDatas) {
            override fun convert(holder: ViewHolder, activity: ActivitiesBean, position: Int) {
                holder.setText(R.id.tv_activity_title, activity.title)
                // Null parts are dropped before joining. For example, an area of "Beijing" with a
                // null address shows just "Beijing".
                holder.setText(R.id.tv_activity_address, listOfNotNull(activity.area, activity.address).joinToString(" "))
                holder.setText(R.id.tv_activity_time, activity.start_time)
            }
        }
    }

    /**
     * The saved city, or null for nationwide and for a user's activities.
     */
    private fun readArea(): String? {
        // A user's activities are never filtered by city.
        if (userId != null) {
            return null
        }
        val city = SharePreferenceUtils.getString(context, ActivitiesContainerFragment.SP_KEY_LOCATION)
        // An empty value or the nationwide label both mean no city filter. For example, a saved
        // "Shanghai" is returned unchanged.
        return if (city.isNullOrEmpty() || city == getString(R.string.nationwide)) null else city
    }

    override fun updateLocation() {
        val city = readArea()
        // The list reloads only when the city really changed; the same city again does nothing.
        if (city != area) {
            area = city
            if (mRvList != null) {
                // Before the list view exists, the new area is only stored and the first load uses
                // it.
                getNewDataFromNet()
            }
        }
    }

    /**
     * Lists the activities matching the key.
     */
    fun doSearch(key: String) {
        keyword = key
        // Same rule as updateLocation: without a list view the key is only kept for the first
        // load.
        if (mRvList != null) {
            getNewDataFromNet()
        }
    }

    companion object {
        /**
         * Every activity, without a category.
         */
        const val CATEGORY_ID_ALL = 0L
        private const val BUNDLE_CATEGORY_ID = "bundle_category_id"
        private const val BUNDLE_USER_ID = "bundle_user_id"
        private const val BUNDLE_KEYWORD = "bundle_keyword"

        @JvmOverloads
        fun newInstance(categoryId: Long, userId: Long? = null, keyword: String? = null): ActivitiesListFragment {
            val fragment = ActivitiesListFragment()
            fragment.arguments = Bundle().apply {
                putLong(BUNDLE_CATEGORY_ID, categoryId)
                // The user id is written only when present, so userId reads null rather than 0 for
                // other lists.
                userId?.let { putLong(BUNDLE_USER_ID, it) }
                putString(BUNDLE_KEYWORD, keyword)
            }
            return fragment
        }
    }
}
