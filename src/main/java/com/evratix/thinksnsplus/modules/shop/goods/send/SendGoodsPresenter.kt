/*
 * Serves the goods form by subscribing to shop and system repository calls and handing each result
 * to the matching view callback. Each network call goes through request, which registers the
 * subscription, shows a snackbar on a server failure and passes exceptions to handleError.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SendGoodsPresenter @Inject constructor(rootView: SendGoodsContract.View) : AppBasePresenter<SendGoodsContract.View>(rootView),
        SendGoodsContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository

    @Inject
    lateinit var mSystemRepository: SystemRepository

    override fun checkMerchantInfo(needGoNextPage: Boolean) {
        request(mShopRepository.checkMerchantInfo()) { mRootView.checkMerchantSuccess(it, needGoNextPage) }
    }

    /**
     * Delegates to the Long overload and narrows with toInt, which keeps the low 32 bits of a
     * result beyond Int range.
     */
    override fun currency2Fen(currency: Int): Int = currency2Fen(currency.toLong()).toInt()

    /**
     * 会员配置随站点配置在启动时载入；还没有时向服务器取
     */
    override fun checkVipConfig() {
        request(mSystemRepository.getVipConfig()) { mRootView.getVipConfigSuccess(it) }
    }

    override fun getGoodsCategory() {
        // The result moves to the main thread before the view sees it, and the list is copied into
        // a new ArrayList.
        request(mShopRepository.getGoodsCategories().observeOn(AndroidSchedulers.mainThread())) {
            mRootView.updateGoodsCategories(ArrayList<GoodsCategoriesBean>(it))
        }
    }

    private fun <T> request(observable: Observable<T>, then: (T) -> Unit) {
        addSubscrebe(observable.subscribe(object : BaseSubscribeForV2<T>() {
            override fun onSuccess(data: T) {
                then(data)
            }

            // The base failure handling runs first, then the message goes to the view.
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
}
