/*
 * Shows a tabbed pager of task lists for one side of the task center, chosen by type. "release"
 * gives five TaskCenterListFragment pages with states 0 to 4, and any other value gives six
 * TaskCenterReceiveListFragment pages. newInstance writes type into the arguments and onCreate
 * reads it back, so it is set before initViewPager builds pages and titles. initViewPager sets up
 * the tab strip, binds titles and the page list to a pager adapter, and keeps every page alive
 * offscreen. Whenever the fragment becomes visible it passes the visible hint on to the current
 * child page.
 */
package com.evratix.thinksnsplus.modules.task.center

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.baseproject.widget.TabSelectView
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.task.center.receive.TaskCenterReceiveListFragment

/**
 * describe : 任务中心状态列表
 */
class TaskCenterContainerFragment: TSViewPagerFragment<IBasePresenter>() {

    // "release" 为发布的任务，其他为领取的任务
    var type : String = "release"

    /**
     * Builds the list only on the first call and returns the cached list after that, so changing
     * type later does not change the pages. The receive pages use states 0, 1, 2, 4, 5 and -1,
     * with no page for 3.
     */
    override fun initFragments(): MutableList<Fragment> {
        if (mFragmentList == null) {
            mFragmentList = mutableListOf()
            if (type == "release") {
                // 按任务状态分页
                mFragmentList.add(TaskCenterListFragment.newInstance(type, 0))
                mFragmentList.add(TaskCenterListFragment.newInstance(type, 1))
                mFragmentList.add(TaskCenterListFragment.newInstance(type, 2))
                mFragmentList.add(TaskCenterListFragment.newInstance(type, 3))
                mFragmentList.add(TaskCenterListFragment.newInstance(type, 4))
            } else {
                // 按接单状态分页，-1 为全部
                mFragmentList.add(TaskCenterReceiveListFragment.newInstance(type, 0))
                mFragmentList.add(TaskCenterReceiveListFragment.newInstance(type, 1))
                mFragmentList.add(TaskCenterReceiveListFragment.newInstance(type, 2))
                mFragmentList.add(TaskCenterReceiveListFragment.newInstance(type, 4))
                mFragmentList.add(TaskCenterReceiveListFragment.newInstance(type, 5))
                mFragmentList.add(TaskCenterReceiveListFragment.newInstance(type, -1))
            }
        }
        return mFragmentList
    }

    override fun initTitles(): List<String> {
        // Picks the publish or receive status titles. Tabs pair with pages by index, so the array
        // order must follow the page order built in initFragments.
        return resources.getStringArray(if (type == "release") R.array.task_publish_status else R.array.task_receive_status).toList()
    }

    override fun initViewPager(rootView: View) {
        mTsvToolbar = rootView.findViewById<TabSelectView>(R.id.tsv_toolbar)
        mVpFragment = rootView.findViewById<ViewPager>(R.id.vp_fragment)
        mTsvToolbar.setLeftImg(0)
        mTsvToolbar.setUseIndicator(true)
        mTsvToolbar.setTabChoosedTextSize(R.dimen.size_content_comment)
        mTsvToolbar.setTabNormalTextSize(R.dimen.size_content_comment)
        mTsvToolbar.showDivider(false)
        mTsvToolbar.setDefaultTabLinehegiht(R.integer.no_line_height)
        mTsvToolbar.setAdjustMode(true)
        mTsvToolbar.setTabSpacingStart(0)
        mTsvToolbar.setTabNormalColorResource(R.color.colorW2)
        mTsvToolbar.setmIsNeedChoosedBold(true)
        mTsvToolbar.setTabSelectedColorResource(R.color.important_for_content)
        mTsvToolbar.setIndicatorMode(0)
        mTsvToolbar.setNavigatorDividerDrawable(R.drawable.divider_line_light)
        mTsvToolbar.setNavigatorDividerPadding(resources.getDimensionPixelSize(R.dimen.spacing_mid_offset_14))
        // Tabs are bound before the adapter exists. initTitles is called here, so type must
        // already have been read in onCreate.
        mTsvToolbar.initTabView(mVpFragment, initTitles())
        tsViewPagerAdapter = TSViewPagerAdapter(childFragmentManager)
        tsViewPagerAdapter.bindData(initFragments())
        mVpFragment.adapter = tsViewPagerAdapter
        // Keeps every page in memory so switching tabs does not rebuild a list. offsetPage is used
        // only if the list is null, and initFragments has just filled it.
        mVpFragment.offscreenPageLimit = mFragmentList?.size ?: offsetPage
    }

    companion object {

        /**
         * Stores type under the key that onCreate reads, so the choice is restored from the
         * arguments when the fragment is recreated.
         */
        fun newInstance(type : String = "release") : TaskCenterContainerFragment {

            val bundle = Bundle()
            bundle.putString("bundle_task_center_type", type)
            val taskCenterContainerFragment = TaskCenterContainerFragment()
            taskCenterContainerFragment.arguments = bundle
            return taskCenterContainerFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to "release" when the key is missing. onCreate runs before the view is
            // built, so initFragments and initTitles see this value.
            type = it.getString("bundle_task_center_type", "release")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.d("TaskCenterContainerFragment $type setUserVisibleHint:  $isVisibleToUser")
        if (isVisibleToUser) {
            try {
                // Forwards visibility to the selected child page. The empty catch ignores any
                // exception raised here, so a call before the pager or list is ready does nothing.
                val child = mFragmentList?.get(mVpFragment.currentItem) as Fragment?
                child?.setUserVisibleHint(true);
            } catch (e: Exception) {
            }
        }
    }
}
