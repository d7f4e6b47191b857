/*
 * Builds one check box per feed type inside a bottom popup and ticks those whose id appears in the
 * chosen list. Each box holds its type in its tag. On sure, each box's state is compared with the
 * chosen list to split the changes into types to bind and types to unbind; unchanged boxes go in
 * neither list. Both lists come from TBuilder, and a null list counts as empty.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.evratix.common.widget.popwindow.CustomPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the feed types a post is pushed to: one check box each, the post's types checked. Sure
 * passes the types newly checked and the types unchecked.
 */
public class PutCategoryPopWindwow extends CustomPopupWindow {
    /**
     * Kept in the order the types were given, so both result lists follow that order.
     */
    private final List<CheckBox> mBoxes = new ArrayList<>();

    public PutCategoryPopWindwow(TBuilder builder) {
        super(builder);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a null chosen list nothing starts checked, and every box checked by sure time
        // becomes a bind.
        List<FeedTypeBean> chosen = builder.mChooseFeedTypes == null ? new ArrayList<>() : builder.mChooseFeedTypes;
        List<FeedTypeBean> all = builder.mFeedTypes == null ? new ArrayList<>() : builder.mFeedTypes;
        LinearLayout container = mContentView.findViewById(R.id.ll_feed_types);
        for (FeedTypeBean type : all) {
            CheckBox box = new CheckBox(mActivity);
            box.setText(type.getName());
            box.setChecked(contains(chosen, type));
            // The tag carries the type so sure can read it back without a parallel list.
            box.setTag(type);
            container.addView(box);
            mBoxes.add(box);
        }
        mContentView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            List<FeedTypeBean> bind = new ArrayList<>();
            List<FeedTypeBean> unbind = new ArrayList<>();
            for (CheckBox box : mBoxes) {
                FeedTypeBean type = (FeedTypeBean) box.getTag();
                // E.g. with all holding ids 1, 2 and 3 and chosen holding 1 and 2: checking boxes
                // 2 and 3 gives bind [3] and unbind [1].
                if (box.isChecked() && !contains(chosen, type)) {
                    bind.add(type);
                } else if (!box.isChecked() && contains(chosen, type)) {
                    unbind.add(type);
                }
            }
            // Sure does not close the popup itself, and with no listener it does nothing.
            if (builder.mOnSureClickListener != null) {
                builder.mOnSureClickListener.onSureClick(bind, unbind);
            }
        });
    }

    /**
     * Matches by id rather than by identity, so an equal-id type from another list counts as
     * chosen. The linear scan makes sure cost boxes times chosen types.
     */
    private static boolean contains(List<FeedTypeBean> types, FeedTypeBean type) {
        for (FeedTypeBean t : types) {
            if (t.getId() == type.getId()) {
                return true;
            }
        }
        return false;
    }

    public static TBuilder builder() {
        return new TBuilder();
    }

    @Override
    public void show() {
        setWindowAlpha(mAlpha);
        // Always anchors at the bottom of the activity's decor view.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnSureClickListener {
        void onSureClick(List<FeedTypeBean> bindChoosecategroy, List<FeedTypeBean> disChoosecategroy);
    }

    /**
     * Each override returns TBuilder so chained calls keep the subtype and its bind methods.
     */
    public static final class TBuilder extends Builder {
        private List<FeedTypeBean> mChooseFeedTypes;
        private List<FeedTypeBean> mFeedTypes;
        private OnSureClickListener mOnSureClickListener;

        public TBuilder bindChooseFeedTypes(List<FeedTypeBean> chooseFeedTypes) {
            mChooseFeedTypes = chooseFeedTypes;
            return this;
        }

        public TBuilder bindFeedTypes(List<FeedTypeBean> feedTypes) {
            mFeedTypes = feedTypes;
            return this;
        }

        public TBuilder setOnSureClickListener(OnSureClickListener onSureClickListener) {
            mOnSureClickListener = onSureClickListener;
            return this;
        }

        @Override
        public TBuilder with(Activity activity) {
            super.with(activity);
            return this;
        }

        @Override
        public TBuilder isFocus(boolean focus) {
            super.isFocus(focus);
            return this;
        }

        @Override
        public TBuilder isOutsideTouch(boolean isOutsideTouch) {
            super.isOutsideTouch(isOutsideTouch);
            return this;
        }

        @Override
        public TBuilder animationStyle(int animationStyle) {
            super.animationStyle(animationStyle);
            return this;
        }

        @Override
        public TBuilder backgroundAlpha(float backgroundAlpha) {
            super.backgroundAlpha(backgroundAlpha);
            return this;
        }

        @Override
        public PutCategoryPopWindwow build() {
            // The layout must hold ll_feed_types and tv_sure, which the constructor looks up.
            contentViewId = R.layout.ppw_put_category;
            isWrap = true;
            return new PutCategoryPopWindwow(this);
        }
    }
}
