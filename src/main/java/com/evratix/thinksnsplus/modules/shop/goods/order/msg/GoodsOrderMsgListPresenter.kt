/*
 * Loads the shop orders for a list fragment and acts on them. requestNetData fetches pages for the
 * view's userType. Confirm, pickup, delete and the comment check each call ShopRepository and
 * report back through the view. No cache is kept: cached data is always an empty list and nothing
 * is stored. Confirm and pickup share one subscriber, which marks the order as received locally on
 * success. Whether a comment is still waiting to be sent is judged from the local store of unsent
 * dynamics.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.PickUpRequestBean
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import javax.inject.Inject

/**
 * 订单列表：卖家（userType "shopkeeper"）的售出订单或买家（"user"）的购买记录
 */
class GoodsOrderMsgListPresenter @Inject constructor(rootView: GoodsOrderMsgListContract.View) :
        AppBasePresenter<GoodsOrderMsgListContract.View>(rootView), GoodsOrderMsgListContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mDynamicDetailBeanV2GreenDao: DynamicDetailBeanGreenDaoImpl

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // Always empty, so the list fills only after the network request.
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    /**
     * Returning false reports that nothing was stored.
     */
    override fun insertOrUpdateData(data: MutableList<GoodsOrderBean>, isLoadMore: Boolean) = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // The null arguments leave the other filters unset. maxId is sent only on load more, so a
        // refresh starts again from the first page.
        addSubscrebe(mShopRepository.getMyOrderList(mRootView.userType, null, null, null, null, null, null, null, null, null,
                if (isLoadMore) maxId else null, TSListFragment.DEFAULT_PAGE_SIZE.toInt())
                .subscribe(object : BaseSubscribeForV2<MutableList<GoodsOrderBean>>() {
                    override fun onSuccess(data: MutableList<GoodsOrderBean>) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        // A failure shows the server message and then clears the loading state
                        // with a null throwable; an exception only clears the loading state.
                        mRootView.showSnackErrorMessage(message)
                        mRootView.onResponseError(null, isLoadMore)
                    }

                    override fun onException(throwable: Throwable?) {
                        mRootView.onResponseError(throwable, isLoadMore)
                    }
                }))
    }

    override fun confirmOrdre(position: Int) {
        // position indexes the view's listDatas; the list must still hold that index when this is
        // called.
        val order = mRootView.listDatas[position]
        addSubscrebe(mShopRepository.orderConfirm(order.id).subscribe(received(order, position)))
    }

    override fun pickUpOrder(goodsOrderBean: GoodsOrderBean, pickTradeNo: String, position: Int) {
        addSubscrebe(mShopRepository.orderPick(goodsOrderBean.id, PickUpRequestBean(pickTradeNo)).subscribe(received(goodsOrderBean, position)))
    }

    /**
     * On success receipt_at becomes the current millis as a string. It is non-empty, so
     * OrderDetailHeader treats the order as received. On failure the order is left unchanged.
     */
    private fun received(order: GoodsOrderBean, position: Int) = object : BaseSubscribeForV2<Any>() {
        override fun onSuccess(data: Any) {
            order.receipt_at = System.currentTimeMillis().toString()
            mRootView.confirmOrderSuccess(position)
        }

        override fun onFailure(message: String?, code: Int) {
            mRootView.showSnackErrorMessage(message)
        }
    }

    /**
     * 删除只对自己一方生效：买家删 user_deleted，卖家删 shop_deleted
     */
    override fun deleteOrder(position: Int) {
        val order = mRootView.listDatas[position]
        // Any userType other than "shopkeeper" is treated as the buyer.
        val seller = "shopkeeper" == mRootView.userType
        // The seller sends (id, null, null, null, 1) and the buyer sends (id, null, null, 1,
        // null).
        addSubscrebe(mShopRepository.deleteGoddsOrderById(order.id, null, null, if (seller) null else 1, if (seller) 1 else null)
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any) {
                        // Removed by object rather than by position, so the right order goes even
                        // if the list shifted while the request ran.
                        mRootView.listDatas.remove(order)
                        mRootView.refreshData()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        mRootView.showSnackErrorMessage(message)
                    }
                }))
    }

    override fun checkCanSendingComment(goodsOrderBean: GoodsOrderBean) {
        addSubscrebe(mShopRepository.getGoddsOrderById(goodsOrderBean.id).subscribe(object : BaseSubscribeForV2<GoodsOrderBean?>() {
            override fun onSuccess(data: GoodsOrderBean?) {
                // Only a fetched comment_id of exactly 0 opens the comment screen; a null result
                // or any other id does nothing.
                if (data?.comment_id == 0L) {
                    mRootView.goSendGoodsComment(goodsOrderBean)
                }
            }
        }))
    }

    override fun checkSendingOrSendFailedComment(goodsOrderBean: GoodsOrderBean): Boolean {
        // Scans the current user's unsent dynamics and returns true when any of them belongs to an
        // order with this order's id.
        return mDynamicDetailBeanV2GreenDao.getUnsentDynamics(AppApplication.getMyUserId(), 0L)
                .any { it.commodity?.mall_order_id == goodsOrderBean.id }
    }
}
