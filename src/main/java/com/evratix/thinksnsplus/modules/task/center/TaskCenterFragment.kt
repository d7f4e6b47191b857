/*
 * Builds the top level of the task center. It always has a "release" container page and adds a
 * "receive" page and its title only for service users. isServiceUser is read from the current
 * login on every access, so pages, titles and toolbar choice follow the logged-in user at the
 * moment each one is built.
 */
package com.evratix.thinksnsplus.modules.task.center

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication

class TaskCenterFragment : TSViewPagerFragment<IBasePresenter>() {

    private val isServiceUser: Boolean
        get() = AppApplication.getCurrentLoginAuth().getUser().isServiceUser

    override fun showToolbar(): Boolean {
        return !isServiceUser
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_task_center
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // For non-service users, who get a single tab, the plain toolbar shows and the tab strip
        // is hidden. Service users see the tab strip for their two tabs.
        mTsvToolbar.visibility = if (showToolbar()) View.GONE else View.VISIBLE
        mVpFragment = rootView.findViewById<ViewPager>(R.id.vp_fragment)
    }

    override fun setCenterTitle(): String {
        return getString(R.string.task_center_publish)
    }

    /**
     * Built once and cached. The page order here is release then receive, which matches the title
     * order from initTitles.
     */
    override fun initFragments(): MutableList<Fragment> {
        if (mFragmentList == null) {
            mFragmentList = mutableListOf()
            mFragmentList.add(TaskCenterContainerFragment.newInstance("release"))
            if (isServiceUser)
                mFragmentList.add(TaskCenterContainerFragment.newInstance("receive"))
        }
        return mFragmentList
    }

    override fun initTitles(): MutableList<String> {
        if (isServiceUser)
            return mutableListOf(resources.getString(R.string.task_center_publish),
                    resources.getString(R.string.task_center_receive))
        else
            return mutableListOf(resources.getString(R.string.task_center_publish))
    }

    companion object {

        fun newInstance() : TaskCenterFragment {

            val bundle = Bundle()
            val taskCenterFragment = TaskCenterFragment()
            taskCenterFragment.arguments = bundle
            return taskCenterFragment
        }

    }
}
