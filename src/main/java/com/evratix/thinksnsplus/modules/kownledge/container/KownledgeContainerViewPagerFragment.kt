/*
 * Gives its subclasses a category pager. onCreate injects the presenter with this fragment as its
 * view. requestCategories goes through mPresenter, and each result replaces mCategories before
 * setupViewPager runs. Subclasses fill the titles through getTitles, which hands out the same list
 * that initTitles returns.
 */
package com.evratix.thinksnsplus.modules.kownledge.container

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean
import javax.inject.Inject

/**
 * 知识分类页：requestCategories asks the server for the categories; setupViewPager then builds
 * the tabs from getCategories and getTitles.
 */
abstract class KownledgeContainerViewPagerFragment : TSViewPagerFragment<KownledgeContainerContract.Presenter>(),
        KownledgeContainerContract.View {

    @Inject
    lateinit var mKownledgeContainerPresenter: KownledgeContainerPresenter

    private val mCategories = ArrayList<KownledgeCategoryBean>()

    private val mTitles = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the injected presenter cannot be used before this point.
        DaggerKownledgeContainerPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .kownledgeContainerPresenterModule(KownledgeContainerPresenterModule(this))
                .build()
                .inject(this)
    }

    /**
     * Falls back to a new empty list when mFragmentList is null.
     */
    override fun initFragments(): MutableList<Fragment> = mFragmentList ?: ArrayList()

    override fun initTitles(): List<String> = mTitles

    fun getCategories(): List<KownledgeCategoryBean> = mCategories

    fun getTitles(): MutableList<String> = mTitles

    fun requestCategories() {
        mPresenter.getKownledgeCategories()
    }

    override fun updateCategories(categories: List<KownledgeCategoryBean>) {
        // The list is replaced rather than appended to, so a second response leaves only the
        // newest categories and an empty response clears them.
        mCategories.clear()
        mCategories.addAll(categories)
        setupViewPager()
    }

    /**
     * Builds the tabs once the categories have arrived.
     */
    abstract fun setupViewPager()
}
