package com.evratix.thinksnsplus.modules.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.login.LoginActivity
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * The home screen's tab host: the home tab, the goods home and the mine tab, one shown at a time
 * (the others keep their state while hidden). Tabs hand their publish button to it.
 */
class HomeFragment : TSFragment<HomeContract.Presenter>(), HomeContract.View, OnPublishClickListener {

    companion object {
        /**
         * The tab to show, as first-commit screens pass it: 0 home, 1 goods, 2 mine.
         */
        const val BUNDLE_CHOOSE_HOME_TAB = "choose_home_tab"
        const val PAGE_MAIN = 0
        const val PAGE_GOODS = 1
        const val PAGE_MINE = 2

        @JvmStatic
        fun newInstance(args: Bundle?) = HomeFragment().apply { arguments = args }
    }

    private val tabs by lazy { listOf(tv_home_tab_main, tv_home_tab_goods, tv_home_tab_mine) }

    override fun getBodyLayoutId() = R.layout.fragment_home

    override fun showToolbar() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(arguments?.getInt(BUNDLE_CHOOSE_HOME_TAB, PAGE_MAIN) ?: PAGE_MAIN)
    }

    override fun initData() {
        super.initData()
        mPresenter.refreshStartData()
    }

    fun selectTab(index: Int) {
        val page = if (index in tabs.indices) index else PAGE_MAIN
        val tag = "home_tab_$page"
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { transaction.hide(it) }
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.fl_home_container, createTabFragment(page), tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNowAllowingStateLoss()
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == page }
    }

    /**
     * The tab's screen. Each tab's issue joins its fragment here as it comes into the build.
     */
    private fun createTabFragment(page: Int): Fragment = when (page) {
        else -> Fragment()
    }

    override fun onPublish() {
    }

    override fun onLongPublish() {
    }

    override fun showLoginExpired() {
        startActivity(Intent(mActivity, LoginActivity::class.java))
        mActivity.finish()
    }
}
