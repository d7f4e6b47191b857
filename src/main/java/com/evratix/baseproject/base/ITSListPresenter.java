package com.evratix.baseproject.base;

import java.util.List;

/**
 * The presenter of a paged list (ITSListView).
 */
public interface ITSListPresenter<T> extends IBaseTouristPresenter {

    /**
     * Answers with onCacheResponseSuccess.
     */
    void requestCacheData(Long maxId, boolean isLoadMore);

    /**
     * Answers with onNetResponseSuccess or onResponseError. maxId is the paging cursor
     * (TSListFragment.DEFAULT_PAGE_MAX_ID for the first page).
     */
    void requestNetData(Long maxId, boolean isLoadMore);

    /**
     * Stores a page from the network in the cache; true when stored.
     */
    boolean insertOrUpdateData(List<T> data, boolean isLoadMore);

    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * Whether the list asks requestCacheData before the network.
     */
    default boolean isCacheEnabled() {
        return true;
    }
}
