/*
 * Registers an OnOffsetChangedListener on the app bar's first layout. Each offset is turned into a
 * collapse fraction, black title and theme colours at a matching alpha, and a three-state status.
 * Separately, nested touch scrolls that overscroll downward while the bar is fully shown add up in
 * mPulled. On release, a pull above REFRESH_DISTANCE_DP dp starts a refresh, and mRefreshing
 * blocks new ones until stopRefreshing clears it.
 */
package com.evratix.thinksnsplus.widget.coordinatorlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.evratix.thinksnsplus.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The home tab's app bar behaviour. Pulling the fully shown app bar further down by more than
 * REFRESH_DISTANCE_DP starts a refresh (doRefresh) until stopRefreshing (stopRefresh). As the app
 * bar scrolls away, alphaChange tells how far: the offset (0 shown .. 1 gone), the title colour
 * and the theme colour at that alpha, and the status (0 shown, 1 between, 2 gone).
 */
public class MainBehavior extends AppBarLayout.Behavior {
    private static final int REFRESH_DISTANCE_DP = 60;

    private onRefreshChangeListener mListener;
    /**
     * Pixels pulled in the current gesture; cleared on every release.
     */
    private int mPulled;
    private boolean mRefreshing;
    /**
     * onLayoutChild runs on every layout pass; this flag keeps the offset listener from being
     * added more than once.
     */
    private boolean mOffsetListened;

    /**
     * The no-argument form lets the behaviour be set from code.
     */
    public MainBehavior() {
    }

    public MainBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshChangeListener(onRefreshChangeListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void stopRefreshing() {
        // Only notifies while a refresh is running, so repeated calls send stopRefresh at most
        // once per refresh.
        if (mRefreshing) {
            mRefreshing = false;
            if (mListener != null) {
                mListener.stopRefresh();
            }
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        if (!mOffsetListened) {
            mOffsetListened = true;
            abl.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                int range = appBarLayout.getTotalScrollRange();
                // A zero range would divide by zero below; with no listener there is no one to
                // tell.
                if (mListener == null || range == 0) {
                    return;
                }
                // E.g. range 200 and offset -50 give 0.25 and alpha 63; min keeps the value at or
                // below 1.
                float offset = Math.min(1f, -verticalOffset / (float) range);
                int alpha = (int) (offset * 255);
                int themeColor = appBarLayout.getContext().getResources().getColor(R.color.themeColor);
                // Status is 0 only at exactly fully shown, 2 only at exactly fully gone, and 1
                // anywhere between.
                mListener.alphaChange(offset, ColorUtils.setAlphaComponent(Color.BLACK, alpha),
                        ColorUtils.setAlphaComponent(themeColor, alpha), offset == 0 ? 0 : offset == 1f ? 2 : 1);
            });
        }
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Counts only finger-driven downward overscroll while the bar is fully expanded.
        if (dyUnconsumed < 0 && getTopAndBottomOffset() == 0 && type == ViewCompat.TYPE_TOUCH) {
            mPulled -= dyUnconsumed;
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        float density = abl.getResources().getDisplayMetrics().density;
        // The threshold is in pixels: at density 2, 60 dp needs more than 120 px. Without a
        // listener no refresh starts, but the pull is still cleared.
        if (!mRefreshing && mPulled > REFRESH_DISTANCE_DP * density && mListener != null) {
            mRefreshing = true;
            mListener.doRefresh();
        }
        mPulled = 0;
    }

    /**
     * Hears the app bar's pull-to-refresh and scrolling.
     */
    public interface onRefreshChangeListener {
        void doRefresh();

        void stopRefresh();

        void alphaChange(float offset, int titleColor, int themeColor, int status);
    }
}
