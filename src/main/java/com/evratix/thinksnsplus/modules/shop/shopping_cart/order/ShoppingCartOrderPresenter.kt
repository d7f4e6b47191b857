/*
 * Drives cart checkout on top of ShopPayPresenter, which owns the shared paying flow.
 * updateGoodsNum saves one line's new quantity on the server and changes the local line only on
 * success. goPay turns every chosen line into one order request and sends it to the WeChat or the
 * Alipay endpoint, depending on the pay type. It hands the answer to payRest, while refusals and
 * exceptions go to orderRefused and orderException. Addresses load through loadAddresses into the
 * view.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean
import com.evratix.thinksnsplus.modules.shop.goods.order.ShopPayPresenter
import javax.inject.Inject

/**
 * 购物车结算：改数量存回购物车，所选几项一起下单，其余同立即购买的付款
 */
class ShoppingCartOrderPresenter @Inject constructor(rootView: ShoppingCartOrderContract.View) :
        ShopPayPresenter<ShoppingCartOrderContract.View>(rootView), ShoppingCartOrderContract.Presenter {

    override fun payActivity() = mRootView.getCurrentActivity()

    override fun onPayResult(payTag: Int, errorTip: String?) {
        // The pay button is refreshed before the result popup shows.
        mRootView.updatePayButtonState()
        mRootView.showPayResultPop(payTag, errorTip)
    }

    override fun getAddress() = loadAddresses(mRootView::updateDefaultAddress)

    override fun updateGoodsNum(num: Int, dataPosition: Int) {
        // dataPosition indexes the view's cart data, and an out-of-range value throws before any
        // request is sent.
        val line = mRootView.getShoppingCartData()[dataPosition]
        addSubscrebe(mShopRepository.updateShoppingCartNum(line.id, ShoppingCartUpdateRequestBean(num)).subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onSuccess(data: Any) {
                // On failure the line keeps its old quantity and only a snack message shows.
                line.quantity = num
                mRootView.updateGoodsNumSuccess()
            }

            override fun onFailure(message: String?, code: Int) {
                mRootView.showSnackErrorMessage(message)
            }
        }))
    }

    override fun goPay(mPayType: String?, mShoppingCartOrderBeans: ArrayList<ShoppingCartOrderBean>, mGoodsAddressBean: GoodsAddressBean?, userRemark: String?) {
        val logistics = mRootView.isLogistics()
        // A line without a commodity throws here. The address id is sent only for logistics
        // orders, and the last field is 1 with logistics and 2 without.
        val request = ShoppingCartRequestBean(ArrayList(mShoppingCartOrderBeans.map { GoodsRequestBean(it.commodity!!.id, it.quantity, it.commodity_option) }),
                mPayType, 0, userRemark, if (logistics) mGoodsAddressBean?.id?.toInt() else null, if (logistics) 1 else 2)
        // Any other pay type, null included, takes the Alipay path.
        if ("WechatOrder" == mPayType) {
            addSubscrebe(mShopRepository.createShoppingCartOrderByWechat(request).subscribe(object : BaseSubscribeForV2<WXPayInfo>() {
                override fun onSuccess(data: WXPayInfo) {
                    // 不用付钱的订单答的是订单本身，没有微信的预付单
                    payRest(data.prepayid == null, 0, data, null)
                }

                override fun onFailure(message: String?, code: Int) = orderRefused(message, code)

                override fun onException(throwable: Throwable?) = orderException(throwable)
            }))
        } else {
            addSubscrebe(mShopRepository.createShoppingCartOrderByAlipay(request).subscribe(object : BaseSubscribeForV2<GoodsOrderBean>() {
                override fun onSuccess(data: GoodsOrderBean) {
                    // An order with paid_at set counts as already paid, and its trade_no goes on
                    // to payRest.
                    payRest(data.paid_at != null, 0, null, data.trade_no)
                }

                override fun onFailure(message: String?, code: Int) = orderRefused(message, code)

                override fun onException(throwable: Throwable?) = orderException(throwable)
            }))
        }
    }
}
