/*
 * Builder collects the activity, adapter, orientation, dim alpha, spacing and anchor. The private
 * constructor turns them into a focusable popup holding one RecyclerView. Spacing goes before
 * every item but the first: on the left when horizontal, on top when vertical. Showing dims the
 * activity window to the chosen alpha, and any dismissal restores it to fully opaque.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.R;

/**
 * A drop-down of choices: the rows of the given adapter in a list, vertical or horizontal, with a
 * gap between them. While it shows, the screen behind is dimmed to the given alpha.
 */
public class TypeChoosePopupWindow extends PopupWindow {
    private final Activity mActivity;
    private final View mParentView;
    private final float mAlpha;

    /**
     * Private so windows come only from Builder.build; the last super argument makes the window
     * focusable.
     */
    private TypeChoosePopupWindow(Builder builder) {
        super(LayoutInflater.from(builder.mActivity).inflate(R.layout.view_type_choose_popup_window, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = builder.mActivity;
        mParentView = builder.mParentView;
        mAlpha = builder.mAlpha;
        RecyclerView list = getContentView().findViewById(R.id.rv_popup_window);
        list.setBackgroundResource(R.mipmap.shadow_bg_clip_l_t_r);
        list.setLayoutManager(new LinearLayoutManager(mActivity, builder.mOrientation, false));
        final int spacing = builder.mItemSpacing;
        final boolean vertical = builder.mOrientation == RecyclerView.VERTICAL;
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Position 0 gets no offset, so n items carry n-1 gaps; e.g. 3 horizontal items
                // with spacing 10 add 20 px in total.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.set(vertical ? 0 : spacing, vertical ? spacing : 0, 0, 0);
                }
            }
        });
        list.setAdapter(builder.mAdapter);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Every dismissal, including an outside tap, returns the screen to full brightness, so
        // callers need not undo the dim.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Shows under the parent view's left edge, yOffset px from the top of the screen.
     */
    public void showAsDropDownHorizontal(int yOffset) {
        setWindowAlpha(mAlpha);
        // Without a parent view, the decor view's on-screen position supplies the x.
        View anchor = mParentView != null ? mParentView : mActivity.getWindow().getDecorView();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // E.g. an anchor at screen x 40 with yOffset 300 puts the popup's top-left corner at (40,
        // 300).
        showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], yOffset);
    }

    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, which dims everything behind the popup;
        // 1 undoes it.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public static class Builder {
        private Activity mActivity;
        private View mParentView;
        private RecyclerView.Adapter mAdapter;
        /**
         * Horizontal unless asVertical is called; the builder offers no way back to horizontal.
         */
        private int mOrientation = RecyclerView.HORIZONTAL;
        /**
         * 1 means no dimming.
         */
        private float mAlpha = 1f;
        /**
         * In pixels; 0 means no gap.
         */
        private int mItemSpacing;

        public Builder with(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder asVertical() {
            mOrientation = RecyclerView.VERTICAL;
            return this;
        }

        public Builder alpha(float alpha) {
            mAlpha = alpha;
            return this;
        }

        public Builder itemSpacing(int spacing) {
            mItemSpacing = spacing;
            return this;
        }

        public Builder parentView(View parentView) {
            mParentView = parentView;
            return this;
        }

        /**
         * with must be called before build, since the constructor inflates from that activity and
         * later reads its window.
         */
        public TypeChoosePopupWindow build() {
            return new TypeChoosePopupWindow(this);
        }
    }
}
