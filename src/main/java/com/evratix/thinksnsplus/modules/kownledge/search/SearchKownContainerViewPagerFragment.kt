/*
 * Runs a keyword search across a set of category tabs, showing a search history panel until the
 * first search is made. A search starts from the keyboard search action on the edit text or from a
 * click on a history entry. Both paths reach doSearch, which stores the keyword and hides the
 * history frame. If no tabs exist yet it calls requestCategories; otherwise it passes the keyword
 * to every tab that implements KownledgeListContract.View. When setupViewPager builds the tabs, it
 * replays the stored keyword, so the keyword must be set before the tabs are created.
 */
package com.evratix.thinksnsplus.modules.kownledge.search

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.utils.ActivityUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListContract
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListFragment
import com.evratix.thinksnsplus.modules.search.IHistoryCententClickListener
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment
import com.evratix.thinksnsplus.R

class SearchKownContainerViewPagerFragment: KownledgeContainerViewPagerFragment(),
        IHistoryCententClickListener {

    companion object {
        fun newInstance(): SearchKownContainerViewPagerFragment {
            return SearchKownContainerViewPagerFragment()
        }
    }

    @BindView(R.id.fragment_container)
    lateinit var mHistoryFrame: FrameLayout

    /**
     * Last submitted search, kept so that tabs built later in setupViewPager receive it too; it is
     * only ever assigned non-null strings.
     */
    private var keyword: String? = ""

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_search_kown_list_viewpager
    }

    /**
     * Empty override, so the base class's initData is not run here.
     */
    override fun initData() {

    }

    private fun showHistoryFragment() {

        // Opens the history panel in the goods mode and registers this fragment so that history
        // clicks come back through onContentClick.
        val searchHistoryFragment = SearchHistoryFragment.newInstance(SearchModel.HISTORY_MODE_GOODS.value)
        searchHistoryFragment.setHistoryCententClickListener(this)
        // The !! on activity throws if the fragment is not attached when this runs.
        ActivityUtils.addFragmentToActivity(this.activity!!.supportFragmentManager, searchHistoryFragment, R.id.fragment_container)
    }

    /**
     * Only IME_ACTION_SEARCH is acted on, and whitespace-only text is ignored: "  " trims to
     * empty, so no search runs and the keyboard stays open. Non-blank text is passed on untrimmed.
     */
    private fun onSearchAction(event: TextViewEditorActionEvent) {
        if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
            val key = view?.findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext)!!.text.toString()
            if (!TextUtils.isEmpty(key.trim())) {
                doSearch(key)
                DeviceUtils.hideSoftKeyboard(context, view?.findViewById<View>(R.id.fragment_goods_search_edittext))
            }
        }
    }

    private fun doSearch(key: String) {
        // Guards direct callers such as onContentClick; whitespace-only text is not rejected here.
        if(TextUtils.isEmpty(key)){
            return
        }
        keyword = key
        mHistoryFrame.visibility = View.GONE
        // An empty tab list means the categories have not been loaded yet, so the search is
        // deferred until setupViewPager replays the keyword.
        if (mFragmentList.isEmpty()) {
            requestCategories()
        } else {
            searchInFragments(key)
        }
    }

    private fun searchInFragments(key: String) {
        for (fragment in mFragmentList) {
            // Tabs that do not implement the list contract are skipped.
            if (fragment is KownledgeListContract.View) {
                (fragment as KownledgeListContract.View).doSearch(key)
            }
        }
    }

    override fun initView(rootView: View) {
        // The base view setup runs first so that the pager and toolbar exist before this fragment
        // adds to them.
        super.initView(rootView)
        showHistoryFragment()
        RxTextView.editorActionEvents(view?.findViewById<TextView>(R.id.fragment_goods_search_edittext)!!)
                .subscribe {
                    onSearchAction(it!!)
                }
        // Hides the publish icon, which this search screen does not use.
        view?.findViewById<ImageView>(R.id.iv_pub_kown)!!.visibility = View.GONE
    }

    /**
     * A history click with null or empty text is ignored. Otherwise the text is put in the field,
     * the cursor is moved to its end, and the search runs.
     */
    override fun onContentClick(content: String?) {
        if(content.isNullOrEmpty()){
            return
        }
        view?.findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext)!!.setText(content)
        view?.findViewById<DeleteEditText>(R.id.fragment_goods_search_edittext)!!.setSelection(content!!.length)
        doSearch(content!!)
    }
    override fun setupViewPager() {
        for (navBean in getCategories()) {
            getTitles().add(navBean.name)
            // One list fragment is created per category, with its titles appended in the same
            // order.
            mFragmentList.add(KownledgeListFragment.newInstance(navBean, 3))
        }

        mTsvToolbar.notifyDataSetChanged(getTitles())
        tsViewPagerAdapter.bindData(mFragmentList, getTitles().toTypedArray())
        // Keeps every tab alive so that each one receives the search; for example, 4 categories
        // give a limit of 3.
        mVpFragment.offscreenPageLimit = getTitles().size - 1
        searchInFragments(keyword!!)
    }
}
