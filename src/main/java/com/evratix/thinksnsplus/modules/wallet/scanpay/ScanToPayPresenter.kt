/*
 * Runs scan-to-pay. It creates a payment order for the chosen channel, hands it to the Alipay or
 * WeChat SDK and reports the outcome to the view. The Alipay path finishes inside one Rx chain:
 * payV2 blocks until the user is done, then the result is verified with the server and the current
 * user info is reloaded before paySuccess is called. The WeChat path only opens WeChat, and its
 * result arrives later as a tagged event-bus message, which is why useEventBus returns true. Both
 * paths turn the pay button off when the chain is subscribed and back on when it terminates.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay

import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evratix.baseproject.config.UmengConfig
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.WXPayResult
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoBean
import com.evratix.thinksnsplus.data.source.repository.BillRepository
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository
import javax.inject.Inject
import org.simple.eventbus.Subscriber
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ScanToPayPresenter @Inject constructor(rootView: ScanToPayContract.View) : AppBasePresenter<ScanToPayContract.View>(rootView), ScanToPayContract.Presenter {

    /**
     * Field-injected repositories are lateinit, so they must be injected before any presenter
     * method runs.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository
    @Inject
    lateinit var mBillRepository: BillRepository
    @Inject
    lateinit var mUserInfoRepository: UserInfoRepository

    /**
     * The channel must match one of these two strings exactly; any other value does nothing, with
     * no order, no loading message and no button change.
     */
    override fun createReceiveCodePayOrder(channel: String, amount: Long, userId: Long) {
        if (channel == "AlipayOrder") {
            createReceiveCodePayOrderAliPay(channel, amount, userId)
        } else if (channel == "WechatOrder") {
            createReceiveCodePayOrderWXPay(channel, amount, userId)
        }
    }

    override fun createReceiveCodePayOrderAliPay(channel: String, amount: Long, userId: Long) {
        addSubscrebe(mBillRepository.createScanPayOrderAliPay(channel, amount, userId)
                .doOnSubscribe {
                    baseView.updateBtnState(false)
                    baseView.showSnackLoadingMessage(application.getString(R.string.scan_code_apy_create_order))
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap { baseJsonV2 ->
                    LogUtils.d("createScanPayOrderAliPay json result : $baseJsonV2")
                    // Data is treated as the Alipay order string. If it is null or empty, the
                    // response passes straight through and payment is skipped, but the next
                    // flatMap still reloads the user, so the view reports success.
                    val orderInfo = baseJsonV2.data as String?
                    LogUtils.d("orderInfo: $orderInfo")
                    if (TextUtils.isEmpty(orderInfo)) {
                        return@flatMap Observable.just(baseJsonV2)
                    } else {
                        // PayTask needs the current activity, and payV2 blocks until the Alipay
                        // screen returns, so it runs after observeOn(io) rather than on the main
                        // thread.
                        val aliPay = PayTask(baseView.currentActivity)
                        val map = aliPay.payV2(orderInfo, true)
                        LogUtils.d("alipay payV2Result: $map")
                        return@flatMap Observable.just(map)
                                .flatMap { map ->
                                    LogUtils.d("pay task result: $map")
                                    // Verification runs only for resultStatus "9000". Any other
                                    // status fails the chain with the memo as the message, which
                                    // onError then shows.
                                    if ("9000" == map["resultStatus"]) {
                                        mBillRepository.aliPayVerify(map["memo"],map["result"],map["resultStatus"])
                                    }else{
                                        Observable.error(IllegalArgumentException(map["memo"]))
                                    }
                                }
                    }

                }
                .flatMap {
                    // 重新获取下用户信息
                    mUserInfoRepository.getCurrentLoginUserInfo()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { baseView.updateBtnState(true) }
                .subscribe(object : BaseSubscribeForV2<UserInfoBean>() {
                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        baseView.showSnackErrorMessage(message)
                    }

                    // The returned user is ignored, and paySuccess always gets zero values here.
                    override fun onSuccess(data: UserInfoBean?) {
                        baseView.dismissSnackBar()
                        baseView.paySuccess(0.0, 0)
                    }

                    // This also shows the memo carried by the IllegalArgumentException raised for
                    // a non-"9000" status.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        baseView.showSnackErrorMessage(e?.message)
                    }
                })
        )
    }

    override fun createReceiveCodePayOrderWXPay(channel: String, amount: Long, userId: Long) {
        addSubscrebe(mBillRepository.createScanPayOrderWXPay(channel, amount, userId)
                .doOnSubscribe {
                    baseView.updateBtnState(false)
                    baseView.showSnackLoadingMessage(application.getString(R.string.scan_code_apy_create_order))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { baseJsonV2 ->
                    if (baseJsonV2.data == null) {
                        // With no payment data, WeChat is never opened; the chain goes straight to
                        // reloading the user, and onSuccess reports success.
                        return@flatMap mUserInfoRepository.getCurrentLoginUserInfo()
                    } else {
                        // 调起微信支付
                        val wxPayInfo = baseJsonV2.data as WXPayInfo
                        // The WeChat API is created and registered with the app id before sendReq.
                        // The other request fields are copied as-is from the server's WXPayInfo.
                        val wxapi = WXAPIFactory.createWXAPI(application, UmengConfig.WEIXIN_APPID, true)
                        wxapi.registerApp(UmengConfig.WEIXIN_APPID)
                        // 打开微信支付
                        val request = PayReq()
                        request.appId = UmengConfig.WEIXIN_APPID
                        request.partnerId = wxPayInfo.partnerid
                        request.prepayId = wxPayInfo.prepayid
                        request.packageValue = wxPayInfo.packagestr
                        request.nonceStr = wxPayInfo.noncestr
                        request.timeStamp = wxPayInfo.timestamp
                        request.sign = wxPayInfo.sign
                        wxapi.sendReq(request)
                        // Null is emitted so that onSuccess receives null and its let block is
                        // skipped; the real outcome is handled in wxPayResult.
                        return@flatMap Observable.just(null)
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { baseView.updateBtnState(true) }
                .subscribe(object : BaseSubscribeForV2<UserInfoBean>() {
                    // Any exception is shown as a generic network error. Each view call is wrapped
                    // in try/catch so a failure there is only printed.
                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        try {
                            baseView.showSnackErrorMessage(application.resources
                                    .getString(R.string.err_net_not_work))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        try {
                            baseView.showSnackErrorMessage(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Only a non-null user, from the no-data branch, triggers paySuccess and the
                    // success snackbar.
                    override fun onSuccess(data: UserInfoBean?) {
                        data?.let {
                            baseView.paySuccess(0.0, 0L)
                            baseView.showSnackSuccessMessage(application.getString(R.string.pay_success))
                        }
                    }

                }))
    }

    /**
     * No schedulers are set, so this runs on whatever thread the repository observable uses. Only
     * success touches the view, and failures stop at the base handlers.
     */
    override fun getMerchantInfo(userId: Long) {
        var sub = mShopRepository.getMerchantInfo(userId)
                .subscribe(object : BaseSubscribeForV2<MerchantInfoBean>() {
                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                    }

                    override fun onSuccess(data: MerchantInfoBean) {
                        baseView.updateMerchantInfo(data)
                    }
                })
        addSubscrebe(sub)
    }

    /**
     * True registers the presenter on the event bus, which is how wxPayResult receives WeChat
     * results.
     */
    override fun useEventBus(): Boolean {
        return true;
    }

    /**
     * 监听支付结果
     */
    @Subscriber(tag = "event_wx_pay_result")
    fun wxPayResult(result: WXPayResult) {
        // Code 0 reloads the user and calls paySuccess once the user arrives. The success snackbar
        // below is shown at once without waiting, and this subscription is not passed to
        // addSubscrebe.
        if (result.code == 0) {
            mUserInfoRepository.currentLoginUserInfo
                    .subscribe(object : BaseSubscribeForV2<UserInfoBean>() {
                        override fun onSuccess(data: UserInfoBean?) {
                            try {
                                baseView.paySuccess(0.0, 0L)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    })
            baseView.showSnackSuccessMessage(application.getString(R.string.pay_success))
        } else if (result.code == -2) {
            baseView.showSnackSuccessMessage(application.getString(R.string.recharge_cancle))
        } else {
            baseView.dismissSnackBar()
        }
    }

}
