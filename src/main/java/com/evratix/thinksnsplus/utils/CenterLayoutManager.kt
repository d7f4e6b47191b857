/*
 * A LinearLayoutManager whose smooth scroll stops with the target item's centre on the list's
 * centre, moving at 100 ms per inch. Layout itself is unchanged.
 */
package com.evratix.thinksnsplus.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 平滑滚动时把目标项滚到列表正中
 */
class CenterLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // The result moves the view's centre onto the box's centre, and snapPreference is
                // ignored. With a box of 0..1000 and a view at 700..900: 500 - 800 = -300, so the
                // scroller shifts the content 300 px toward the start.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This is milliseconds per pixel, 100 per inch. At 400 dpi that is 0.25 ms a
                // pixel, so 1000 px takes 250 ms.
                return 100f / displayMetrics.densityDpi
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
