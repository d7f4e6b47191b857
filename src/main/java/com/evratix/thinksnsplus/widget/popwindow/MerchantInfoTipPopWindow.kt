/*
 * Builds a tip popup with a message, two text buttons and a close icon, anchored at the bottom
 * centre of the screen. Callers get a TBuilder from builder(), set the texts and a click listener,
 * and call build(), which sets the layout and constructs the window. The init block then copies
 * the builder's strings into the views and wires their clicks to the listener. Calling show()
 * repeatedly toggles between showing and dismissing.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xulianfuwu.www.R
import com.evratix.common.widget.popwindow.CustomPopupWindow

/**
 * @Describe 提示 PopWindow
 */
class MerchantInfoTipPopWindow(builder:TBuilder):CustomPopupWindow(builder){
    override fun initLayout() {
        super.initLayout()
    }

    override fun show() {
        // Acts as a toggle: a call while the popup is visible dismisses it and returns without
        // dimming or reshowing.
        if (isShowing) {
            dismiss()
            return
        }
        setWindowAlpha(mAlpha)
        // Anchors to mParentView when one was given, otherwise to the popup's own content view,
        // with zero x and y offsets.
        if (mParentView == null)
            showAtLocation(mContentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        else
            showAtLocation(mParentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }


    /**
     * Builder to create awesome @link [MerchantInfoTipPopWindow] uses variety types of parameters such as
     * [width][Builder.width] and [height][Builder.height]
     *
     */
    class TBuilder : Builder() {

        /**
         * These strings are read once by init; null or empty values leave the layout's own text in
         * place.
         */
        var tipStr: String? = null
        var leftStr: String? = null
        var rightStr: String? = null
        /**
         * Optional; when null, the button clicks report nothing, and the close icon still hides
         * the popup.
         */
        var l: OnMerchantInfoTipButtonClicklisenler? = null

        fun OnMerchantInfoTipButtonClicklisenler(listener: OnMerchantInfoTipButtonClicklisenler?): TBuilder {
            this.l = listener
            return this
        }

        fun leftStr(leftStr: String): TBuilder {
            this.leftStr = leftStr
            return this
        }

        fun rightStr(rightStr: String): TBuilder {
            this.rightStr = rightStr
            return this
        }


        fun tipStr(tipStr: String): TBuilder {
            this.tipStr = tipStr
            return this
        }



        /**
         * Each override calls the base setter and returns this typed as TBuilder, so a chain that
         * mixes base options with tipStr or leftStr still compiles.
         */
        override fun backgroundDrawable(backgroundDrawable: Drawable): TBuilder {
            super.backgroundDrawable(backgroundDrawable)
            return this
        }

        override fun contentView(contentView: Int): TBuilder {
            super.contentView(contentView)
            return this
        }

        override fun customListener(customListener: CustomPopupWindowListener): TBuilder {
            super.customListener(customListener)
            return this
        }

        override fun parentView(parentView: View): TBuilder {
            super.parentView(parentView)
            return this
        }

        override fun width(width: Int): TBuilder {
            super.width(width)
            return this
        }

        override fun height(height: Int): TBuilder {
            super.height(height)
            return this
        }

        override fun isFocus(isFocus: Boolean): TBuilder {
            super.isFocus(isFocus)
            return this
        }

        override fun isOutsideTouch(isOutSideTouch: Boolean): TBuilder {
            super.isOutsideTouch(isOutSideTouch)
            return this
        }

        override fun isWrap(isWrap: Boolean): TBuilder {
            super.isWrap(isWrap)
            return this
        }

        override fun with(activity: Activity): TBuilder {
            super.with(activity)
            return this
        }

        override fun animationStyle(animationStyle: Int): TBuilder {
            super.animationStyle(animationStyle)
            return this
        }

        override fun backgroundAlpha(backgroundAlpha: Float): TBuilder {
            super.backgroundAlpha(backgroundAlpha)
            return this
        }

        /**
         * Assigns contentViewId here, after every chained setter has run, then passes this builder
         * to the constructor, whose init reads the strings and listener from it.
         */
        override fun build(): MerchantInfoTipPopWindow {
            contentViewId = com.evratix.thinksnsplus.R.layout.ppw_for_merchant_info_tip
            return MerchantInfoTipPopWindow(this)
        }
    }

    companion object {

        fun builder(): TBuilder {
            return TBuilder()
        }
    }

    /**
     * In Kotlin this runs after the base constructor, and it looks up the four views in
     * mContentView by id.
     */
    init {
        val mTvRight =  mContentView.findViewById<TextView>(R.id.tv_right)
        val mTvLeft =  mContentView.findViewById<TextView>(R.id.tv_left)
        val mTvTip =  mContentView.findViewById<TextView>(com.evratix.thinksnsplus.R.id.tv_tip)
        val mIvClose =  mContentView.findViewById<ImageView>(R.id.iv_close)

        // TextUtils.isEmpty treats null and "" alike, so tipStr("") yields null here and tv_tip
        // keeps its layout text.
        val tipStr = if ( !TextUtils.isEmpty(builder.tipStr)) {
             builder.tipStr
        } else {
            null
        }

        tipStr?.let {
            mTvTip.text = it
        }

        val mRightStr = if ( !TextUtils.isEmpty(builder.rightStr)) {
            builder.rightStr
        } else {
            null
        }
        mRightStr?.let {
            mTvRight.text = it
        }
        val mLeftStr = if ( !TextUtils.isEmpty(builder.leftStr)) {
             builder.leftStr
        } else {
            null
        }
        mLeftStr?.let {
            mTvLeft.text = it
        }
        // The close icon reports through onLeftClicke and then hides; the left and right text
        // views only report and leave the popup open.
        mIvClose.setOnClickListener {
            builder.l?.onLeftClicke()
            hide()
        }
        mTvLeft.setOnClickListener {
            builder.l?.onLeftClicke()
        }
        mTvRight.setOnClickListener {
            builder.l?.onRightClicke()
        }
    }

    /**
     * Receives the popup's clicks from the view click listeners set in init; both the left text
     * view and the close icon route to onLeftClicke.
     */
    interface OnMerchantInfoTipButtonClicklisenler {
        fun onLeftClicke()

        fun onRightClicke()
    }
}
