/*
 * Declares the contract between the cart order fragment and its presenter. The view supplies cart
 * data, the host activity and the logistics flag, and shows payment, reading and buy-limit popups.
 * The presenter loads addresses, changes quantities by position and starts payment.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.app.Activity
import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow

interface ShoppingCartOrderContract {

    interface View : IBaseView<Presenter> {

        fun getShoppingCartData(): ArrayList<ShoppingCartOrderBean>

        fun showPayResultPop(payTag: Int, errorTipStr: String? = null)

        fun updateGoodsNumSuccess()

        fun showBuyingReadingPop(des: String, l: PayReadingPopWindow.CenterPopWindowItemClickListener)

        fun updatePayButtonState()

        fun updateDefaultAddress(goodsAddressBeans: List<GoodsAddressBean>)

        fun getCurrentActivity(): Activity

        fun isLogistics(): Boolean
        fun showGoodsBuyLimitPop(tipStr: String)

    }

    interface Presenter : IBaseTouristPresenter {

        fun getAddress()

        fun updateGoodsNum(num: Int, dataPosition: Int)

       /**
        * The address may be null, since the screen can be opened without one, and userRemark may
        * be left out.
        */
       fun goPay(mPayType: String?, mShoppingCartOrderBeans: ArrayList<ShoppingCartOrderBean>, mGoodsAddressBean: GoodsAddressBean?, userRemark: String?=null)
    }
}
