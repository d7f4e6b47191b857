/*
 * Hosts a tabbed pager of activity lists, with a back button, a search entry and a location
 * picker. initViewPager builds the pager from initFragments and initTitles, which lazily create
 * one built-in "recommend" page, and it shows the location saved in SharedPreferences. initData
 * then asks the presenter for categories, and updateCategores appends one tab and page per
 * category to those same lists, so titles and mFragmentList must already exist and stay
 * index-aligned. After a location is picked, onActivityResult derives a city, shows and saves it,
 * and tells every page through updateLocation.
 */
package com.evratix.thinksnsplus.modules.activities.container

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.LocationBean
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.modules.activities.list.ActivitiesListContract
import com.evratix.thinksnsplus.modules.activities.list.ActivitiesListFragment
import com.evratix.thinksnsplus.modules.edit_userinfo.location.LocationRecommentActivity
import com.evratix.thinksnsplus.modules.search.container.SearchContainerActivity
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ActivitiesContainerFragment : TSViewPagerFragment<ActivitiesMainContract.Presenter>(), ActivitiesMainContract.ContainerView {


    /**
     * Parallel to mFragmentList: titles[i] labels page i. It is created in initTitles, which must
     * run before updateCategores adds to it.
     */
    private lateinit var titles: MutableList<String>

    /**
     * Each button takes only the first click in any one-second window, so a double tap opens a
     * screen once.
     */
    private fun bindClickEvents() {
        RxView.clicks(requireView().findViewById(R.id.iv_activity_caontianer_title_back))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                mActivity.finish()
            }

        RxView.clicks(requireView().findViewById(R.id.tv_activities_container_search))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                SearchContainerActivity.startSearchContainerActivity(mActivity, SearchModel.HISTORY_MODE_ACTIVITY)
            }

        RxView.clicks(requireView().findViewById(R.id.tv_activities_container_location))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // The chosen location comes back through onActivityResult under
                // REQUEST_CODE_LOCATION.
                LocationRecommentActivity.startForResult(mActivity, REQUEST_CODE_LOCATION, true)
            }
    }

    /**
     * On first use nothing is saved yet, so the nationwide label is shown and also stored. Later
     * reads of SP_KEY_LOCATION then find a value.
     */
    private fun updateLocation() {
        var address = SharePreferenceUtils.getString(context, SP_KEY_LOCATION)
        if (address == null) {
            address = getString(R.string.nationwide)
            SharePreferenceUtils.saveString(context, SP_KEY_LOCATION, address)
        }

        requireView().findViewById<TextView>(R.id.tv_activities_container_location).text = address
    }

    override fun initData() {
        mPresenter.getActivitiesCategores()
    }

    /**
     * Created only once, so repeated calls return the same list and the pages appended by
     * updateCategores stay in it. The first page uses CATEGORY_ID_ONE.
     */
    override fun initFragments(): MutableList<Fragment> {
        if (mFragmentList == null) {
            mFragmentList = ArrayList()
            mFragmentList.add(ActivitiesListFragment.newInstance(CATEGORY_ID_ONE))
        }
        return mFragmentList
    }

    /**
     * The same lazy pattern as initFragments. The single recommend title matches the single
     * built-in page at index 0.
     */
    override fun initTitles(): List<String> {
        if (!::titles.isInitialized) {
            titles = ArrayList()
            titles.add(getString(R.string.info_recommend))
        }
        return titles
    }

    override fun initViewPager(rootView: View) {
        rootView.let {
            mTsvToolbar = it.findViewById(R.id.tsv_toolbar)
            mTsvToolbar.setLeftImg(0)
            mTsvToolbar.setDefaultTabLinehegiht(R.integer.no_line_height)
            mTsvToolbar.setDefaultTabLeftMargin(resources.getDimensionPixelOffset(R.dimen.spacing_normal))
            mTsvToolbar.setDefaultTabRightMargin(
                resources.getDimensionPixelOffset(R.dimen.spacing_normal)
            )
            mTsvToolbar.setTabSpacingStart(resources.getDimensionPixelSize(R.dimen.spacing_normal))
            mTsvToolbar.setTabNormalColorResource(R.color.important_for_content)
            mTsvToolbar.setTabSelectedColorResource(R.color.themeColor)
            mTsvToolbar.setTabChoosedTextSize(R.dimen.size_content_assist)
            mTsvToolbar.setTabNormalTextSize(R.dimen.size_content_assist)
            mTsvToolbar.showDivider(true)
            mTsvToolbar.setIndicatorMatchWidth(
                true,
                resources.getDimensionPixelOffset(R.dimen.spacing_mid)
            )
            mTsvToolbar.setIndicatorMode(0)
            mVpFragment = it.findViewById(R.id.vp_fragment)
            // The adapter gets its fragments before initTabView receives the titles, so the tabs
            // and pages line up from the start.
            tsViewPagerAdapter = TSViewPagerAdapter(childFragmentManager)
            tsViewPagerAdapter.bindData(initFragments())
            mVpFragment.adapter = tsViewPagerAdapter
            mTsvToolbar.setAdjustMode(false)
            mTsvToolbar.initTabView(mVpFragment, initTitles())
            mVpFragment.offscreenPageLimit = getOffsetPage()
            bindClickEvents()
            updateLocation()
        }
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_activities_container
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun tabSpacing(): Int {
        return 0
    }

    /**
     * Adds each category after the built-in page. For example, 3 categories give 4 tabs, and the
     * offscreen limit becomes 4, so every page stays alive.
     */
    override fun updateCategores(categoriesBeans: List<ActivitiesCategoryBean>) {
        for (activitiesCategoryBean in categoriesBeans) {
            titles.add(activitiesCategoryBean.name)
            mFragmentList.add(ActivitiesListFragment.newInstance(activitiesCategoryBean.id))
        }
        mTsvToolbar.notifyDataSetChanged(titles)
        tsViewPagerAdapter.bindData(mFragmentList, titles.toTypedArray())
        mVpFragment.offscreenPageLimit = titles.size
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored here and leave the location
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOCATION) {

            var city = ""
            var locationBean: LocationBean? = null
            if (data != null && data.extras != null) {
                // The picker returns its LocationBean under the "DATA" extra.
                locationBean = data.extras!!.getParcelable("DATA")

                val allAddressString = LocationBean.getlocation(locationBean)

                // The text is split on the full-width comma if it has one, and on spaces
                // otherwise. "A，B，C，D" gives C, the third part. "A B" gives B, the last part. An
                // empty string splits to [""], which becomes empty once trailing empties are
                // dropped, so the bean's name is used instead.
                try {
                    // split into address parts, dropping trailing empty parts
                    val addressArray =
                        if (allAddressString.contains("，")) {
                            allAddressString.split(Regex("，")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        } else {
                            allAddressString.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        }
                    if (addressArray.size >= 3) {
                        city = addressArray[2]
                    } else if (addressArray.isNotEmpty()) {
                        city = addressArray.last()
                    } else {
                        locationBean?.name?.let {
                            city = it
                        }
                    }

                } catch (e:Exception){
                    locationBean?.name?.let {
                        city = it
                    }
                }


            }
            // If no city came out of the result, including when data or its extras were null, the
            // nationwide label is used.
            if (TextUtils.isEmpty(city)) {
                city = getString(R.string.nationwide)
            }

            requireView().findViewById<TextView>(R.id.tv_activities_container_location).text = city

            // The city is saved before the pages are told, so a page that reads this key in
            // updateLocation sees the new value.
            SharePreferenceUtils.saveString(context, SP_KEY_LOCATION, city)

            // Every page must implement ActivitiesListContract.View, or this cast throws. All
            // pages created in this class are ActivitiesListFragment.
            for (fragment in mFragmentList) {
                (fragment as ActivitiesListContract.View).updateLocation()
            }

        }
    }

    companion object {

        private const val REQUEST_CODE_LOCATION = 1200

        /**
         * Public, so other classes can read the same saved location.
         */
        const val SP_KEY_LOCATION = "sp_activity_coantiner_locaiton"
        /**
         * A negative id marks the built-in recommend page, apart from the category ids that come
         * from the presenter.
         */
        const val CATEGORY_ID_ONE = -1L
        const val CATEGORY_ID_TWO = -2L
        const val CATEGORY_ID_THREE = -3L
        const val CATEGORY_ID_FOUR = -4L
    }

}
