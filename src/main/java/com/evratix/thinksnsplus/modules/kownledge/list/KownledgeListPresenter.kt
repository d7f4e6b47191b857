/*
 * Loads pages of knowledge items for the view's category and keyword and hands each page to
 * ListPageSubscriber. Paging is by offset: a refresh starts at 0 and a load-more starts at the
 * count already listed, so with 20 items shown the next request starts at 20. The cache path is
 * off: it reports an empty list and stores nothing.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.ListPageSubscriber
import com.evratix.thinksnsplus.data.beans.SearchModel
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeBean
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment
import javax.inject.Inject

class KownledgeListPresenter @Inject constructor(rootView: KownledgeListContract.View) :
        AppBasePresenter<KownledgeListContract.View>(rootView), KownledgeListContract.Presenter {

    @Inject
    lateinit var mKownledgeRepository: KownledgeRepository

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // The knowledge search keeps its keys in the history it shows (HISTORY_MODE_GOODS).
        mRootView.keyword?.takeIf { !isLoadMore && it.isNotEmpty() }?.let {
            SearchHistoryFragment.saveHistory(mContext, SearchModel.HISTORY_MODE_GOODS.value, it)
        }
        addSubscrebe(mKownledgeRepository.getKownledgeList(
                mRootView.keyword,
                mRootView.category?.id,
                if (isLoadMore) mRootView.listDatas.size else 0,
                TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(ListPageSubscriber(mRootView, isLoadMore)))
    }

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    override fun insertOrUpdateData(data: List<KownledgeBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    /**
     * Visibility changes trigger nothing here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    override fun isCacheEnabled(): Boolean = false
}
