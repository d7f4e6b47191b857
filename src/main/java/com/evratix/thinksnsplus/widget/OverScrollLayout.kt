/*
 * A FrameLayout whose setBottomOverScrollEnable sets the over-scroll mode of the children present
 * at the time; children added later keep their own mode.
 */
package com.evratix.thinksnsplus.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 包住一个滚动视图；底部回弹可以关掉（关掉时滚到底不再有越界效果）
 */
class OverScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setBottomOverScrollEnable(enable: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).overScrollMode = if (enable) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
        }
    }
}
