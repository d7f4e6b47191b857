/*
 * A bottom popup whose three share rows all report to one callback, passing their position and
 * label. Cancel only hides it. The builder supplies the tip text and the callback.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.evratix.common.widget.popwindow.CustomPopupWindow
import com.evratix.thinksnsplus.R

/**
 * @Describe 只有分享项的底部弹框：提示文字、分享到的几项与取消
 */
class OnlySharePopWindwow(builder: Builder) : CustomPopupWindow(builder) {

    init {
        mContentView.findViewById<TextView>(R.id.tv_share_tip).text = builder.tip
        // The index comes from this list's order, so reordering the ids changes the numbers that
        // callers receive.
        listOf(R.id.tv_share_wechat, R.id.tv_share_circle, R.id.tv_share_more).forEachIndexed { index, id ->
            val item = mContentView.findViewById<TextView>(id)
            // Reads the label at click time. The popup stays open, leaving it to the callback to
            // hide it, and with no listener a click does nothing.
            item.setOnClickListener { builder.listener?.invoke(index, item.text.toString()) }
        }
        // Cancel only hides; no callback runs.
        mContentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { hide() }
    }

    override fun show() {
        setWindowAlpha(mAlpha)
        // The decor view is the fallback anchor when no parent view was given.
        showAtLocation(mParentView ?: mActivity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    class Builder : CustomPopupWindow.Builder() {
        var tip: String? = null
        var listener: ((Int, String) -> Unit)? = null

        fun tip(tip: String) = apply { this.tip = tip }

        /**
         * 点了第 index 项（0 微信好友，1 朋友圈，2 更多）
         */
        fun onShareItemClickLisener(listener: (Int, String) -> Unit) = apply { this.listener = listener }

        override fun animationStyle(animationStyle: Int) = apply { super.animationStyle(animationStyle) }

        override fun with(activity: Activity?) = apply { super.with(activity) }

        override fun build(): OnlySharePopWindwow {
            contentViewId = R.layout.ppw_for_only_share
            return OnlySharePopWindwow(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
