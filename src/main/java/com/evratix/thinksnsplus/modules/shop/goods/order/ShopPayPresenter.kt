/*
 * Shared payment step for shop orders. A subclass creates the order, then calls payRest, which
 * records the score spent. payRest then either succeeds at once, sends a WeChat pay request and
 * waits for an event-bus result, or runs Alipay's blocking PayTask off the main thread. Subclasses
 * must supply payActivity for Alipay and onPayResult to receive outcomes. waitingWx and scoreUsed
 * carry state from payRest to the later result, so payRest must run before any result for that
 * order is handled.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.evratix.baseproject.config.UmengConfig
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.WXPayResult
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import javax.inject.Inject
import org.simple.eventbus.Subscriber
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 商城订单的付款：订单已建好，其余金额交给微信或支付宝；结果以 GoodsOrderFragment 的 PAY_* 交给 onPayResult。
 * 成功时本地扣掉下单用的积分。
 */
abstract class ShopPayPresenter<V : IBaseView<*>>(rootView: V) : AppBasePresenter<V>(rootView) {
    @Inject
    lateinit var mShopRepository: ShopRepository

    /**
     * True only between sending a WeChat request and receiving its first result.
     */
    private var waitingWx = false
    private var scoreUsed = 0L

    abstract fun payActivity(): Activity

    abstract fun onPayResult(payTag: Int, errorTip: String?)

    /**
     * Registers on the event bus so wxPayResult receives WeChat results.
     */
    override fun useEventBus() = true

    /**
     * The user's addresses go to show; a refusal shows its message.
     */
    protected fun loadAddresses(show: (List<GoodsAddressBean>) -> Unit) {
        addSubscrebe(mShopRepository.getAddressList().subscribe(object : BaseSubscribeForV2<MutableList<GoodsAddressBean>>() {
            override fun onSuccess(data: MutableList<GoodsAddressBean>) {
                show(data)
            }

            override fun onFailure(message: String?, code: Int) {
                mRootView.showSnackErrorMessage(message)
            }
        }))
    }

    /**
     * 订单已付清（积分足够）时直接成功；否则微信用 wxInfo，支付宝用 alipayOrder 订单串
     */
    fun payRest(paid: Boolean, score: Long, wxInfo: WXPayInfo?, alipayOrder: String?) {
        // Stored before branching because success may arrive later through wxPayResult.
        scoreUsed = score
        when {
            paid -> paySucceed()
            wxInfo != null -> {
                // Set before sending so a quick result event is not ignored.
                waitingWx = true
                val api = WXAPIFactory.createWXAPI(mContext, UmengConfig.WEIXIN_APPID, true)
                api.registerApp(UmengConfig.WEIXIN_APPID)
                api.sendReq(PayReq().apply {
                    appId = UmengConfig.WEIXIN_APPID
                    partnerId = wxInfo.partnerid
                    prepayId = wxInfo.prepayid
                    packageValue = wxInfo.packagestr
                    nonceStr = wxInfo.noncestr
                    timeStamp = wxInfo.timestamp
                    sign = wxInfo.sign
                })
            }
            else -> addSubscrebe(Observable.just(alipayOrder)
                    .observeOn(Schedulers.io())
                    .map { PayTask(payActivity()).payV2(it, true) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Either of the two listed status strings counts as success. Any other
                        // status fails with the returned memo, and an exception fails with its
                        // message.
                        if (it["resultStatus"] == "9000" || it["resultStatus"] == "8000") paySucceed()
                        else onPayResult(GoodsOrderFragment.PAY_FAILED, it["memo"])
                    }, { onPayResult(GoodsOrderFragment.PAY_FAILED, it.message) }))
        }
    }

    /**
     * 下单失败：402 为积分不足
     */
    fun orderRefused(message: String?, code: Int) {
        // Any other code, such as 500, becomes PAY_FAILED with the server message.
        onPayResult(if (code == 402) GoodsOrderFragment.PAY_INSUFFICIENT else GoodsOrderFragment.PAY_FAILED, message)
    }

    fun orderException(throwable: Throwable?) {
        // The throwable's details are not shown; the user sees the network error text.
        onPayResult(GoodsOrderFragment.PAY_FAILED, mContext.getString(R.string.ts_err_net_not_work))
    }

    private fun paySucceed() {
        // With a balance of 500 and scoreUsed 150, the local balance becomes 350; with no
        // logged-in user nothing changes.
        AppApplication.getCurrentLoginAuth()?.user?.currency?.let { it.sum = it.sum - scoreUsed }
        onPayResult(GoodsOrderFragment.PAY_SUCCEED, null)
    }

    @Subscriber(tag = "event_wx_pay_result")
    fun wxPayResult(wxPayResult: WXPayResult) {
        // Events arriving while no request is pending, repeats included, are dropped; the flag is
        // cleared before the result is handled.
        if (!waitingWx) return
        waitingWx = false
        if (wxPayResult.code == 0) paySucceed() else onPayResult(GoodsOrderFragment.PAY_FAILED, null)
    }
}
