// Stand-in for mysnackbar's TSnackbar (com.trycatch.mysnackbar): a one-line message bar shown at the
// top of the screen's content, coloured by its Prompt, that dismisses itself after its duration and
// tells its callback how it was dismissed.
package com.trycatch.mysnackbar;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup mParent;
    private final TextView mView;
    private final int mDuration;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = () -> dismiss(Callback.DISMISS_EVENT_TIMEOUT);
    private Callback mCallback;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        mView.setPadding(padding, padding, padding, padding);
        mView.setGravity(Gravity.CENTER);
        mView.setTextColor(0xFFFFFFFF);
        mView.setBackgroundColor(0xFF323232);
        mView.setText(text);
    }

    /** A bar for the content frame that holds view (the view itself when it is a frame). */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        // This stub considers only FrameLayouts; TSnackbar, like Snackbar, also stops at a
        // CoordinatorLayout parent.
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                fallback = (ViewGroup) current;
                if (current.getId() == android.R.id.content) {
                    break;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new TSnackbar(fallback, text, duration);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        mView.setBackgroundColor(prompt.getBackgroundColor());
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public View getView() {
        return mView;
    }

    public boolean isShown() {
        return mView.getParent() != null;
    }

    /**
     * The bar is added at once, with no slide-in animation and no shared queue, so two bars can
     * show together; TSnackbar animates in and shows one bar at a time.
     */
    public void show() {
        if (!isShown()) {
            mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            if (mCallback != null) {
                mCallback.onShown(this);
            }
        }
        mHandler.removeCallbacks(mTimeout);
        if (mDuration != LENGTH_INDEFINITE) {
            mHandler.postDelayed(mTimeout, mDuration == LENGTH_SHORT ? 1500 : mDuration == LENGTH_LONG ? 2750 : mDuration);
        }
    }

    public void dismiss() {
        dismiss(Callback.DISMISS_EVENT_MANUAL);
    }

    private void dismiss(int event) {
        mHandler.removeCallbacks(mTimeout);
        if (isShown()) {
            mParent.removeView(mView);
            if (mCallback != null) {
                mCallback.onDismissed(this, event);
            }
        }
    }

    public abstract static class Callback {
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;

        public void onDismissed(TSnackbar snackbar, int event) {
        }

        public void onShown(TSnackbar snackbar) {
        }
    }
}
