/*
 * Shows and stores a separate list of past search keys for each search mode. newInstance puts the
 * mode in the arguments. initView reads that mode's list once through getHistory and binds it to a
 * vertical RecyclerView. The empty text is shown only when that list has no entries. saveHistory
 * reads the list, reorders it, trims it and writes it back under SP_KEY_HISTORY followed by the
 * mode number. The adapter is not told of a later saveHistory, so a list already on screen changes
 * only on its next initView.
 */
package com.evratix.thinksnsplus.modules.search.history

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.search.IHistoryCententClickListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 搜索历史：the keys searched before in one mode (SearchModel.value), newest first; a tap hands
 * the key to the listener.
 */
class SearchHistoryFragment : TSFragment<IBasePresenter>() {

    /**
     * Taps made before setHistoryCententClickListener is called do nothing, because the click
     * handler uses a safe call on this field.
     */
    private var mListener: IHistoryCententClickListener? = null

    fun setHistoryCententClickListener(listener: IHistoryCententClickListener) {
        mListener = listener
    }

    override fun getBodyLayoutId() = R.layout.fragment_search_history

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // requireArguments throws if the fragment was not made through newInstance. If the
        // arguments lack the key, getInt gives 0, and mode 0 then gets its own list.
        val history = getHistory(requireContext(), requireArguments().getInt(BUNDLE_MODE))
        rootView.findViewById<View>(R.id.tv_search_history_empty).visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
        val list = rootView.findViewById<RecyclerView>(R.id.rv_search_history)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : CommonAdapter<String>(context, R.layout.item_search_history, history) {
            override fun convert(holder: ViewHolder, content: String, position: Int) {
                holder.setText(R.id.tv_history_content, content)
                // mListener is read at tap time, not at bind time, so a listener set after
                // initView still receives the taps.
                holder.convertView.setOnClickListener { mListener?.onContentClick(content) }
            }
        }
    }

    companion object {
        private const val BUNDLE_MODE = "bundle_search_history_mode"
        private const val SP_KEY_HISTORY = "sp_search_history_"
        private const val MAX_HISTORY = 10

        fun newInstance(mode: Int): SearchHistoryFragment {
            val fragment = SearchHistoryFragment()
            fragment.arguments = Bundle().apply { putInt(BUNDLE_MODE, mode) }
            return fragment
        }

        @Suppress("UNCHECKED_CAST")
        fun getHistory(context: Context, mode: Int): MutableList<String> {
            // When nothing is stored, or the stored object is not an ArrayList, the result is a
            // new empty list. The element type is not checked by this cast.
            return (SharePreferenceUtils.getObject(context, SP_KEY_HISTORY + mode) as? ArrayList<String>) ?: ArrayList()
        }

        /**
         * Puts the key first; an earlier equal key is dropped, and only the newest MAX_HISTORY stay.
         */
        fun saveHistory(context: Context, mode: Int, content: String) {
            val history = getHistory(context, mode)
            history.remove(content)
            history.add(0, content)
            // Example: the stored list [a, b, c] and a save of b. remove gives [a, c], and add(0)
            // gives [b, a, c]. With ten stored keys and a new one, there are eleven, and
            // take(MAX_HISTORY) drops the oldest. One remove is enough, because this method never
            // stores a duplicate.
            SharePreferenceUtils.saveObject(context, SP_KEY_HISTORY + mode, ArrayList(history.take(MAX_HISTORY)))
        }
    }
}
