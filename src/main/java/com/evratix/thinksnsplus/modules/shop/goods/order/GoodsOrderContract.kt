/*
 * Contract for the order-confirmation screen. The view reports the purchase choices and shows pay
 * outcomes and addresses. The presenter loads addresses and runs order creation and payment in one
 * goPay call.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.app.Activity
import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow

/**
 * 确认订单：收货地址、数量、规格、配送方式、留言，积分抵扣后其余经支付方式付款
 */
interface GoodsOrderContract {

    interface View : IBaseView<Presenter> {
        /**
         * True when buying at the original price, which removes the score deduction in the
         * presenter.
         */
        fun checkIsBuyOrigin(): Boolean

        fun getCurrentActivity(): Activity

        /**
         * true 快递配送，false 到店自提
         */
        fun isLogistics(): Boolean

        fun showBuyingReadingPop(des: String, listener: PayReadingPopWindow.CenterPopWindowItemClickListener)

        fun showGoodsBuyLimitPop(tipStr: String)

        /**
         * payTag 为 GoodsOrderFragment.PAY_SUCCEED / PAY_FAILED / PAY_INSUFFICIENT
         */
        fun showPayResultPop(payTag: Int, errorTipStr: String?)

        /**
         * GoodsOrderPresenter calls this just before showPayResultPop.
         */
        fun updatePayButtonState()

        fun updateDefaultAddress(goodsAddressBeans: List<GoodsAddressBean>)
    }

    interface Presenter : IBaseTouristPresenter {
        fun getAddress()

        /**
         * Widens the Int and delegates to the Long overload.
         */
        fun currency2Fen(currency: Int): Long = currency2Fen(currency.toLong())

        /**
         * 下单并支付，payWay 为 "WechatOrder" 或 "AlipayOrder"，无需付款时为空
         */
        fun goPay(payWay: String?, goods: GoodsBean, quantity: Int, address: GoodsAddressBean?, remark: String?, option: GoodsOptionBean?, isOrigin: Boolean)
    }
}
