package com.evratix.baseproject.base;

import com.evratix.common.mvp.i.IBaseView;

import java.util.List;

/**
 * A paged list screen: its presenter answers from the cache first, then from the network.
 */
public interface ITSListView<T, P extends ITSListPresenter<T>> extends IBaseView<P> {

    /**
     * The rows shown, the same list the adapter holds; the presenter may change it and call
     * refreshData.
     */
    List<T> getListDatas();

    void onCacheResponseSuccess(List<T> data, boolean isLoadMore);

    /**
     * A refresh replaces the rows, a load-more appends them; a page shorter than the page size
     * ends load-more.
     */
    void onNetResponseSuccess(List<T> data, boolean isLoadMore);

    /**
     * Shows the failure: the empty view in its error state when there are no rows, else a message.
     */
    void onResponseError(Throwable throwable, boolean isLoadMore);

    /**
     * Pulls to refresh, as the user would.
     */
    void startRefrsh();

    void refreshData();

    /**
     * Redraws one row, by its index in getListDatas.
     */
    void refreshData(int index);
}
