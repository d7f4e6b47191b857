/*
 * Tab bar that keeps a row of title TextViews and one indicator view in step with a ViewPager.
 * initTabView hooks page changes to selectTab and builds the tabs through notifyDataSetChanged; a
 * tap sets the pager item and also selects directly. selectTab restyles every tab from the colour,
 * size and bold settings, then posts moveIndicator, which sizes, places and colours the indicator
 * and scrolls the strip. Layout setters (adjust mode, margins, start spacing, dividers) take
 * effect only on the next rebuild; style and indicator setters take effect on the next selection.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar of tabs bound to a ViewPager: a left button, the tab titles with an indicator under
 * the selected one (R.id.rl_indicator_container), and a right text button. Tapping a tab shows its
 * page; paging selects its tab. In adjust mode the tabs share the width; otherwise they scroll.
 */
public class TabSelectView extends FrameLayout {
    private final ImageView mIvLeft;
    private final TextView mTvRight;
    private final View mDivider;
    private final LinearLayout mTabContainer;
    private final View mIndicator;
    private final android.widget.HorizontalScrollView mScrollView;
    /**
     * Tabs in display order; an index here is the pager position and matches the container's child
     * order.
     */
    private final List<TextView> mTabs = new ArrayList<>();
    private ViewPager mViewPager;

    /**
     * True gives the tabs equal weighted widths and stretches the strip to fill the scroll view;
     * false lets each tab wrap its text so the strip can scroll.
     */
    private boolean mAdjustMode = true;
    private boolean mUseIndicator = true;
    private boolean mIsNeedChoosedBold;
    private boolean mIndicatorMatchWidth = true;
    private int mIndicatorPadding;
    /**
     * 1 sizes the indicator to the title text, as mIndicatorMatchWidth false does; any other value
     * leaves the choice to mIndicatorMatchWidth.
     */
    private int mIndicatorMode;
    private int mXOffset;
    private int mYOffset;
    private int mTabLeftMargin;
    private int mTabRightMargin;
    private int mTabSpacingStart;
    /**
     * These hold resource ids, not values: an integer resource in dp, dimen resources and colour
     * resources, all resolved on each selection.
     */
    private int mLineHeightRes = R.integer.line_height;
    private int mTabChoosedTextSize = R.dimen.ts_tab_text_size;
    private int mTabNormalTextSize = R.dimen.ts_tab_text_size;
    private int mTabNormalColor = R.color.ts_tab_normal;
    private int mTabSelectedColor = R.color.themeColor;
    /**
     * 0 means no drawable between tabs.
     */
    private int mNavigatorDividerDrawable;
    private int mNavigatorDividerPadding;

    public TabSelectView(Context context) {
        this(context, null);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tab_select, this, true);
        mIvLeft = findViewById(R.id.iv_tab_left);
        mTvRight = findViewById(R.id.tv_tab_right);
        mDivider = findViewById(R.id.v_tab_divider);
        mTabContainer = findViewById(R.id.ll_tab_container);
        mIndicator = findViewById(R.id.v_tab_indicator);
        mScrollView = findViewById(R.id.hsv_tab);
    }

    /**
     * Shows one tab per title and follows the pager.
     */
    public void initTabView(ViewPager viewPager, List<String> titles) {
        mViewPager = viewPager;
        // Keeps the tabs in step when the page changes by swipe or setCurrentItem; each call of
        // initTabView adds one more listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Runs after mViewPager is set, so the rebuild selects the pager's current page instead of
        // 0.
        notifyDataSetChanged(titles);
    }

    /**
     * Rebuilds the tabs from the titles.
     */
    public void notifyDataSetChanged(List<String> titles) {
        // Clears both the views and the list so that indexes stay aligned with the new titles.
        mTabContainer.removeAllViews();
        mTabs.clear();
        // Only the start edge gets spacing; the other three paddings are reset to 0.
        mTabContainer.setPadding(mTabSpacingStart, 0, 0, 0);
        // Dividers are set only when a drawable was given; SHOW_DIVIDER_MIDDLE puts them between
        // tabs and not at the ends.
        if (mNavigatorDividerDrawable != 0) {
            mTabContainer.setDividerDrawable(ContextCompat.getDrawable(getContext(), mNavigatorDividerDrawable));
            mTabContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mTabContainer.setDividerPadding(mNavigatorDividerPadding);
        }
        // A null list leaves an empty strip; selectTab then finds no tab and hides the indicator.
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                final int position = i;
                TextView tab = new TextView(getContext());
                tab.setText(titles.get(i));
                tab.setGravity(Gravity.CENTER);
                // Setting the pager item fires onPageSelected; selecting directly as well lets a
                // strip with no pager still respond.
                tab.setOnClickListener(v -> {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                    selectTab(position);
                });
                // Width 0 with weight 1 makes the tabs split evenly the width left after margins;
                // otherwise each tab is as wide as its text.
                LinearLayout.LayoutParams params = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                params.leftMargin = mTabLeftMargin;
                params.rightMargin = mTabRightMargin;
                mTabContainer.addView(tab, params);
                mTabs.add(tab);
            }
        }
        // Fill viewport stretches the strip to the scroll view's width so the weights have room;
        // with it off, the strip keeps its own width and scrolls.
        mScrollView.setFillViewport(mAdjustMode);
        // Restyles the new tabs for the current page, or for page 0 without a pager.
        selectTab(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    /**
     * The selected tab gets the selected colour and size, plus bold if enabled; every other tab
     * gets the normal style. An out-of-range position, a disabled indicator or a line height of 0
     * or less leaves the indicator invisible.
     */
    private void selectTab(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView tab = mTabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? mTabSelectedColor : mTabNormalColor));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(selected ? mTabChoosedTextSize : mTabNormalTextSize));
            tab.setTypeface(selected && mIsNeedChoosedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        boolean show = mUseIndicator && position >= 0 && position < mTabs.size()
                && getResources().getInteger(mLineHeightRes) > 0;
        mIndicator.setVisibility(show ? VISIBLE : INVISIBLE);
        if (show) {
            TextView tab = mTabs.get(position);
            // Posted to the tab's queue so its width and left are read after the layout pass the
            // rebuild queued; read straight away, they can still be 0.
            tab.post(() -> moveIndicator(tab));
        }
    }

    /**
     * Example: a tab at left 200 and width 120, matching width with padding 10, gives width 100
     * and translationX 200 + (120 - 100) / 2 + xOffset = 210 + xOffset.
     */
    private void moveIndicator(TextView tab) {
        int width = tab.getWidth();
        if (mIndicatorMode == 1 || !mIndicatorMatchWidth) {
            // Width of the title as drawn by the tab's paint, without the tab's padding.
            width = (int) tab.getPaint().measureText(tab.getText().toString());
        }
        // Padding is taken off both sides and the result is clamped, so a wide padding gives 0
        // rather than a negative width.
        width = Math.max(0, width - 2 * mIndicatorPadding);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        params.width = width;
        // The integer resource is read as dp: 2 at density 3 gives 6px.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getInteger(mLineHeightRes), getResources().getDisplayMetrics());
        mIndicator.setLayoutParams(params);
        mIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), mTabSelectedColor));
        mIndicator.setTranslationX(tab.getLeft() + (tab.getWidth() - width) / 2f + mXOffset);
        // A positive mYOffset lifts the indicator up.
        mIndicator.setTranslationY(-mYOffset);
        // Scrolls so that one tab width of space stays left of the selected tab, and never before
        // the start.
        mScrollView.smoothScrollTo(Math.max(0, tab.getLeft() - tab.getWidth()), 0);
    }

    public TextView getRightTextView() {
        return mTvRight;
    }

    /**
     * The left button's image; 0 hides the button.
     */
    public void setLeftImg(@DrawableRes int resId) {
        if (resId == 0) {
            mIvLeft.setVisibility(GONE);
        } else {
            mIvLeft.setImageResource(resId);
            mIvLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * The owner is the screen that holds this view; the listener runs on a tap of the left button.
     */
    public void setLeftClickListener(Object owner, TabLeftRightClickListener listener) {
        // Replaces any earlier click listener of the left button; the listener gets no arguments.
        mIvLeft.setOnClickListener(v -> listener.buttonClick());
    }

    public void setRightClickListener(Object owner, TabLeftRightClickListener listener) {
        mTvRight.setOnClickListener(v -> listener.buttonClick());
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Read only by notifyDataSetChanged, so call this before initTabView or rebuild afterwards;
     * the same holds for the margin, spacing and divider setters.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.mAdjustMode = adjustMode;
    }

    public void setUseIndicator(boolean useIndicator) {
        this.mUseIndicator = useIndicator;
    }

    public void setIndicatorMode(int indicatorMode) {
        this.mIndicatorMode = indicatorMode;
    }

    /**
     * With matchWidth the indicator is as wide as its tab less the padding on each side (px).
     */
    public void setIndicatorMatchWidth(boolean matchWidth, int padding) {
        // Padding comes off each side in both modes; with matchWidth false, the base width is the
        // text's width.
        this.mIndicatorMatchWidth = matchWidth;
        this.mIndicatorPadding = padding;
    }

    public void setXOffset(int xOffset) {
        this.mXOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.mYOffset = yOffset;
    }

    public void setDefaultTabLeftMargin(int margin) {
        this.mTabLeftMargin = margin;
    }

    public void setDefaultTabRightMargin(int margin) {
        this.mTabRightMargin = margin;
    }

    public void setTabSpacingStart(int spacing) {
        this.mTabSpacingStart = spacing;
    }

    /**
     * Integer resource: the indicator's height in dp (0 hides it).
     */
    public void setDefaultTabLinehegiht(@IntegerRes int lineHeightRes) {
        // Read on each selection, where a resource value of 0 or less hides the indicator.
        this.mLineHeightRes = lineHeightRes;
    }

    public void setTabChoosedTextSize(@DimenRes int sizeRes) {
        this.mTabChoosedTextSize = sizeRes;
    }

    public int getTabChoosedTextSize() {
        return mTabChoosedTextSize;
    }

    public void setTabNormalTextSize(@DimenRes int sizeRes) {
        this.mTabNormalTextSize = sizeRes;
    }

    public void setTabNormalColorResource(@ColorRes int colorRes) {
        this.mTabNormalColor = colorRes;
    }

    public void setTabSelectedColorResource(@ColorRes int colorRes) {
        this.mTabSelectedColor = colorRes;
    }

    /**
     * Bold applies only to the selected tab.
     */
    public void setmIsNeedChoosedBold(boolean isNeedChoosedBold) {
        this.mIsNeedChoosedBold = isNeedChoosedBold;
    }

    public void setNavigatorDividerDrawable(@DrawableRes int drawableRes) {
        this.mNavigatorDividerDrawable = drawableRes;
    }

    public void setNavigatorDividerPadding(int padding) {
        this.mNavigatorDividerPadding = padding;
    }

    public interface TabLeftRightClickListener {
        void buttonClick();
    }
}
