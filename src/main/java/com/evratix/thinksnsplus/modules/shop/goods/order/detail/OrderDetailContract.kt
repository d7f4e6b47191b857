/*
 * Backs an order detail screen whose list rows are the order's express tracking entries
 * (ExpressInfoBean). The view supplies the current order and a sale-order flag, and the presenter
 * reads both. The presenter checks whether the goods can be commented on, confirms receipt or
 * pickup, and reports success back through confirmOrderSuccess.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

interface OrderDetailContract {

    interface View : ITSListView<ExpressInfoBean, Presenter> {
        fun confirmOrderSuccess(goodsOrderBean: GoodsOrderBean)
        /**
         * The default body is empty, so implementers that do not override it ignore the call.
         */
        fun goSendGoodsComment(goodsOrderBean: GoodsOrderBean){}
        var mIsSaleOrder: Boolean

        /**
         * Nullable, but the presenter loads tracking data with a non-null assertion on this
         * order's id.
         */
        fun getGoodOrder(): GoodsOrderBean?

        fun initViewData()
    }

    interface Presenter : ITSListPresenter<ExpressInfoBean> {

        /**
         * 检查商品是否已经评论过
         * @param goodsOrderBean 需要评论的商品
         */
        fun checkCanSendingComment(goodsOrderBean: GoodsOrderBean)

        /**
         * 查看商品是否待发送或者发送失败
         * @return true 是 ，false 否
         */
        fun checkSendingOrSendFailedComment(goodsOrderBean: GoodsOrderBean): Boolean

        /**
         * 确认收货
         */
        fun confirmOrder(goodsOrderBean: GoodsOrderBean)

        fun pickUpOrder(goodsOrderBean: GoodsOrderBean, pickTradeNo: String)
    }
}
