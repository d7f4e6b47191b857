/*
 * Declares the contract of the goods detail page between GoodsDetailContanerPresenter and its
 * view. The view asks the presenter to load, collect, top, delete, check buying conditions or add
 * to the cart. The presenter answers through the matching View callbacks: updateCurrentGoods,
 * updateCollection, goodsHasBeDeleted, checkBuyConditionSuccess and the snack messages. The
 * Presenter extends IBaseTouristPresenter, which supplies handleTouristControl in the
 * implementation.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean

/**
 * @Describe 商品详情
 */
interface GoodsDetailContanerContract {
    interface View : IBaseView<Presenter> {
        /**
         * 可以评论：选择发文字、图片或视频动态
         */
        fun goSendComment()

        /**
         * The presenter shows this only when updateCurrentGoods is asked with isShowLoading. It
         * calls hideLeftTopLoading on success, on failure and on exception.
         */
        fun showLeftTopLoading()

        fun hideLeftTopLoading()

        fun updateFollowState()

        /**
         * 最近的购买者
         */
        fun showGoodsBuedOrderSubtitles(data: List<UserInfoBean>)

        /**
         * 购买条件查过了；fullCondition 为 true 时不能再买（已达限购）
         */
        fun checkBuyConditionSuccess(data: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean, fullCondition: Boolean = false)

        /**
         * The two flags are passed through unchanged from Presenter.updateCurrentGoods.
         */
        fun updateCurrentGoods(data: GoodsBean, isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean)

        fun updateCollection(collection: Boolean)

        fun updateCurrentGoodsData(mGoodsBean: GoodsBean)

        /**
         * The presenter calls this when a fetched item has deleted_at set, when the fetch fails
         * with code 404, and after deleteGoods succeeds.
         */
        fun goodsHasBeDeleted()

        /**
         * The presenter passes an empty VipConfigBean when the app config holds none.
         */
        fun getVipConfigSuccess(data: VipConfigBean)
    }

    interface Presenter : IBaseTouristPresenter {
        /**
         * 重新取商品；isShowLoading 时左上角转圈
         */
        fun updateCurrentGoods(goods: GoodsBean, isNeedInitViewPager: Boolean, isShowLoading: Boolean, isNeedRefreshBanner: Boolean)

        /**
         * The result arrives through showGoodsBuedOrderSubtitles.
         */
        fun getGoodsOrderSubtitles(goodsId: Long)

        fun checkCanComment(goods: GoodsBean)

        /**
         * 收藏或取消收藏
         */
        fun doCollect(goods: GoodsBean)

        fun share(goods: GoodsBean)

        /**
         * isTop 为 true 时取消全站置顶，否则全站置顶
         */
        fun topAllOrCancel(isTop: Boolean, goods: GoodsBean)

        /**
         * Works like topAllOrCancel, but for the category scope.
         */
        fun topClassifyOrCancel(isTop: Boolean, goods: GoodsBean)

        fun deleteGoods(goods: GoodsBean, isAdmin: Boolean)

        /**
         * The presenter answers with checkBuyConditionSuccess and always passes fullCondition as
         * false.
         */
        fun checkBuyCondition(goods: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean)

        fun addToShoppingCart(goodsId: Long, quantity: Int, option: String?)

        fun getVipCongifgBean()
    }
}
