/*
 * Order-confirmation presenter. goPay turns the screen's choices into a CreatOrderRequestBean and
 * creates the order. It then hands the outcome to ShopPayPresenter, whose result comes back
 * through onPayResult to the view.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import javax.inject.Inject

class GoodsOrderPresenter @Inject constructor(rootView: GoodsOrderContract.View) : ShopPayPresenter<GoodsOrderContract.View>(rootView),
        GoodsOrderContract.Presenter {

    override fun payActivity() = mRootView.getCurrentActivity()

    override fun onPayResult(payTag: Int, errorTip: String?) {
        mRootView.updatePayButtonState()
        mRootView.showPayResultPop(payTag, errorTip)
    }

    override fun getAddress() = loadAddresses(mRootView::updateDefaultAddress)

    /**
     * 积分按页面的算法抵扣：非会员商品、非原价购买时每件 score + 规格加价，以现有积分为限
     */
    override fun goPay(payWay: String?, goods: GoodsBean, quantity: Int, address: GoodsAddressBean?, remark: String?, option: GoodsOptionBean?, isOrigin: Boolean) {
        // Requires a logged-in user.
        val have = AppApplication.getCurrentLoginAuth().user.currency.sum
        // Example: quantity 2, score 100, option extra 20 and a balance of 150 gives min(150, 240)
        // = 150. Original-price purchases and member goods deduct 0.
        val score = if (isOrigin || "member" == goods.type) 0L else Math.min(have, quantity * (goods.score + (option?.extra ?: 0)))
        val logistics = mRootView.isLogistics()
        // Delivery sends the address id and mode 1; self-pickup sends no address and mode 2.
        val request = CreatOrderRequestBean(goods.id, quantity, option?.name, payWay, score.toInt(), remark,
                if (logistics) address?.id else null, if (logistics) 1 else 2)
        addSubscrebe(mShopRepository.createGoodsOrder(request).subscribe(object : BaseSubscribeForV2<GoodsOrderBean?>() {
            override fun onSuccess(data: GoodsOrderBean?) {
                // A set paid_at means nothing is left to pay. WeChat data is passed only for a
                // WeChat order; otherwise the trade number goes on as the Alipay order string.
                payRest(data?.paid_at != null, score, if ("WechatOrder" == payWay) data?.pay_data else null, data?.trade_no)
            }

            override fun onFailure(message: String?, code: Int) {
                orderRefused(message, code)
            }

            override fun onException(throwable: Throwable?) {
                orderException(throwable)
            }
        }))
    }
}
