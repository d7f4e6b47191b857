/*
 * Loads activities for ActivitiesListFragment from ActivitiesRepository, reading every filter from
 * the view at request time. Paging is by offset: a refresh starts at 0 and a load-more skips the
 * rows already listed, each asking for DEFAULT_PAGE_SIZE rows. ListPageSubscriber hands each page
 * back to the view. There is no cache: a cache request answers an empty list, and nothing is
 * stored.
 */
package com.evratix.thinksnsplus.modules.activities.list

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.ListPageSubscriber
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository
import com.evratix.thinksnsplus.modules.activities.container.ActivitiesContainerFragment
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment
import javax.inject.Inject

class ActivitiesListPresenter @Inject constructor(rootView: ActivitiesListContract.View) :
        AppBasePresenter<ActivitiesListContract.View>(rootView), ActivitiesListContract.Presenter {

    @Inject
    lateinit var mActivitiesRepository: ActivitiesRepository

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        val categoryId = mRootView.categoryId
        // Only a non-empty keyword on a fresh load is saved to search history, so paging through
        // one search does not save it again.
        mRootView.keyword?.takeIf { !isLoadMore && it.isNotEmpty() }?.let {
            SearchHistoryFragment.saveHistory(mContext, SearchModel.HISTORY_MODE_ACTIVITY.value, it)
        }
        addSubscrebe(mActivitiesRepository.getActivities(
                mRootView.keyword,
                if (categoryId > 0) categoryId.toInt() else null,
                mRootView.area,
                if (isLoadMore) mRootView.listDatas.size else 0,
                TSListFragment.DEFAULT_PAGE_SIZE,
                null,
                if (categoryId == ActivitiesContainerFragment.CATEGORY_ID_ONE) "recommend" else null,
                mRootView.userId?.toInt())
                .subscribe(ListPageSubscriber(mRootView, isLoadMore)))
    }

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    override fun insertOrUpdateData(data: List<ActivitiesBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    override fun isCacheEnabled(): Boolean = false
}
