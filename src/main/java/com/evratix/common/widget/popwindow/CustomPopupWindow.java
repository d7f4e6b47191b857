/*
 * Copies a Builder's settings into fields, inflates the layout in the constructor and applies
 * everything in initLayout. Because initLayout runs from this constructor, a subclass override
 * sees none of the subclass's own fields set yet. show dims the activity to the stored alpha and
 * centres the window on its anchor. The dismiss listener set in initLayout puts the alpha back to
 * 1, so hide and outside touches both undo the dim.
 */
package com.evratix.common.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built from a Builder: its layout (contentViewId), the activity it dims, where it
 * anchors, focus and outside touch. Subclasses extend the Builder with their own fields and fix
 * their layout in build(). While showing, the activity's window is dimmed to the builder's alpha;
 * dismissing restores it.
 */
public class CustomPopupWindow extends PopupWindow {
    /**
     * Default dim for Builder.backgroundAlpha: while the popup shows, the activity window drops to
     * 80% opacity.
     */
    public static final float POPUPWINDOW_ALPHA = 0.8f;

    protected Activity mActivity;
    protected View mContentView;
    protected View mParentView;
    protected boolean mIsOutsideTouch;
    protected boolean mIsFocus;
    protected boolean mIsWrap;
    protected Drawable mBackgroundDrawable;
    protected int mAnimationStyle;
    protected float mAlpha;
    /**
     * A width or height of 0 means unset, and falls back to wrap or match according to mIsWrap.
     */
    protected int mWidth;
    protected int mHeight;
    protected CustomPopupWindowListener mListener;

    protected CustomPopupWindow(Builder builder) {
        this.mActivity = builder.activity;
        this.mParentView = builder.parentView;
        this.mIsOutsideTouch = builder.isOutsideTouch;
        this.mIsFocus = builder.isFocus;
        this.mIsWrap = builder.isWrap;
        this.mBackgroundDrawable = builder.backgroundDrawable;
        this.mAnimationStyle = builder.animationStyle;
        this.mAlpha = builder.backgroundAlpha;
        this.mWidth = builder.width;
        this.mHeight = builder.height;
        this.mListener = builder.customListener;
        // The layout is inflated with a null parent, so its root layout params are dropped and the
        // size comes from setWidth and setHeight instead.
        this.mContentView = LayoutInflater.from(mActivity).inflate(builder.contentViewId, null);
        initLayout();
    }

    public static Builder builder() {
        return new Builder();
    }

    protected void initLayout() {
        if (mListener != null) {
            // The listener gets the view before it is set as content, so it can find and bind
            // child views first.
            mListener.initPopupView(mContentView);
        }
        setContentView(mContentView);
        int wrapOrMatch = mIsWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: width 0 with isWrap false gives MATCH_PARENT, while width 600 stays 600 pixels.
        setWidth(mWidth != 0 ? mWidth : wrapOrMatch);
        setHeight(mHeight != 0 ? mHeight : wrapOrMatch);
        setFocusable(mIsFocus);
        setOutsideTouchable(mIsOutsideTouch);
        // When no background is given, a fully transparent ColorDrawable fills in, so the layout's
        // own background shows.
        setBackgroundDrawable(mBackgroundDrawable != null ? mBackgroundDrawable : new ColorDrawable(0x00000000));
        if (mAnimationStyle != 0) {
            setAnimationStyle(mAnimationStyle);
        }
        // Any dismissal, including hide or an outside touch, brings the activity back to full
        // opacity.
        setOnDismissListener(() -> setWindowAlpha(1.0f));
    }

    /**
     * Dims the activity's window; 1 restores it.
     */
    public void setWindowAlpha(float alpha) {
        // Does nothing when there is no activity or window yet.
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        // getAttributes only edits the params object; the new alpha takes effect when
        // setAttributes is called.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(params);
    }

    /**
     * Shows the window centred on its anchor (the parent view, else the activity's content).
     */
    public void show() {
        // A finishing activity is skipped, since showing a popup on a window that is going away
        // can throw.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        setWindowAlpha(mAlpha);
        // When no parent view was given, the decor view serves as the anchor; showAtLocation needs
        // it only for its window token.
        View anchor = mParentView != null ? mParentView : mActivity.getWindow().getDecorView();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        if (isShowing()) {
            dismiss();
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    public static class Builder {
        public int contentViewId;
        public Activity activity;
        public View parentView;
        /**
         * Outside touch and focus default to on, so a plain popup closes on a tap outside it.
         */
        public boolean isOutsideTouch = true;
        public boolean isFocus = true;
        public boolean isWrap;
        public Drawable backgroundDrawable;
        public int animationStyle;
        public float backgroundAlpha = POPUPWINDOW_ALPHA;
        public int width;
        public int height;
        public CustomPopupWindowListener customListener;

        /**
         * The constructor is protected, so callers start from CustomPopupWindow.builder() and
         * subclasses can extend it.
         */
        protected Builder() {
        }

        public Builder contentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public Builder isWrap(boolean isWrap) {
            this.isWrap = isWrap;
            return this;
        }

        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder backgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener customListener) {
            this.customListener = customListener;
            return this;
        }

        /**
         * Each call builds a new window from the current field values, so one builder can produce
         * several windows.
         */
        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
