/*
 * Search screen for activities. initView adds a SearchHistoryFragment to fragment_container and
 * listens for the keyboard's search action. Both that action and a tapped history entry end in
 * search. The first search hides the history and adds an ActivitiesListFragment for the key to
 * fl_search_result. Later searches reuse that fragment through doSearch, so only one list fragment
 * is created per screen. Saving the key to history happens in the list's presenter when it loads.
 */
package com.evratix.thinksnsplus.modules.activities.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.modules.activities.list.ActivitiesListFragment
import com.evratix.thinksnsplus.modules.search.IHistoryCententClickListener
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment
import com.jakewharton.rxbinding.widget.RxTextView

/**
 * 活动搜索：the history until the first search, then the activities matching the key. Blank input
 * is ignored.
 */
class SearchActivitiesFragment : TSFragment<IBasePresenter>(), IHistoryCententClickListener {

    private var mListFragment: ActivitiesListFragment? = null

    override fun getBodyLayoutId() = R.layout.fragment_search_activities

    override fun showToolbar() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        val historyFragment = SearchHistoryFragment.newInstance(SearchModel.HISTORY_MODE_ACTIVITY.value)
        historyFragment.setHistoryCententClickListener(this)
        childFragmentManager.beginTransaction().add(R.id.fragment_container, historyFragment).commit()
        val editText = rootView.findViewById<EditText>(R.id.et_search_activities)
        // Editor actions other than search are ignored.
        RxTextView.editorActionEvents(editText).subscribe {
            if (it.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                search(editText.text.toString())
            }
        }
        // Cancel closes the whole activity, not just the results.
        rootView.findViewById<View>(R.id.tv_search_cancel).setOnClickListener { mActivity.finish() }
    }

    override fun onContentClick(content: String?) {
        // Empty history entries are skipped. The box gets the entry's text first, so it shows what
        // was searched.
        if (content.isNullOrEmpty()) {
            return
        }
        requireView().findViewById<EditText>(R.id.et_search_activities).setText(content)
        search(content)
    }

    private fun search(key: String) {
        if (key.isBlank()) {
            return
        }
        // The history stays hidden for the rest of the screen's life; nothing here shows it again.
        requireView().findViewById<View>(R.id.fragment_container).visibility = View.GONE
        val listFragment = mListFragment
        if (listFragment == null) {
            // Category ALL with no user: only the key and the saved city filter the list.
            mListFragment = ActivitiesListFragment.newInstance(ActivitiesListFragment.CATEGORY_ID_ALL, null, key)
            childFragmentManager.beginTransaction().add(R.id.fl_search_result, mListFragment!!).commit()
        } else {
            listFragment.doSearch(key)
        }
        // The keyboard closes after either kind of search.
        DeviceUtils.hideSoftKeyboard(context, requireView().findViewById(R.id.et_search_activities))
    }
}
