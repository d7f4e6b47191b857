/*
 * A filter list shown as a popup along the bottom of the screen, with single selection. Builder
 * collects the activity, the strings, the starting selection and a listener; build() checks them,
 * and the constructor copies them and runs initView(), which inflates the layout and attaches a
 * vertical RecyclerView adapter. Tapping a row stores its index in selectKey, redraws and
 * dismisses. dismiss() then reports that index and its text to OnFilterListener. show() dims the
 * host activity window to mAlpha, and the dismiss listener set in initLayout() restores it to 1f.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.evratix.thinksnsplus.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RecyclerViewPopupWindowFilter extends PopupWindow {
    /**
     * Default dim level for the host activity window while the popup is shown; show() applies it
     * through setWindowAlpha.
     */
    public static final float POPUPWINDOW_ALPHA = 0.8f;
    /**
     * 水平方向的RecyclerView
     */
    public static final int HORIZONTAL = 1;
    /**
     * 垂直方向的RecyclerView
     */
    public static final int VERTICAL = 0;
    /**
     * 网格类型的item的RecyclerView
     */
    public static final int GRID = 2;
    public Activity mActivity;
    public View mParentView;
    public boolean mIsOutsideTouch;
    public boolean mIsFocus;
    public View mContentView;
    public Drawable mBackgroundDrawable;
    public float mAlpha = POPUPWINDOW_ALPHA;

    public CommonAdapter<String> mAdapter;
    /**
     * The adapter is given this same list object in initLayout; updateData clears and refills it
     * in place rather than reassigning it.
     */
    public List<String> itemData = new ArrayList();
    /**
     * Index of the selected row, with -1 meaning none; dismiss() reports an empty string when it
     * is out of range.
     */
    public int selectKey = -1;
    private RecyclerView recyclerView;
    private OnFilterListener onFilterListener;

    /**
     * This constructor leaves mActivity, mContentView and mAdapter null and does not run
     * initView().
     */
    public RecyclerViewPopupWindowFilter() {
    }

    /**
     * 外部调用
     */
    public static RecyclerViewPopupWindowFilter.Builder builder() {
        return new RecyclerViewPopupWindowFilter.Builder();
    }

    @Override
    public void dismiss() {
        // The listener fires only while the window is showing. For example, with selectKey 2 and
        // three items it gets (2, itemData.get(2)); with selectKey -1 it gets (-1, "").
        if (isShowing() && onFilterListener != null) {
            onFilterListener.filterResult(selectKey,selectKey>=0&&selectKey<itemData.size()?itemData.get(selectKey):"");
        }
        // super.dismiss() triggers the dismiss listener from initLayout, which puts the activity
        // window alpha back to 1f.
        super.dismiss();
    }

    public String getValue(int position){
        // Reads through the adapter, so position must be a valid index into itemData.
        return mAdapter.getItem(position);
    }

     /** 隐藏

     */
    public void hide() {
        // Routes dismiss() onto the main thread so hide() can be called from any thread; the error
        // branch still dismisses.
        Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(
                integer -> dismiss(),
                throwable -> {
                    throwable.printStackTrace();
                    dismiss();
                });
    }

    public void initLayout() {
        mContentView = LayoutInflater.from(mActivity).inflate(getLayoutResId(), null);
        recyclerView = mContentView.findViewById(R.id.rv_popup_window);
        recyclerView.setBackgroundResource(R.mipmap.shadow_bg_clip_l_t_r);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only once and is reused if initLayout runs again.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<String>(mActivity, R.layout.item_pop_filter, itemData) {
                @Override
                public void convert(ViewHolder holder, String data, int position) {

                    TextView tvType = holder.getTextView(R.id.tv_type);
                    tvType.setText(data);
                    // Bound views are recycled, so the non-selected branch must clear both the
                    // selected state and the check drawable.
                    if (position == selectKey) {
                        tvType.setSelected(true);
                        tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ico_filter_choose, 0);
                    }else {
                        tvType.setSelected(false);
                        tvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // Each bind subscribes to clicks on this row's text view, and the lambda
                    // captures this bind's position; throttleFirst drops any further taps within
                    // one second.
                    RxView.clicks(tvType)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(aVoid -> {
                                // The order matters: the index is stored before dismiss(), so the
                                // listener receives the tapped row.
                                selectKey = position;
                                notifyDataSetChanged();
                                dismiss();
                            });
                }

            };
        }

        recyclerView.setAdapter(mAdapter);
        // Undoes the dimming that show() applied.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void initView() {
        // initLayout must run first, because updateItemHeight needs recyclerView and
        // setContentView needs mContentView.
        initLayout();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置高
        updateItemHeight();
        // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
        setFocusable(mIsFocus);
        // 设置点击外部隐藏
        setOutsideTouchable(mIsOutsideTouch);
        // 设置点背景（很魔性，游戏规则制定，要想外部点击可以取消的话，你就得给我一个不是null的背景）
        if (mBackgroundDrawable == null) {
            // A transparent drawable is used when none is set, keeping the background non-null as
            // the comment above requires.
            mBackgroundDrawable = new ColorDrawable(ContextCompat.getColor(mActivity.getApplication(), android.R.color.transparent));
        }
        setBackgroundDrawable(mBackgroundDrawable);
        // 设置布局
        setContentView(mContentView);// 设置View

    }

    public void onPopWindowDismiss(boolean isSelect) {
        // isSelect is not read; this goes through dismiss(), so a showing window still reports to
        // the listener.
        dismiss();
    }

    /**
     * 设置默认选择第几条
     *
     * @param popSelectIndex index
     */
    public void setDefaultCheckIndex(int popSelectIndex) {
        selectKey = popSelectIndex;
        // Requires mAdapter to exist, which holds after the Builder constructor has run initView.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置窗口背景透明度
     *
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow()
                .getAttributes();
        // Changes the whole activity window: 1f is fully opaque and POPUPWINDOW_ALPHA dims it.
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /** 显示在窗口底部

     */
    public void show() {
        setWindowAlpha(mAlpha);
        // Uses mContentView as the anchor when no parent view was given.
        showAtLocation(mParentView == null ? mContentView : mParentView, Gravity.BOTTOM, 0, 0);
    }

    public void updateData(List<String> data) {
        // Passing -1 clears any selection.
        updateData(data, -1);
    }

    public void updateData(List<String> data, int selectKey) {
        this.itemData.clear();
        if (data != null) {
            this.itemData.addAll(data);
        }
        updateItemHeight();
        this.selectKey = selectKey;
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateItemHeight(){
        // With more than five items, the list is fixed at five rows of userinfo_btn_height so it
        // scrolls; for example, if that dimension is 40px, eight items give a 200px list. This
        // cast expects the RecyclerView's parent to be a LinearLayout.
        if (itemData.size() > 5 && recyclerView != null){
            int itemHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.userinfo_btn_height);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = itemHeight * 5;
            recyclerView.setLayoutParams(layoutParams);
        } else if (recyclerView != null) {
            // Five or fewer items use wrap_content height.
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    public int getLayoutResId() {
        // This layout must contain rv_popup_window; updateItemHeight casts its layout params to
        // LinearLayout.LayoutParams.
        return R.layout.view_type_choose_popup_window;
    }

    /**
     * @param builder 通过建造者模式 构建
     *                每一个popupwindow 会有自己专属布局，那么就需要自己包含自己的布局
     */
    public RecyclerViewPopupWindowFilter(RecyclerViewPopupWindowFilter.Builder builder) {
        mActivity = builder.mActivity;
        mParentView = builder.mParentView;
        mIsOutsideTouch = builder.mIsOutsideTouch;
        mIsFocus = builder.mIsFocus;
        mAlpha = builder.mAlpha;
        selectKey = builder.isSelectKey;
        // Builder items are copied into itemData, so later changes to the caller's list are not
        // shown.
        itemData.addAll(builder.itemData == null ? new ArrayList() : builder.itemData);
        onFilterListener = builder.onFilterListener;
        // Unclipped, the window may extend beyond the screen bounds; initView runs last because it
        // reads the fields copied above.
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
    }


    /**
     * Called from dismiss() with the selected index and its text, or -1 and "".
     */
    public interface OnFilterListener {
        public void filterResult(int position, String value);
    }

    public static class Builder {
        private Activity mActivity;
        private View mParentView;
        /**
         * Defaults: outside touches dismiss, the popup takes focus, the dim level is
         * POPUPWINDOW_ALPHA, and nothing is selected.
         */
        private boolean mIsOutsideTouch = true;
        private boolean mIsFocus = true;
        private float mAlpha = POPUPWINDOW_ALPHA;
        private int isSelectKey = -1;
        private ArrayList<String> itemData;
        private RecyclerViewPopupWindowFilter.OnFilterListener onFilterListener = null;

        public Builder with(Activity mActivity) {
            this.mActivity = mActivity;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder parentView(View mParentView) {
            this.mParentView = mParentView;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder isOutsideTouch(boolean mIsOutsideTouch) {
            this.mIsOutsideTouch = mIsOutsideTouch;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder iFocus(boolean mIsFocus) {
            this.mIsFocus = mIsFocus;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder alpha(float mAlpha) {
            this.mAlpha = mAlpha;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder selectKey(int selectKey) {
            this.isSelectKey = selectKey;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder itemData(ArrayList<String> itemData) {
            this.itemData = itemData;
            return this;
        }

        public RecyclerViewPopupWindowFilter.Builder filterListener(RecyclerViewPopupWindowFilter.OnFilterListener onFilterListener) {
            this.onFilterListener = onFilterListener;
            return this;
        }


        public RecyclerViewPopupWindowFilter build() {
            // A missing activity or item list fails here, before any view is inflated.
            if (mActivity == null || itemData == null) {
                throw new IllegalArgumentException("mActivity is null or itemData is null");
            }
            return new RecyclerViewPopupWindowFilter(this);
        }
    }
}
