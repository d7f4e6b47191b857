package com.evratix.thinksnsplus.modules.shortvideo.list.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout whose rows snap one a page, like a pager: the listener hears when the first
 * layout is done, when a page is settled on, and when a page leaves the screen.
 */
public class VideoListLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private boolean mInitComplete;
    private int mDrift;
    private RecyclerView.OnChildAttachStateChangeListener mChildListener;

    public VideoListLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                if (mListener != null) {
                    mListener.onPageRelease(mDrift >= 0, getPosition(child));
                }
            }
        };
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (mChildListener != null) {
            view.removeOnChildAttachStateChangeListener(mChildListener);
            mChildListener = null;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!mInitComplete && getChildCount() > 0 && mListener != null) {
            mInitComplete = true;
            mListener.onInitComplete();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || mListener == null) {
            return;
        }
        View snap = mSnapHelper.findSnapView(this);
        if (snap != null) {
            int position = getPosition(snap);
            mListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    public interface OnViewPagerListener {
        /**
         * The first page is laid out.
         */
        void onInitComplete();

        /**
         * The page at position left the screen, scrolling on (isNext) or back.
         */
        void onPageRelease(boolean isNext, int position);

        /**
         * The list settled on the page at position; isBottom when it is the last.
         */
        void onPageSelected(int position, boolean isBottom);
    }
}
