/*
 * Loads the express tracking list for the view's current order and sends each result or error back
 * through the list-view callbacks. It also confirms receipt or pickup against ShopRepository. It
 * decides whether the goods may be commented on from the server order and from local unsent
 * dynamics. An event-bus handler marks the order as commented once a matching dynamic arrives with
 * a positive id. Every subscription goes through addSubscrebe, and only the express request is
 * also kept in a field so a newer request can cancel it.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.PickUpRequestBean
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import javax.inject.Inject
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@FragmentScoped
class OrderDetailPresenter @Inject constructor(rootView: OrderDetailContract.View):
        AppBasePresenter<OrderDetailContract.View>(rootView ) , OrderDetailContract.Presenter {

    /**
     * Field-injected after construction, so it must not be used inside the constructor.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mDynamicDetailBeanV2GreenDao: DynamicDetailBeanGreenDaoImpl

    /**
     * Holds only the latest express request, so requestNetData can cancel it before starting
     * another.
     */
    private var subscription: Subscription? = null

    /**
     * Nothing is cached locally; a null result is reported at once, matching insertOrUpdateData
     * storing nothing.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(null,isLoadMore)
    }

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {

        // Cancelling first stops a stale refresh or load-more response from reaching the list
        // after a newer request.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
        // The `?.id!!` throws NullPointerException if the view has no order or the order id is
        // null.
        subscription =
                mShopRepository.getExpressList(mRootView.getGoodOrder()?.id!!)
                        .subscribe(object : BaseSubscribeForV2<List<ExpressInfoBean>>() {
                            override fun onSuccess(data: List<ExpressInfoBean>) {
                                mRootView.onNetResponseSuccess(data, isLoadMore)
                            }

                            override fun onException(throwable: Throwable?) {
                                super.onException(throwable)
                                mRootView.onResponseError(throwable, isLoadMore)
                            }

                            // A failure carries a message and code rather than a Throwable, so
                            // null is passed as the error.
                            override fun onFailure(message: String?, code: Int) {
                                super.onFailure(message, code)
                                mRootView.onResponseError(null, isLoadMore)
                            }

                        })

        addSubscrebe(subscription)
    }

    /**
     * No tracking data is persisted; this always reports false.
     */
    override fun insertOrUpdateData(data: List<ExpressInfoBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    /**
     * Re-fetches the order from the server instead of trusting the passed bean. It opens the
     * comment screen only when comment_id is 0; a comment_id of 5, for example, does nothing.
     * Errors get only the base subscriber's handling.
     */
    override fun checkCanSendingComment(goodsOrderBean: GoodsOrderBean) {
        addSubscrebe(
                mShopRepository.getGoddsOrderById(goodsOrderBean.id)
                        .subscribe(object : BaseSubscribeForV2<GoodsOrderBean>() {
                            override fun onSuccess(data: GoodsOrderBean) {
                                if (data.comment_id == 0L) {
                                    mRootView.goSendGoodsComment(goodsOrderBean)
                                }
                            }
                        })
        )
    }

    /**
     * Runs synchronously on the calling thread. Drafts whose commodity is null never match,
     * because the null mall_order_id compares unequal to the order id.
     */
    override fun checkSendingOrSendFailedComment(goodsOrderBean: GoodsOrderBean): Boolean {

        val draftDynamics =
                mDynamicDetailBeanV2GreenDao.getUnsentDynamics(
                        AppApplication.getMyUserId(), 0L)
        if (draftDynamics.any { it.commodity?.mall_order_id == goodsOrderBean.id }) {
            return true
        }
        return false
    }

    /**
     * On success receipt_at is set locally to the current epoch milliseconds as a string, so the
     * view can show the order as received without re-fetching. Exceptions go through handleError,
     * and server failures show their message.
     */
    override fun confirmOrder(goodsOrderBean: GoodsOrderBean) {
        addSubscrebe(
                mShopRepository.orderConfirm(goodsOrderBean.id)
                        .subscribe(object : BaseSubscribeForV2<Any?>() {
                            override fun onSuccess(data: Any?) {
                                goodsOrderBean.receipt_at = System.currentTimeMillis().toString()
                                mRootView.confirmOrderSuccess(goodsOrderBean)
                            }

                            override fun onException(throwable: Throwable?) {
                                super.onException(throwable)
                                handleError(throwable)
                            }

                            override fun onFailure(message: String?, code: Int) {
                                super.onFailure(message, code)
                                mRootView.showSnackErrorMessage(message)
                            }
                        })
        )
    }


    /**
     * Runs on the posting thread. It acts only for a buyer's order (not a sale order) and a
     * dynamic with a commodity and an id above 0. A null id counts as 0 and is ignored.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "event_send_dynamic_to_List")  // 更新动态状态
    fun handleSendDynamic(dynamicBean: DynamicDetailBean) {
        // 当前实体不为空
        if (!mRootView.mIsSaleOrder && (dynamicBean.id?.toLong() ?: 0L) > 0L && dynamicBean.commodity != null) {
            // Without subscribeOn, the comparison runs on the subscribing thread. The later
            // observeOn to the main thread decides where the view is touched.
            addSubscrebe(Observable.just(dynamicBean)
                    .map { dynamicBean.commodity.mall_order_id == mRootView.getGoodOrder()?.id }
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it) {
                            mRootView.showSnackSuccessMessage(mContext.getString(R.string.goods_comment_success))
                            // Any nonzero comment_id counts as commented, which matches the 0
                            // check in checkCanSendingComment. initViewData then redraws the
                            // screen with the new state.
                            mRootView.getGoodOrder()?.comment_id = 1
                            mRootView.initViewData()
                        }
                    }, {
                        it.printStackTrace()
                    }))
        }
    }

    /**
     * Loading appears on subscribe, and callbacks are moved to the main thread. Each callback
     * hides the loading before doing anything else. Success is reported with the same receipt_at
     * stamp and callback as confirmOrder.
     */
    override fun pickUpOrder(goodsOrderBean: GoodsOrderBean, pickTradeNo: String) {
        addSubscrebe(
                mShopRepository.orderPick(goodsOrderBean.id, PickUpRequestBean(pickTradeNo))
                        .doOnSubscribe { mRootView.showCenterLoading("确认中") }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseSubscribeForV2<Any?>() {
                            override fun onSuccess(data: Any?) {
                                mRootView.hideCenterLoading()
                                goodsOrderBean.receipt_at = System.currentTimeMillis().toString()
                                mRootView.confirmOrderSuccess(goodsOrderBean)
                            }

                            override fun onException(throwable: Throwable?) {
                                super.onException(throwable)
                                mRootView.hideCenterLoading()
                                handleError(throwable)
                            }

                            override fun onFailure(message: String?, code: Int) {
                                super.onFailure(message, code)
                                mRootView.hideCenterLoading()
                                mRootView.showSnackErrorMessage(message)
                            }
                        })
        )
    }
    /**
     * Visibility changes trigger nothing here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }



    /**
     * Opts this presenter into the event bus that handleSendDynamic listens on.
     */
    override fun useEventBus() = true

    /**
     * Reports caching as enabled, even though requestCacheData stores and returns nothing.
     */
    override fun isCacheEnabled(): Boolean {
        return true
    }
}
