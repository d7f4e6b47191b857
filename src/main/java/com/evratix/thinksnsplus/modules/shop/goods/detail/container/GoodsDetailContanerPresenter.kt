/*
 * Carries out the goods detail page's actions against ShopRepository and reports the outcome to
 * the view. Every request is registered through addSubscrebe. One-shot actions such as collect,
 * top, delete and add-to-cart go through act, which shows an optional success snack, runs a
 * follow-up, and turns failures into an error snack or handleError. doCollect, checkBuyCondition,
 * addToShoppingCart and checkCanComment first call handleTouristControl and go no further when it
 * returns true. Topping or cancelling a top reloads the item through updateCurrentGoods with every
 * flag false.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.utils.ShopUtils
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class GoodsDetailContanerPresenter @Inject constructor(rootView: GoodsDetailContanerContract.View) : AppBasePresenter<GoodsDetailContanerContract.View>(rootView),
        GoodsDetailContanerContract.Presenter {

    /**
     * Filled by the component after construction, not through the constructor.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository

    /**
     * 服务器给出删除时间的商品显示为已删除
     */
    override fun updateCurrentGoods(goods: GoodsBean, isNeedInitViewPager: Boolean, isShowLoading: Boolean, isNeedRefreshBanner: Boolean) {
        // Without an id, nothing is requested and no loading is shown.
        val id = goods.id ?: return
        if (isShowLoading) {
            mRootView.showLeftTopLoading()
        }
        addSubscrebe(mShopRepository.getGoodsById(id.toString())
                .subscribe(object : BaseSubscribeForV2<GoodsBean?>() {
                    override fun onSuccess(data: GoodsBean?) {
                        // The spinner is hidden before the null check, so a null result still
                        // clears it.
                        mRootView.hideLeftTopLoading()
                        data ?: return
                        mRootView.updateCurrentGoods(data, isNeedInitViewPager, isNeedRefreshBanner)
                        mRootView.updateFollowState()
                        // The view first receives the deleted item's data and then
                        // goodsHasBeDeleted.
                        if (!data.deleted_at.isNullOrEmpty()) {
                            mRootView.goodsHasBeDeleted()
                        }
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.hideLeftTopLoading()
                        // A 404 counts as a deleted item. Any other failure shows the server's
                        // message.
                        if (code == 404) {
                            mRootView.goodsHasBeDeleted()
                        } else {
                            mRootView.showSnackErrorMessage(message)
                        }
                    }

                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        mRootView.hideLeftTopLoading()
                        handleError(throwable)
                    }
                }))
    }

    override fun getGoodsOrderSubtitles(goodsId: Long) {
        // The repository leaves both schedulers to the caller here.
        addSubscrebe(mShopRepository.getGoodsOrderSubtitles(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<MutableList<UserInfoBean>>() {
                    // There is no failure override here, so on error the view is never called and
                    // keeps its old subtitles.
                    override fun onSuccess(data: MutableList<UserInfoBean>) {
                        mRootView.showGoodsBuedOrderSubtitles(data)
                    }
                }))
    }

    override fun checkCanComment(goods: GoodsBean) {
        if (!handleTouristControl()) {
            mRootView.goSendComment()
        }
    }

    override fun doCollect(goods: GoodsBean) {
        if (handleTouristControl()) {
            return
        }
        // Example: isLiked true gives collect false, so uncollectGoods is sent; on success the
        // view sees uncollect_success and then updateCollection(false). goods.isLiked is not
        // changed here, so the next toggle flips only if something else updates the bean.
        val collect = !goods.isLiked
        val id = goods.id.toString()
        act(if (collect) mShopRepository.collectGoods(id) else mShopRepository.uncollectGoods(id),
                if (collect) R.string.collect_success else R.string.uncollect_success) {
            mRootView.updateCollection(collect)
        }
    }

    override fun share(goods: GoodsBean) {
        // Uses the presenter's mContext, which the component sets to the Application.
        ShopUtils.shareGoods(mContext, goods)
    }

    override fun topAllOrCancel(isTop: Boolean, goods: GoodsBean) {
        // As in the contract, isTop true means cancel, so it is passed on as isCancel.
        top(goods, TOP_ALL, isTop)
    }

    override fun topClassifyOrCancel(isTop: Boolean, goods: GoodsBean) {
        top(goods, TOP_CATEGORY, isTop)
    }

    private fun top(goods: GoodsBean, type: String, isCancel: Boolean) {
        val id = goods.id ?: return
        // No success snack is shown. On success, the item is reloaded without a loading spinner,
        // without a pager reset and without a banner refresh.
        act(mShopRepository.topGoods(id, type, isCancel), null) {
            updateCurrentGoods(goods, false, false, false)
        }
    }

    /**
     * 删除成功的提示消失后页面关闭（见 snackViewDismissWhenTimeOut）
     */
    override fun deleteGoods(goods: GoodsBean, isAdmin: Boolean) {
        // Unlike the other user actions, this does no tourist check.
        act(mShopRepository.deleteGoodsById(goods.id.toString()), R.string.delete_success) {
            mRootView.goodsHasBeDeleted()
        }
    }

    /**
     * 以服务器上的商品为准：它带回的购买条件就是还没完成的
     */
    override fun checkBuyCondition(goods: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean) {
        if (handleTouristControl()) {
            return
        }
        addSubscrebe(mShopRepository.getGoodsById(goods.id.toString())
                .subscribe(object : BaseSubscribeForV2<GoodsBean?>() {
                    override fun onSuccess(data: GoodsBean?) {
                        // The item just fetched replaces the passed one. A null result falls back
                        // to the goods passed in.
                        mRootView.checkBuyConditionSuccess(data ?: goods, isFromOrigin, isAddShoppingCart, false)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                    }
                }))
    }

    override fun addToShoppingCart(goodsId: Long, quantity: Int, option: String?) {
        if (handleTouristControl()) {
            return
        }
        // toInt keeps only the low 32 bits of the Long, so an id above Int.MAX_VALUE would be sent
        // as a different number. The empty follow-up means success shows only the snack.
        act(mShopRepository.addShoppingCartNum(goodsId.toInt(), quantity, option), R.string.add_to_shopping_cart_success) {}
    }

    /**
     * 会员配置随站点配置在启动时载入；还没有时按未开启处理
     */
    override fun getVipCongifgBean() {
        // This reads stored data synchronously and makes no request.
        mRootView.getVipConfigSuccess(AppConfigDataHandler.getInstance().vipConfig ?: VipConfigBean())
    }

    /**
     * 一次操作：成功时提示 success（有的话）再做 then，失败时提示服务器的说明
     */
    private fun act(request: Observable<Any>, success: Int?, then: () -> Unit) {
        // Each repository call passed in must be an Observable<Any>.
        addSubscrebe(request.subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(data: Any) {
                // With success null, no snack appears, but then still runs.
                success?.let { mRootView.showSnackSuccessMessage(mContext.getString(it)) }
                then()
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

    companion object {
        /**
         * Sent as the type argument of topGoods: TOP_ALL for the whole site and TOP_CATEGORY for
         * the item's category.
         */
        const val TOP_ALL = "all"
        const val TOP_CATEGORY = "category"
    }
}
