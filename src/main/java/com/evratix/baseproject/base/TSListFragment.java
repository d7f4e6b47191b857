package com.evratix.baseproject.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.widget.EmptyView;
import com.evratix.baseproject.widget.refresh.TSRefreshFooter;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.recycleviewdecoration.LinearDecoration;
import com.evratix.thinksnsplus.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list screen: a RecyclerView (R.id.swipe_target) in a pull-to-refresh layout
 * (R.id.refreshlayout), with an EmptyView (R.id.empty_view) in a container (R.id.rl_list_container).
 * A screen with its own body layout includes these ids. The rows are mListDatas; the adapter from
 * getAdapter() shows them through mHeaderAndFooterWrapper. The first load asks the presenter's
 * cache, then the network; pulling down refreshes, reaching the end loads the next page until a
 * page comes back shorter than getPagesize().
 */
public abstract class TSListFragment<P extends ITSListPresenter<T>, T> extends TSFragment<P>
        implements ITSListView<T, P>, OnRefreshLoadMoreListener {
    public static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Page size of lists that the cache also serves.
     */
    public static final Long DEFAULT_PAGE_DB_SIZE = 20L;
    /**
     * The cursor of a first page.
     */
    public static final Long DEFAULT_PAGE_MAX_ID = 0L;

    protected List<T> mListDatas = new ArrayList<>();
    protected RecyclerView mRvList;
    protected SmartRefreshLayout mRefreshlayout;
    protected RecyclerView.Adapter mAdapter;
    protected HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    protected EmptyView mEmptyView;
    protected View mRlListContainer;
    protected TSRefreshFooter mRefreshFooter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Whether the first load has run; a lazy list loads when it is first shown.
     */
    protected boolean mIsLoaded;
    private boolean mCreatingView;

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_tslist;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRlListContainer = rootView.findViewById(R.id.rl_list_container);
        mRvList = rootView.findViewById(R.id.swipe_target);
        mRefreshlayout = rootView.findViewById(R.id.refreshlayout);
        mEmptyView = rootView.findViewById(R.id.empty_view);
        mRefreshFooter = rootView.findViewById(R.id.refresh_footer);
        if (mRlListContainer != null && setListBackColor() != 0) {
            mRlListContainer.setBackgroundColor(ContextCompat.getColor(getContext(), setListBackColor()));
        }
        if (mEmptyView != null) {
            mEmptyView.setErrorImag(setEmptView());
            mEmptyView.setVisibility(View.GONE);
            mEmptyView.setOnClickListener(v -> {
                if (emptyViewEnableClick()) {
                    onEmptyViewClick();
                }
            });
        }
        mRefreshlayout.setEnableRefresh(isRefreshEnable());
        mRefreshlayout.setEnableLoadMore(isLoadingMoreEnable());
        mRefreshlayout.setOnRefreshLoadMoreListener(this);
        layoutManager = getLayoutManager();
        mRvList.setLayoutManager(layoutManager);
        mRvList.setHasFixedSize(sethasFixedSize());
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            mRvList.addItemDecoration(decoration);
        }
        mAdapter = getAdapter();
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mRvList.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mCreatingView = true;
        super.onViewCreated(view, savedInstanceState);
        mCreatingView = false;
    }

    /**
     * Loads at once unless the list is lazy (then it loads when first shown). As the view is made,
     * it loads only when autoLoadInitData(); a screen that says false calls initData itself later
     * (once its presenter is injected), and that call loads.
     */
    @Override
    public void initData() {
        if ((!isLayzLoad() || isPreload() || getUserVisibleHint()) && (autoLoadInitData() || !mCreatingView)) {
            loadFirstPage();
        }
    }

    private boolean isPreload() {
        return mPresenter != null && mPresenter.isPreloadEnabled();
    }

    /**
     * The cache first when the presenter has one, else the network.
     */
    protected void loadFirstPage() {
        if (mPresenter == null) {
            return;
        }
        mIsLoaded = true;
        if (mPresenter.isCacheEnabled()) {
            mPresenter.requestCacheData(DEFAULT_PAGE_MAX_ID, false);
        } else {
            getNewDataFromNet();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPresenter != null) {
            mPresenter.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser && isLayzLoad() && !mIsLoaded && mRvList != null) {
            loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsLoaded && isNeedRefreshDataWhenComeIn() && mPresenter != null) {
            getNewDataFromNet();
        }
    }

    // ---- hooks ----

    public abstract RecyclerView.Adapter getAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * The gap below each row, in dp.
     */
    public float getItemDecorationSpacing() {
        return 0.5f;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return new LinearDecoration(0, ConvertUtils.dp2px(getContext(), getItemDecorationSpacing()), 0, 0);
    }

    public boolean sethasFixedSize() {
        return false;
    }

    /**
     * The image of the empty list.
     */
    public int setEmptView() {
        return R.drawable.ts_img_empty;
    }

    /**
     * The list's background colour resource (0 keeps the layout's).
     */
    public int setListBackColor() {
        return 0;
    }

    /**
     * The list loads when it is first shown (in a pager) instead of at once.
     */
    public boolean isLayzLoad() {
        return false;
    }

    public boolean autoLoadInitData() {
        return true;
    }

    public boolean isRefreshEnable() {
        return true;
    }

    public boolean isLoadingMoreEnable() {
        return true;
    }

    /**
     * Refresh from the network each time the screen comes back.
     */
    public boolean isNeedRefreshDataWhenComeIn() {
        return false;
    }

    /**
     * Ask the network when the cache gave nothing.
     */
    public boolean isNeedRequestNetDataWhenCacheDataNull() {
        return true;
    }

    /**
     * startRefrsh shows the pull animation rather than loading quietly.
     */
    public boolean isNeedRefreshAnimation() {
        return true;
    }

    public boolean emptyViewEnableClick() {
        return true;
    }

    public void onEmptyViewClick() {
        startRefrsh();
    }

    /**
     * On a failure with rows shown, a message tells of it.
     */
    public boolean showTipNotEmptyView() {
        return true;
    }

    public int getPagesize() {
        return DEFAULT_PAGE_SIZE;
    }

    /**
     * Height of the status bar and toolbar above the list.
     */
    public int getstatusbarAndToolbarHeight() {
        return DeviceUtils.getStatuBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.ts_toolbar_height);
    }

    public void setLoadMorNodataTipBackground(int colorRes) {
        if (mRefreshFooter != null) {
            mRefreshFooter.setBackgroundResource(colorRes);
        }
    }

    /**
     * The cursor of the next page: the last row's maxId for BaseListBean rows, else the number of
     * rows (offset paging).
     */
    public Long getMaxId(@NonNull List<T> data) {
        if (data.isEmpty()) {
            return DEFAULT_PAGE_MAX_ID;
        }
        T last = data.get(data.size() - 1);
        if (last instanceof BaseListBean && ((BaseListBean) last).getMaxId() != null) {
            return ((BaseListBean) last).getMaxId();
        }
        return (long) data.size();
    }

    // ---- loading ----

    public void requestNetData(Long maxId, boolean isLoadMore) {
        if (mPresenter != null) {
            mPresenter.requestNetData(maxId, isLoadMore);
        }
    }

    /**
     * The first page from the network, without the pull animation.
     */
    public void getNewDataFromNet() {
        requestNetData(DEFAULT_PAGE_MAX_ID, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestNetData(DEFAULT_PAGE_MAX_ID, false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestNetData(getMaxId(mListDatas), true);
    }

    @Override
    public void startRefrsh() {
        if (mRefreshlayout != null && isRefreshEnable() && isNeedRefreshAnimation()) {
            mRefreshlayout.autoRefresh();
        } else {
            getNewDataFromNet();
        }
    }

    public void autoRefresh(int delayed) {
        if (mRefreshlayout != null) {
            mRefreshlayout.autoRefresh(delayed);
        }
    }

    @Override
    public List<T> getListDatas() {
        return mListDatas;
    }

    @Override
    public void onCacheResponseSuccess(List<T> data, boolean isLoadMore) {
        if (!isLoadMore) {
            mListDatas.clear();
        }
        if (data != null) {
            mListDatas.addAll(data);
        }
        refreshData();
        if (isLoadMore) {
            return;
        }
        if (mListDatas.isEmpty()) {
            if (isNeedRequestNetDataWhenCacheDataNull()) {
                getNewDataFromNet();
            }
        } else {
            closeLoadingView();
            startRefrsh();
        }
    }

    @Override
    public void onNetResponseSuccess(List<T> data, boolean isLoadMore) {
        closeLoadingView();
        int size = data == null ? 0 : data.size();
        if (isLoadMore) {
            mRefreshlayout.finishLoadMore();
        } else {
            mRefreshlayout.finishRefresh();
            mListDatas.clear();
        }
        if (data != null) {
            mListDatas.addAll(data);
            if (mPresenter != null) {
                mPresenter.insertOrUpdateData(data, isLoadMore);
            }
        }
        mRefreshlayout.setNoMoreData(size < getPagesize());
        if (mRefreshFooter != null) {
            mRefreshFooter.setVisibility(size < getPagesize() && !mListDatas.isEmpty() ? View.VISIBLE : View.GONE);
        }
        refreshData();
    }

    @Override
    public void onResponseError(Throwable throwable, boolean isLoadMore) {
        closeLoadingView();
        if (isLoadMore) {
            mRefreshlayout.finishLoadMore(false);
        } else {
            mRefreshlayout.finishRefresh(false);
        }
        if (mListDatas.isEmpty()) {
            if (mEmptyView != null) {
                mEmptyView.setErrorType(EmptyView.STATE_NETWORK_ERROR);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else if (showTipNotEmptyView()) {
            showSnackErrorMessage(getString(R.string.ts_err_net_not_work));
        }
    }

    @Override
    public void refreshData() {
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
        setEmptyViewVisiable(mListDatas.isEmpty());
    }

    @Override
    public void refreshData(int index) {
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyItemChanged(index + mHeaderAndFooterWrapper.getHeadersCount());
        }
    }

    /**
     * The empty view shows in its no-data state instead of the rows.
     */
    public void setEmptyViewVisiable(boolean visiable) {
        if (mEmptyView == null) {
            return;
        }
        if (visiable) {
            mEmptyView.setErrorType(EmptyView.STATE_NODATA);
        }
        mEmptyView.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
}
