/*
 * Shows a notice text with two buttons. Each click hides the popup and then calls the matching
 * side of CenterPopWindowItemClickListener. The builder carries the text and listener, and build
 * fixes the layout and wraps the window's size.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.widget.TextView
import com.evratix.common.widget.popwindow.CustomPopupWindow
import com.evratix.thinksnsplus.R

/**
 * @Describe 购买须知：说明文字，取消与确定
 */
class PayReadingPopWindow(builder: Builder) : CustomPopupWindow(builder) {

    init {
        mContentView.findViewById<TextView>(R.id.tv_des).text = builder.desStr
        mContentView.findViewById<TextView>(R.id.tv_left).setOnClickListener {
            // Hides first, then notifies; with no listener the button just closes the popup.
            hide()
            builder.listener?.onLeftClicked()
        }
        mContentView.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            hide()
            builder.listener?.onRightClicked()
        }
    }

    /**
     * onLeftClicked answers tv_left and onRightClicked answers tv_right.
     */
    interface CenterPopWindowItemClickListener {
        fun onLeftClicked()

        fun onRightClicked()
    }

    class Builder : CustomPopupWindow.Builder() {
        var desStr: String? = null
        var listener: CenterPopWindowItemClickListener? = null

        fun desStr(desStr: String?) = apply { this.desStr = desStr }

        /**
         * One listener serves both buttons.
         */
        fun buildCenterPopWindowItem1ClickListener(listener: CenterPopWindowItemClickListener) = apply { this.listener = listener }

        override fun isFocus(isFocus: Boolean) = apply { super.isFocus(isFocus) }

        override fun isOutsideTouch(isOutsideTouch: Boolean) = apply { super.isOutsideTouch(isOutsideTouch) }

        override fun with(activity: Activity?) = apply { super.with(activity) }

        override fun build(): PayReadingPopWindow {
            contentViewId = R.layout.ppw_for_pay_reading
            isWrap = true
            return PayReadingPopWindow(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
