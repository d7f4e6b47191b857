/*
 * Builds a horizontal row of filter tabs, each paired with its own drop-down popup. Each addFilter
 * call appends a tab's text view, label and popup to three index-aligned lists, so a tab's tag is
 * its position in all of them. Clicking a tab makes it current and toggles its popup. Choosing
 * from the popup updates that tab's text and reports the choice through onFilterResultListener.
 * Dismissing any popup turns every arrow back down.
 */
package com.evratix.thinksnsplus.modules.task.list

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.widget.popwindow.RecyclerViewPopupWindowFilter

import java.util.ArrayList

class TaskListFilter @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr), PopupWindow.OnDismissListener,
    RecyclerViewPopupWindowFilter.OnFilterListener {

    /**
     * Receives the tab index, the tab's original label, the chosen position and the value the
     * popup returns for that position.
     */
    var onFilterResultListener: ((filterIndex: Int, filterText: String, popIndex: Int, popText: String?) -> Unit)? = null

    private val popupWindows = ArrayList<RecyclerViewPopupWindowFilter>()
    private val textViews = ArrayList<TextView>()
    private val labels = ArrayList<String>()
    /**
     * Index of the tab whose popup was opened last. applySelection writes to this tab, so it must
     * be set before a popup reports a choice.
     */
    private var currentIndex = 0
    /**
     * Starts at -1 so that the first pre-incremented tag is 0, the second is 1, and so on,
     * matching list positions.
     */
    private var tagCounter = -1

    init {
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_vertical_grey_divider_w1_h15)
        dividerPadding = mContext.resources.getDimensionPixelSize(R.dimen.spacing_normal)
    }

    private fun onTabClicked(filter: TaskListFilter, view: View) {
        filter.currentIndex = view.tag as Int
        // The arrow turns up before the toggle even when the popup is closing. onDismiss then
        // turns it back down.
        filter.updateArrow(filter.textViews[filter.currentIndex], isUp = true)
        filter.togglePopup(filter.currentIndex)
    }

    private fun applySelection(selectPosition: Int) {
        val currentPopupValue = popupWindows[currentIndex].getValue(selectPosition)
        // A negative position restores the tab's original label instead of showing a chosen value.
        if (selectPosition < 0) {
            textViews[currentIndex].text = labels[currentIndex]
        } else {
            textViews[currentIndex].text = currentPopupValue
        }
        onFilterResultListener?.invoke(currentIndex, labels[currentIndex], selectPosition, currentPopupValue)
    }

    private fun updateArrow(tabTextView: TextView, isUp: Boolean) {
        if (isUp) {
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_detail_arrowup, 0)
        } else {
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_detail_arrowdown, 0)
        }
    }

    fun addFilter(title: String, data: ArrayList<String>): TaskListFilter {
        val tabView = View.inflate(context, R.layout.item_task_list_filter, null)
        val textView = tabView.findViewById<View>(R.id.tv_task_filter) as TextView
        tabView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1.0f
        )
        updateArrow(textView, false)
        // The context must be an Activity, or the cast throws. Each popup starts with its first
        // item selected and closes on an outside touch.
        val window = RecyclerViewPopupWindowFilter.Builder()
            .selectKey(0)
            .itemData(data)
            .iFocus(true)
            .isOutsideTouch(true)
            .with(mContext as Activity)
            .filterListener(this)
            .build()
        window.setOnDismissListener(this)
        addView(tabView)
        textView.text = title
        // For example, the third addFilter call sets tag 2, the index of this tab's entries in
        // textViews, labels and popupWindows.
        tabView.tag = ++tagCounter
        tabView.setOnClickListener { v -> onTabClicked(this, v) }
        textViews.add(textView)
        labels.add(title)
        popupWindows.add(window)
        // Returning this lets calls be chained to build several tabs.
        return this
    }

    fun setDefaultSelection(filterIndex: Int, popSelectIndex: Int) {
        // Also makes this tab current, so a choice reported afterwards is applied to it.
        currentIndex = filterIndex
        popupWindows[filterIndex].setDefaultCheckIndex(popSelectIndex)
    }

    override fun filterResult(position: Int, value: String?) {
        applySelection(position)
    }

    // 切换指定筛选项的弹窗，同时关闭其它弹窗
    fun togglePopup(position: Int) {
        // A position beyond the last added tab is ignored.
        if (popupWindows.size > position) {  // 检测是否有数据
            if (popupWindows[position] == null) return
            // Other popups are closed first, so at most one stays open.
            for (i in 0..popupWindows.size - 1) {
                if (i != position) {
                    popupWindows[i].dismiss()
                }
            }
            if (popupWindows[position].isShowing) {
                popupWindows[position].dismiss()
            } else {
                // The popup opens below the whole filter row, shifted down by the divider line
                // height.
                popupWindows[position].showAsDropDown(
                    this,
                    0,
                    mContext.resources.getDimensionPixelSize(R.dimen.divider_line)
                )
            }
        }
    }

    fun updateFilterData(position: Int, data: ArrayList<String>) {
        // The new items replace the popup's list, with the first item selected.
        popupWindows[position].updateData(data, 0)
    }

    /** popup close listeners  */
    override fun onDismiss() {
        // All arrows are reset because every dismissal of a popup ends here, including those
        // closed by togglePopup.
        for (i in 0..textViews.size - 1) {
            updateArrow(textViews[i], false)
        }
    }

    fun reset() {

    }

}
