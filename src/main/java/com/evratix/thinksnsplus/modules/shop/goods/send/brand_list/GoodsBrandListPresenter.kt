/*
 * Loads brands page by page for the list view and reports each outcome back to it. A refresh asks
 * for offset 0 and a load-more asks for the count already listed, each with the default page size.
 * Failures and exceptions both end in onResponseError. Nothing is cached: the cache request
 * answers with an empty list, and insertOrUpdateData stores nothing.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import java.util.ArrayList
import javax.inject.Inject

class GoodsBrandListPresenter @Inject constructor(rootView: GoodsBrandListContract.View) : AppBasePresenter<GoodsBrandListContract.View>(rootView),
        GoodsBrandListContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // With 20 brands listed and isLoadMore true, the next request uses offset 20; maxId is
        // ignored.
        val offset = if (isLoadMore) mRootView.listDatas.size else 0
        addSubscrebe(mShopRepository.getBrandList(offset = offset, limit = TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(object : BaseSubscribeForV2<MutableList<BrandBean>>() {
                    override fun onSuccess(data: MutableList<BrandBean>) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        // A server failure passes no throwable, unlike the exception path below.
                        mRootView.onResponseError(null, isLoadMore)
                    }

                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable, isLoadMore)
                    }
                }))
    }

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    override fun insertOrUpdateData(data: MutableList<BrandBean>, isLoadMore: Boolean) = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}
}
