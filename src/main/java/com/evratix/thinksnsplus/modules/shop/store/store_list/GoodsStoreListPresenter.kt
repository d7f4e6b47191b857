/*
 * Supplies store data to the list screen. In select or store-info mode it fetches from
 * ShopRepository and drops any request still running. In other modes it returns the fragment's own
 * storeList without a network call. Because useEventBus returns true, store update and delete
 * events patch the rows already shown. The cache step always reports no data, and
 * insertOrUpdateData stores nothing.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import javax.inject.Inject
import org.simple.eventbus.Subscriber
import rx.Subscription

@FragmentScoped
class GoodsStoreListPresenter @Inject constructor(rootView: GoodsStoreListContract.View) : AppBasePresenter<GoodsStoreListContract.View>(rootView), GoodsStoreListContract.Presenter {
    private var netSubscription: Subscription? = null

    @Inject
    lateinit var mShopRepository: ShopRepository

    /** 网络请求数据 */
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // 只有当非 选择门店或门店编辑 情境下才有 缓存
        if (mRootView.isSelect || mRootView.isStoreInfo) {
            // A request that is still active is cancelled so that only the newest response reaches
            // the view. An already finished subscription becomes null and is skipped.
            netSubscription?.run { if(isUnsubscribed) null else this }?.unsubscribe()
            netSubscription = mShopRepository.getStoreList()
                    .subscribe(object : BaseSubscribeForV2<List<StoreBean>>() {
                        override fun onSuccess(data: List<StoreBean>) {
                            mRootView.onNetResponseSuccess(data, isLoadMore)
                        }

                        override fun onFailure(message: String?, code: Int) {
                            super.onFailure(message, code)
                            // Failures pass a null throwable, while exceptions pass theirs on.
                            mRootView.onResponseError(null, isLoadMore)
                        }

                        override fun onException(throwable: Throwable?) {
                            super.onException(throwable)
                            mRootView.onResponseError(throwable, isLoadMore)
                        }
                    })
            addSubscrebe(netSubscription)
        } else {
            // No request is made; the fragment's storeList comes straight back as the result.
            mRootView.onNetResponseSuccess(mRootView.storeList, isLoadMore)
        }
    }

    @Subscriber(tag = "event_store_info_update")
    fun updateStoreInfo(storeBean: StoreBean) {
        var position = mRootView.listDatas.indexOfFirst { it.id == storeBean.id }
        LogUtils.d("update store info: $position   store id: ${storeBean.id}")

        // 找不到更新项则刷新数据
        if (position == -1) {
            mRootView.startRefrsh()
        } else {
            LogUtils.d("store bean: $storeBean")
            val bean = mRootView.listDatas[position]

            bean.name = storeBean.name
            bean.latitude = storeBean.latitude
            bean.longtitude = storeBean.longtitude
            bean.location = storeBean.location
            bean.address = storeBean.address
            bean.phone = storeBean.phone

            mRootView.refreshData((position))
        }


    }
    @Subscriber(tag = "event_store_info_delete")
    fun deleteStore(storeBean: StoreBean) {
        LogUtils.d("EVENT_STORE_INFO_DELETE")
        var position = mRootView.listDatas.indexOfFirst { it.id == storeBean.id }
        if (position != -1) {
            LogUtils.d("delete store info: $position   store id: ${storeBean.id}")
            mRootView.listDatas.removeAt(position)
            mRootView.refreshData()
        }
    }

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(null, isLoadMore)
    }

    override fun insertOrUpdateData(data: MutableList<StoreBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun isPreloadEnabled(): Boolean {
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }
}
