/*
 * Drives a goods-detail header from AppBarLayout offset changes and nested touch scrolls. Each
 * offset change becomes a collapse fraction. That fraction fades the title bar from clear to white
 * and the text and icons from white to DARK. While the bar is fully expanded, downward overscroll
 * pulls add up in pulled. Releasing past pullToRefresh starts a refresh, which stays on until the
 * caller invokes stopRefreshing.
 */
package com.evratix.thinksnsplus.widget.coordinatorlayout

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * @Describe 商品详情头部：展开时下拉超过一段距离即刷新；随头部收起，标题栏由透明渐变为白底深色字
 */
class GoodsDetailBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    interface onRefreshChangeListener {
        fun onRefreshShow()

        fun doRefresh()

        fun stopRefresh()

        /**
         * alphaPercent 0 为完全展开，1 为完全收起
         */
        fun alphaChange(alphaPercent: Float, titleTextColor: Int, titleBarBgColor: Int, titleIconColor: Int)
    }

    private var listener: onRefreshChangeListener? = null
    /**
     * Captured at layout so setTopAndBottomOffset can read the scroll range; before the first
     * layout it is null and no colours are sent.
     */
    private var appBar: AppBarLayout? = null
    private var pulled = 0
    private var refreshing = false
    /**
     * 80 dp in pixels; e.g. at density 3 this is 240 px. A null context falls back to density 1.
     */
    private val pullToRefresh = (80 * (context?.resources?.displayMetrics?.density ?: 1f)).toInt()
    private val evaluator = ArgbEvaluator()

    fun setOnRefreshChangeListener(listener: onRefreshChangeListener?) {
        this.listener = listener
    }

    fun stopRefreshing() {
        refreshing = false
        pulled = 0
        listener?.stopRefresh()
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        appBar = abl
        return super.onLayoutChild(parent, abl, layoutDirection)
    }

    override fun setTopAndBottomOffset(offset: Int): Boolean {
        val changed = super.setTopAndBottomOffset(offset)
        val range = appBar?.totalScrollRange ?: 0
        if (range > 0) {
            // The offset runs from 0 when expanded to -range when collapsed, so with range 300 an
            // offset of -150 gives 0.5.
            val percent = (-offset.toFloat() / range).coerceIn(0f, 1f)
            val dark = evaluator.evaluate(percent, Color.WHITE, DARK) as Int
            // Title text and icons share the blended colour; the background is white with alpha
            // from the fraction, e.g. 0.5 gives alpha 127.
            listener?.alphaChange(percent, dark, Color.argb((percent * 255).toInt(), 255, 255, 255), dark)
        }
        return changed
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int,
                                dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        // Only finger-driven downward overscroll counts, and only with the bar fully expanded and
        // no refresh running; fling scrolls are ignored.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH && !refreshing && topAndBottomOffset == 0) {
            // dyUnconsumed is negative when pulling down, so subtracting it grows the pull.
            pulled -= dyUnconsumed
            if (pulled >= pullToRefresh) {
                // Fires again on every further scroll step past the threshold, not just once.
                listener?.onRefreshShow()
            }
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        if (pulled >= pullToRefresh && !refreshing) {
            refreshing = true
            listener?.doRefresh()
        }
        // Reset on every release so a short pull never carries into the next gesture.
        pulled = 0
    }

    companion object {
        private val DARK = Color.parseColor("#333333")
    }
}
