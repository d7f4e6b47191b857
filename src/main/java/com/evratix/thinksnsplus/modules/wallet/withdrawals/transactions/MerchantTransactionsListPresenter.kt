/*
 * Loads the merchant's transactions and current wallet for the list view. requestNetData pages by
 * offset. A refresh starts at 0 and also reloads user info, while a load-more starts at the number
 * of items already listed. Cache loading always reports an empty list, and nothing is stored
 * locally. updateUserInfo replaces the cached login user before pushing balance and frozen amount
 * to the view. An event-bus post tagged event_update_user_wallet triggers the same reload.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions

import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantTransactionsBean
import com.evratix.thinksnsplus.data.source.repository.BillRepository

import javax.inject.Inject

import org.simple.eventbus.Subscriber

import rx.Subscription

class MerchantTransactionsListPresenter @Inject constructor(rootView: MerchantTransactionsListContract.View): AppBasePresenter<MerchantTransactionsListContract.View>(rootView), MerchantTransactionsListContract.Presenter
{

    @Inject
    lateinit var mBillRepository: BillRepository

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean)
    {
        // No cache exists: an empty list is reported, so only network data fills the list.
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    // Returning false means fetched transactions are never persisted.
    override fun insertOrUpdateData(data: MutableList<MerchantTransactionsBean>, isLoadMore: Boolean) = false

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean)
    {
        if (!isLoadMore)
        {
            updateUserInfo()
        }
        // The offset is the current item count: with 20 items shown, a load-more requests from 20.
        val next = if (isLoadMore)
        {
            mRootView.listDatas.size
        }else{
            0
        }

        val subscription: Subscription = mBillRepository
                .getTransactionList(next)
                .subscribe(object : com.evratix.thinksnsplus.base.BaseSubscribeForV2<List<MerchantTransactionsBean>?>() {
                    override fun onSuccess(data: List<MerchantTransactionsBean>?) {
                        // A null list is passed through unchanged, and the base list view decides
                        // how to treat it.
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                    // Server failures only show the message. Exceptions go to onResponseError with
                    // the same isLoadMore flag.
                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showMessage(message)
                    }

                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable,isLoadMore)
                    }
                })

        addSubscrebe(subscription)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean)
    {

    }

    override fun useEventBus() = true

    override fun updateUserInfo()
    {
        val subscribe = userInfoRepository.currentLoginUserInfo
                .subscribe(object : com.evratix.thinksnsplus.base.BaseSubscribeForV2<UserInfoBean>()
                {
                    override fun onSuccess(data: UserInfoBean) {
                        // Replacing the cached user means a later initData reads the fresh wallet
                        // too.
                        AppApplication.getCurrentLoginAuth().user = data
                        mRootView.updateBalance(data.wallet?.let {wallet->
                            ConvertUtils.fen2yuanD(wallet.balance) to ConvertUtils.fen2yuan(wallet.frozen_amount ?: "0")
                        } ?: (0.0 to 0.0))

                    }

                    override fun onFailure(message: String, code: Int) {
                        mRootView.showSnackWarningMessage(message)
                    }

                    // Errors are printed and then handled by the base presenter, without updating
                    // the balance.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@MerchantTransactionsListPresenter.handleError(e)
                    }
                })

        addSubscrebe(subscribe)
    }

    // Any post on this tag reloads the whole user from the server rather than using the posted
    // value.
    @Subscriber(tag = "event_update_user_wallet")
    fun updateUserWallet(balance: String)
    {
        updateUserInfo()
    }
}
