/*
 * Bottom action sheet made from a Builder that records a description, six item texts with colours
 * and listeners, a bottom item and backgrounds. The constructor lets CustomPopupWindow set up the
 * popup from the builder, then binds each text view of the ppw_for_action layout by position:
 * empty text hides the view, and a listener is attached when one is given. show applies the
 * builder's alpha and places the popup at the bottom centre of the parent view, or of the decor
 * view if none was given.
 */
package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;

/**
 * A sheet of actions at the bottom of the screen: an optional description, up to six action
 * items, and a bottom item (usually cancel) set apart. Items without text are not shown; each
 * listener runs on its item's tap (the popup stays open unless the listener hides it).
 */
public class ActionPopupWindow extends CustomPopupWindow {
    /**
     * Matches the length of ITEM_IDS and of the builder's arrays.
     */
    public static final int MAX_ITEMS = 6;
    /**
     * Index i of each builder array binds to ITEM_IDS[i].
     */
    private static final int[] ITEM_IDS = {R.id.tv_pop_item1, R.id.tv_pop_item2, R.id.tv_pop_item3,
            R.id.tv_pop_item4, R.id.tv_pop_item5, R.id.tv_pop_item6};

    public ActionPopupWindow(Builder builder) {
        super(builder);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // mContentView is already set by the superclass from the builder's contentViewId.
        LinearLayout content = mContentView.findViewById(R.id.ll_pop_content);
        if (builder.contentBg != null) {
            content.setBackground(builder.contentBg);
        }
        // The description gets no click listener.
        bindItem(R.id.tv_pop_des, builder.desStr, null);
        for (int i = 0; i < MAX_ITEMS; i++) {
            TextView item = bindItem(ITEM_IDS[i], builder.itemStrs[i], builder.itemListeners[i]);
            // 0 means no colour was given, so a fully transparent colour cannot be chosen.
            if (builder.itemColors[i] != 0) {
                item.setTextColor(builder.itemColors[i]);
            }
        }
        // Applied after binding; it sets only the first item's background.
        if (builder.item1Bg != null) {
            mContentView.findViewById(R.id.tv_pop_item1).setBackground(builder.item1Bg);
        }
        TextView bottom = bindItem(R.id.tv_pop_bottom, builder.bottomStr, builder.bottomClickListener);
        // The default of -1 keeps the layout's margin; 0 or more replaces it.
        if (builder.bottomMarginTop >= 0) {
            ((ViewGroup.MarginLayoutParams) bottom.getLayoutParams()).topMargin = builder.bottomMarginTop;
        }
    }

    /**
     * Null or empty text hides the item but still sets the text; a null listener attaches nothing.
     */
    private TextView bindItem(int id, String text, ActionPopupWindowItemClickListener listener) {
        TextView item = mContentView.findViewById(id);
        item.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        item.setText(text);
        if (listener != null) {
            item.setOnClickListener(v -> listener.onItemClicked());
        }
        return item;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void show() {
        // Nothing shows without an activity, or once that activity is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        setWindowAlpha(mAlpha);
        // Without a parent view, the popup anchors to the activity's decor view; offsets of 0 put
        // it flush with the bottom.
        View anchor = mParentView != null ? mParentView : mActivity.getWindow().getDecorView();
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface ActionPopupWindowItemClickListener {
        void onItemClicked();
    }

    public static final class Builder extends CustomPopupWindow.Builder {
        private String desStr;
        private final String[] itemStrs = new String[MAX_ITEMS];
        private final int[] itemColors = new int[MAX_ITEMS];
        private final ActionPopupWindowItemClickListener[] itemListeners = new ActionPopupWindowItemClickListener[MAX_ITEMS];
        private String bottomStr;
        private ActionPopupWindowItemClickListener bottomClickListener;
        private Drawable contentBg;
        private Drawable item1Bg;
        /**
         * -1 means unset; the constructor changes the margin only for 0 or more.
         */
        private int bottomMarginTop = -1;

        private Builder() {
            // Fixes the layout to ppw_for_action, whose ids the constructor looks up.
            contentViewId = R.layout.ppw_for_action;
        }

        public Builder desStr(String desStr) {
            this.desStr = desStr;
            return this;
        }

        /**
         * Item index (0 to 5) with its text and listener.
         */
        public Builder item(int index, String text, ActionPopupWindowItemClickListener listener) {
            // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException; a later call for the
            // same index overwrites the earlier one.
            itemStrs[index] = text;
            itemListeners[index] = listener;
            return this;
        }

        /**
         * Text-only setters cover items 1 to 5; item 6's text can be set only through item(5,
         * ...).
         */
        public Builder item1Str(String str) {
            itemStrs[0] = str;
            return this;
        }

        public Builder item2Str(String str) {
            itemStrs[1] = str;
            return this;
        }

        public Builder item3Str(String str) {
            itemStrs[2] = str;
            return this;
        }

        public Builder item4Str(String str) {
            itemStrs[3] = str;
            return this;
        }

        public Builder item5Str(String str) {
            itemStrs[4] = str;
            return this;
        }

        /**
         * The first item's text colour (a colour value; 0 keeps the default).
         */
        public Builder item1Color(int color) {
            itemColors[0] = color;
            return this;
        }

        public Builder item1ClickListener(ActionPopupWindowItemClickListener listener) {
            itemListeners[0] = listener;
            return this;
        }

        public Builder item2ClickListener(ActionPopupWindowItemClickListener listener) {
            itemListeners[1] = listener;
            return this;
        }

        public Builder item3ClickListener(ActionPopupWindowItemClickListener listener) {
            itemListeners[2] = listener;
            return this;
        }

        public Builder item4ClickListener(ActionPopupWindowItemClickListener listener) {
            itemListeners[3] = listener;
            return this;
        }

        public Builder item5ClickListener(ActionPopupWindowItemClickListener listener) {
            itemListeners[4] = listener;
            return this;
        }

        public Builder item6ClickListener(ActionPopupWindowItemClickListener listener) {
            itemListeners[5] = listener;
            return this;
        }

        public Builder bottomStr(String bottomStr) {
            this.bottomStr = bottomStr;
            return this;
        }

        public Builder bottomClickListener(ActionPopupWindowItemClickListener listener) {
            this.bottomClickListener = listener;
            return this;
        }

        public Builder contentBg(Drawable contentBg) {
            this.contentBg = contentBg;
            return this;
        }

        public Builder item1Bg(Drawable item1Bg) {
            this.item1Bg = item1Bg;
            return this;
        }

        /**
         * The bottom item's distance from the items above, in pixels.
         */
        public Builder bottomMarginTop(int bottomMarginTop) {
            this.bottomMarginTop = bottomMarginTop;
            return this;
        }

        /**
         * These overrides only narrow the return type, so a chain can go on with this Builder's
         * own setters.
         */
        @Override
        public Builder with(Activity activity) {
            super.with(activity);
            return this;
        }

        @Override
        public Builder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public Builder isFocus(boolean isFocus) {
            super.isFocus(isFocus);
            return this;
        }

        @Override
        public Builder backgroundAlpha(float backgroundAlpha) {
            super.backgroundAlpha(backgroundAlpha);
            return this;
        }

        @Override
        public Builder parentView(View parentView) {
            super.parentView(parentView);
            return this;
        }

        @Override
        public Builder animationStyle(int animationStyle) {
            super.animationStyle(animationStyle);
            return this;
        }

        @Override
        public ActionPopupWindow build() {
            return new ActionPopupWindow(this);
        }
    }
}
