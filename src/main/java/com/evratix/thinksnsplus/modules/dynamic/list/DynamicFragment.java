/*
 * Shows one page of posts. The page is configured by its arguments (type, toolbar, cache) and fed
 * by the presenter that onCreate injects. TSListFragment drives loading, which starts when the
 * page is first shown, and the presenter reads the type, cache flag and place back through this
 * view. Rows show the author, text, up to three images and the comment count. Tapping the count
 * records the post and hands it to the OnCommentClickListener, whose sheet reports new counts
 * through onCommentCountUpdate. Posts the user sends arrive on the event bus, and first-page loads
 * that end are reported to the listener.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.simple.eventbus.Subscriber;

import java.util.List;

/**
 * One page of posts on the home tab (see DynamicContract.View#getDynamicType). A post's comment
 * count opens its comments through the OnCommentClickListener; when the page's refresh ends, a
 * listener that is also an OnRefreshStateChangeLisenler is told.
 */
public class DynamicFragment extends TSListFragment<DynamicContract.Presenter, DynamicDetailBean>
        implements DynamicContract.View, CommentFragment.OnCommentCountUpdateListener {
    /**
     * Argument keys written by arguments() and read back by showToolbar, getDynamicType and
     * isUseCache.
     */
    public static final String BUNDLE_DYNAMIC_TYPE = "bundle_dynamic_type";
    public static final String BUNDLE_SHOW_TOOLBAR = "bundle_show_toolbar";
    public static final String BUNDLE_USE_CACHE = "bundle_use_cache";
    /**
     * Posted with a post the user just sent; the "new" page shows it first.
     */
    public static final String EVENT_SEND_DYNAMIC = "event_send_dynamic";
    /**
     * A post with five images shows only its first three.
     */
    private static final int MAX_IMAGES = 3;

    /**
     * The listener lives only in this field, not in the arguments. A fragment the system rebuilds
     * from its arguments therefore has none, and showComment checks for null.
     */
    protected OnCommentClickListener mOnCommentClickListener;
    /**
     * The post whose comments were opened last. Counts reported by the sheet are applied to it
     * until another post is opened.
     */
    private DynamicDetailBean mCommentDynamic;

    /**
     * Pages made here keep no cache.
     */
    public static DynamicFragment newInstance(String dynamicType, OnCommentClickListener listener, boolean showToolbar) {
        return newInstance(dynamicType, listener, showToolbar, false);
    }

    /**
     * @param useCache the page keeps its posts in the local cache, merged with the server's
     */
    public static DynamicFragment newInstance(String dynamicType, OnCommentClickListener listener, boolean showToolbar, boolean useCache) {
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(arguments(dynamicType, showToolbar, useCache));
        // Set after construction because a listener cannot go into a Bundle.
        fragment.mOnCommentClickListener = listener;
        return fragment;
    }

    /**
     * Also used by NearbyDynamicFragment's factory, so both share the same argument keys.
     */
    protected static Bundle arguments(String dynamicType, boolean showToolbar, boolean useCache) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DYNAMIC_TYPE, dynamicType);
        bundle.putBoolean(BUNDLE_SHOW_TOOLBAR, showToolbar);
        bundle.putBoolean(BUNDLE_USE_CACHE, useCache);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected in onCreate, ahead of the view and its first load.
        injectPresenter();
    }

    /**
     * Gives the page its presenter.
     */
    protected void injectPresenter() {
        // Each call builds a new component, and with it a new presenter.
        DaggerDynamicPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .dynamicPresenterModule(new DynamicPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public boolean showToolbar() {
        // Missing arguments mean no toolbar, as they mean no cache in isUseCache.
        return getArguments() != null && getArguments().getBoolean(BUNDLE_SHOW_TOOLBAR);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Pages load when first shown.
     */
    @Override
    public boolean isLayzLoad() {
        return true;
    }

    @Override
    public String getDynamicType() {
        // Without arguments the page acts as "new". With arguments that lack the key it returns
        // null.
        return getArguments() == null ? "new" : getArguments().getString(BUNDLE_DYNAMIC_TYPE);
    }

    @Override
    public boolean isUseCache() {
        return getArguments() != null && getArguments().getBoolean(BUNDLE_USE_CACHE);
    }

    @Override
    public Location getLocation() {
        // Null sends the request without coordinates. NearbyDynamicFragment returns a real place.
        return null;
    }

    /**
     * The hot and nearby pages go on by the number of posts shown, the others below the last
     * post's id.
     */
    @Override
    public Long getMaxId(@NonNull List<DynamicDetailBean> data) {
        String type = getDynamicType();
        // With 20 posts shown, the hot page asks for the next page at offset 20.
        return "hot".equals(type) || "nearby".equals(type) ? (long) data.size() : super.getMaxId(data);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter wraps mListDatas itself, so changes to that list appear after refreshData.
        return new CommonAdapter<DynamicDetailBean>(getContext(), R.layout.item_dynamic_list, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, DynamicDetailBean bean, int position) {
                // A post without author info shows an empty name.
                holder.setText(R.id.tv_name, bean.getUserInfoBean() == null ? "" : bean.getUserInfoBean().getName());
                holder.setText(R.id.tv_content, bean.getFeed_content());
                // Hides the text view for posts without text.
                holder.setVisible(R.id.tv_content, !TextUtils.isEmpty(bean.getFeed_content()));
                bindImages(holder.getView(R.id.ll_images), bean.getImages());
                holder.setText(R.id.tv_comment, getString(R.string.dynamic_comment_count_format, bean.getFeed_comment_count()));
                // The listener is set on every bind, so a recycled row opens the comments of its
                // current post.
                holder.getView(R.id.tv_comment).setOnClickListener(v -> showComment(bean));
            }
        };
    }

    private void bindImages(LinearLayout container, List<DynamicDetailBean.ImagesBean> images) {
        // Rows are recycled, so the previous post's images are removed first.
        container.removeAllViews();
        if (images == null) {
            return;
        }
        // Squares 80dp wide with a 5dp gap. At a density of 3 that is 240px with 15px.
        int size = ConvertUtils.dp2px(getContext(), 80);
        for (int i = 0; i < images.size() && i < MAX_IMAGES; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = ConvertUtils.dp2px(getContext(), 5);
            container.addView(imageView, params);
            // The same default shape shows while the image loads and when it fails.
            Glide.with(this).load(images.get(i).getUrl()).placeholder(R.drawable.shape_default_image)
                    .error(R.drawable.shape_default_image).into(imageView);
        }
    }

    private void showComment(DynamicDetailBean bean) {
        // Recorded even without a listener, so a later count update still has its post.
        mCommentDynamic = bean;
        if (mOnCommentClickListener != null) {
            // The position is -1 if the post is no longer in the list. This fragment receives the
            // count updates.
            mOnCommentClickListener.showCommentView(bean, mListDatas.indexOf(bean), this);
        }
    }

    /**
     * The comment sheet of a post of this page changed its count: the row shows it and the post
     * is reloaded from the server.
     */
    @Override
    public void onCommentCountUpdate(int count) {
        if (mCommentDynamic == null) {
            return;
        }
        mCommentDynamic.setFeed_comment_count(count);
        int index = mListDatas.indexOf(mCommentDynamic);
        // A reload may have replaced the bean, and then the row is not redrawn. The detail request
        // still runs on the remembered bean.
        if (index >= 0) {
            refreshData(index);
        }
        // The presenter copies the server's text, images and counts into this same bean.
        mPresenter.requestDynamicDetail(mCommentDynamic);
    }

    /**
     * Delivered only because useEventBus returns true.
     */
    @Subscriber(tag = EVENT_SEND_DYNAMIC)
    public void onDynamicSent(DynamicDetailBean dynamicDetailBean) {
        if ("new".equals(getDynamicType())) {
            // The sent post is added at the top of this page's list in place. Every other page
            // type ignores it.
            mListDatas.add(0, dynamicDetailBean);
            refreshData();
        }
    }

    @Override
    public void onNetResponseSuccess(List<DynamicDetailBean> data, boolean isLoadMore) {
        super.onNetResponseSuccess(data, isLoadMore);
        // Called after the list is updated, and likewise after an error.
        onRefreshClosed(isLoadMore);
    }

    @Override
    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        super.onResponseError(throwable, isLoadMore);
        onRefreshClosed(isLoadMore);
    }

    private void onRefreshClosed(boolean isLoadMore) {
        // Only first-page loads are reported, and only to a listener that also implements
        // OnRefreshStateChangeLisenler.
        if (!isLoadMore && mOnCommentClickListener instanceof OnRefreshStateChangeLisenler) {
            ((OnRefreshStateChangeLisenler) mOnCommentClickListener).onRefreshClosed();
        }
    }

    @Override
    public boolean backPressed() {
        // Never handles back, so the host goes on with its own handling.
        return false;
    }

    @Override
    public void refreshDataWithNoAnimation() {
        // Fetches the first page straight from the network.
        getNewDataFromNet();
    }

    @Override
    public void closeInputView() {
        // There is no view before creation or after it is destroyed.
        if (getView() != null) {
            DeviceUtils.hideSoftKeyboard(getContext(), getView());
        }
    }

    /**
     * Opens the comments of a post.
     */
    public interface OnCommentClickListener {
        /**
         * The position is the post's index in the page list. The update listener receives the
         * sheet's new counts.
         */
        void showCommentView(DynamicDetailBean dynamicDetailBean, int position, CommentFragment.OnCommentCountUpdateListener onCommentCountUpdateListener);
    }

    /**
     * A page's refresh ended.
     */
    public interface OnRefreshStateChangeLisenler {
        /**
         * Called when a first-page load ends, whether it succeeded or failed.
         */
        void onRefreshClosed();
    }
}
