/*
 * Loads pages of nearby merchants from ShopRepository, using the view's position, keyword and
 * current list size. It sends follow changes through BaseDynamicRepository and reports each result
 * back to the view. Nothing is cached: the cache step answers with an empty list, and
 * insertOrUpdateData stores nothing.
 */
package com.evratix.thinksnsplus.modules.merchant

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.base.ListPageSubscriber
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.NearbyMerchantBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import java.util.ArrayList
import javax.inject.Inject

/**
 * 附近的商家：按当前位置由近到远，可按关键字搜索；关注或取消关注商家
 */
class NearbyMerchantPresenter @Inject constructor(rootView: NearbyMerchantContract.View) : AppBasePresenter<NearbyMerchantContract.View>(rootView),
        NearbyMerchantContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // Paging is by offset, and maxId is ignored. A refresh starts at 0; a load-more continues
        // from the rows already shown, so 20 loaded rows give offset 20.
        val offset = if (isLoadMore) mRootView.listDatas.size.toLong() else 0L
        // With no current position, latitude and longitude are sent as null. An empty keyword is
        // sent as null, so an empty search and no search make the same request.
        addSubscrebe(mShopRepository.getNearbyMerchantList(mRootView.currentLatLng?.latitude, mRootView.currentLatLng?.longitude,
                mRootView.keyWord?.takeIf { it.isNotEmpty() }, offset, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribe(ListPageSubscriber(mRootView, isLoadMore)))
    }

    override fun followUser(position: Int, user: UserInfoBean) {
        // On success only the row at position is updated. On failure the server message is shown
        // in a snackbar; exceptions go to handleError.
        addSubscrebe(mBaseDynamicRepository.handleFollow(user)
                .subscribe(object : BaseSubscribeForV2<UserInfoBean>() {
                    override fun onSuccess(data: UserInfoBean) {
                        mRootView.updateFollowState(position)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        handleError(throwable)
                    }
                }))
    }

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // Answers at once with an empty list, so no cached rows appear before the network page
        // arrives.
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    override fun insertOrUpdateData(data: MutableList<NearbyMerchantBean>, isLoadMore: Boolean) = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}
}
