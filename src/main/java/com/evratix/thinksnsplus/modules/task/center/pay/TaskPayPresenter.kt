/*
 * Pays for a task order through Alipay or WeChat Pay and reports the outcome to the
 * TaskPayContract view. completeTask picks the channel. The Alipay path runs as one Rx chain: it
 * requests an order from the repository, runs the SDK payment on an IO thread, checks the returned
 * status and re-fetches the task detail. The WeChat path requests a prepay order and hands it to
 * the WeChat SDK. Its outcome arrives later as an event-bus WXPayResult, handled by wxPayResult.
 * Both paths disable the view's button while the order is being created, and both end by passing a
 * TaskBean to taskPaySuccess.
 */
package com.evratix.thinksnsplus.modules.task.center.pay

import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evratix.baseproject.config.UmengConfig
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.WXPayResult
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskPayOrderBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository

import javax.inject.Inject

import org.simple.eventbus.Subscriber

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TaskPayPresenter @Inject constructor(
        rootView: TaskPayContract.View
) : AppBasePresenter<TaskPayContract.View>(rootView), TaskPayContract.Presenter {

    @Inject
    lateinit var mUserInfoRepository: UserInfoRepository

    @Inject
    lateinit var mTaskRepository: TaskRepository

    /**
     * Turns on event-bus delivery for this presenter, which wxPayResult needs to receive WeChat
     * payment outcomes.
     */
    override fun useEventBus(): Boolean = true

    override fun isPayEnabled(): Boolean {
        return true
    }

    override fun completeTask(orderId: Long, payMethod: String) {
        // Only the exact string "AlipayOrder" selects Alipay; any other value, such as
        // "WechatOrder" or an empty string, goes to WeChat Pay.
        if ("AlipayOrder" == payMethod) {
            completeAlipayOrder(orderId)
        } else {
            completeWxPayOrder(orderId)
        }
    }

    /**
     * 支付宝
     */
    private fun completeAlipayOrder(orderId: Long) {
        // The observeOn(Schedulers.io()) placed before flatMap makes resolveAlipayOrder, and so
        // the blocking payV2 call, run on an IO thread. The later observeOn returns the callbacks
        // to the main thread. A null order from the repository throws at it!! and fails the
        // stream. doAfterTerminate re-enables the button on success and on error alike.
        addSubscrebe(
                mTaskRepository.completeTaskAliPay(orderId, "Alipay_AopApp")
                        .doOnSubscribe { showAlipayLoading() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .flatMap { resolveAlipayOrder(it!!) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate { restoreButtonAfterAlipay() }
                        .subscribe(object : BaseSubscribeForV2<TaskBean>() {
                            // data can be null when the view has no current task bean, and it is
                            // passed on unchanged.
                            override fun onSuccess(data: TaskBean?) {
                                mRootView.showSnackSuccessMessage(mContext.getString(R.string.pay_success))
                                mRootView.taskPaySuccess(data)
                            }

                            override fun onFailure(message: String?, code: Int) {
                                super.onFailure(message, code)
                                mRootView.showSnackErrorMessage(message)
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                mRootView.showSnackErrorMessage(e?.message)
                            }
                        })
        )
    }

    private fun showAlipayLoading() {
        mRootView.updateBtnState(false)
        mRootView.showSnackLoadingMessage(mContext.getString(R.string.scan_code_apy_create_order))
    }

    /**
     * Turns the server's order into a TaskBean stream, either directly or through the Alipay SDK.
     */
    private fun resolveAlipayOrder(orderInfo: TaskPayOrderBean<String>): Observable<TaskBean> {
        LogUtils.d("orderInfo: $orderInfo")
        // An empty pay_data leaves nothing for the SDK to pay, so the task is re-fetched at once;
        // with no current task the stream emits null.
        if (TextUtils.isEmpty(orderInfo.pay_data)) {
            return mRootView.currentTaskBean
                    ?.let { taskBean -> mTaskRepository.getTaskDetail(taskBean.id.toLong()) }
                    ?: Observable.just(mRootView.currentTaskBean)
        }

        // payV2 blocks until the Alipay flow returns its result map, which checkAlipayResult then
        // inspects.
        val payTask = PayTask(mRootView.currentActivity)
        val payV2Result = payTask.payV2(orderInfo.pay_data, true)
        LogUtils.d("alipay payV2Result: $payV2Result")
        return Observable.just(payV2Result)
                .flatMap { checkAlipayResult(it) }
    }

    private fun checkAlipayResult(payV2Result: Map<String, String?>): Observable<TaskBean> {
        return when {
            // Only a resultStatus of "9000" or "8000" leads to a task re-fetch. Any other value,
            // for example "6001" or a missing key, fails the stream with the memo entry as its
            // message.
            payV2Result["resultStatus"] == "9000" || payV2Result["resultStatus"] == "8000" -> mRootView.currentTaskBean
                    ?.let { taskBean -> mTaskRepository.getTaskDetail(taskBean.id.toLong()) }
                    ?: Observable.just(mRootView.currentTaskBean)

            else -> {
                Observable.error(IllegalArgumentException(payV2Result["memo"]))
            }
        }
    }

    private fun restoreButtonAfterAlipay() {
        mRootView.updateBtnState(true)
    }

    /**
     * The WeChat path uses the center loading view, which the subscriber hides itself, unlike the
     * Alipay path's snack message.
     */
    private fun showWxLoading() {
        mRootView.updateBtnState(false)
        mRootView.showCenterLoading(mContext.getString(R.string.scan_code_apy_create_order))
    }

    private fun restoreButtonAfterWx() {
        mRootView.updateBtnState(true)
    }

    /**
     * Re-fetches the current task and always reports it through taskPaySuccess, even when the
     * fetch fails.
     */
    private fun refreshCurrentTaskState() {
        val observable = mRootView.currentTaskBean
            ?.let { taskBean -> mTaskRepository.getTaskDetail(taskBean.id.toLong()) }
            ?: Observable.just(mRootView.currentTaskBean)

        addSubscrebe(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<TaskBean>() {
                    override fun onSuccess(data: TaskBean?) {
                        mRootView.taskPaySuccess(data)
                    }

                    // On failure, the bean from currentTaskBean gets state 3 and a completed_at of
                    // the current time before being reported, so the view still moves on as paid.
                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.taskPaySuccess(
                            mRootView.currentTaskBean?.apply {
                                state = 3
                                completed_at = TimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                            }
                        )
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mRootView.taskPaySuccess(
                            mRootView.currentTaskBean?.apply {
                                state = 3
                                completed_at = TimeUtils.getTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                            }
                        )
                    }
                }))
    }

    /**
     * doAfterTerminate fires when the order request ends, which is before WeChat reports whether
     * payment went through.
     */
    fun completeWxPayOrder(orderId: Long) {
        addSubscrebe(
                mTaskRepository.completeTaskWXPay(orderId, "WechatPay_App")
                        .doOnSubscribe { showWxLoading() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate { restoreButtonAfterWx() }
                        .subscribe(object : BaseSubscribeForV2<TaskPayOrderBean<WXPayInfo>>() {
                            override fun onSuccess(order: TaskPayOrderBean<WXPayInfo>) {
                                mRootView.hideCenterLoading()
                                val data: WXPayInfo? = order.pay_data
                                when {
                                    // No pay_data means no client-side payment step, so the order
                                    // is shown as paid and the task is refreshed.
                                    data == null -> {
                                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.pay_success))
                                        refreshCurrentTaskState()
                                    }
                                    else -> {
                                        // The PayReq copies its fields from the server's
                                        // WXPayInfo, but the app id comes from UmengConfig.
                                        // sendReq only starts the WeChat flow; the result comes
                                        // back through wxPayResult.
                                        val api: IWXAPI = WXAPIFactory.createWXAPI(mContext, UmengConfig.WEIXIN_APPID, true)
                                        api.registerApp(UmengConfig.WEIXIN_APPID)
                                        val request = PayReq().apply {
                                            appId = UmengConfig.WEIXIN_APPID
                                            partnerId = data.partnerid
                                            prepayId = data.prepayid
                                            packageValue = data.packagestr
                                            nonceStr = data.noncestr
                                            timeStamp = data.timestamp
                                            sign = data.sign
                                        }
                                        api.sendReq(request)
                                    }
                                }
                            }

                            override fun onFailure(message: String, code: Int) {
                                super.onFailure(message, code)
                                // The view calls are wrapped so that an exception thrown by them
                                // is printed rather than propagated.
                                try {
                                    mRootView.hideCenterLoading()
                                    mRootView.showSnackErrorMessage(message)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            override fun onException(throwable: Throwable) {
                                super.onException(throwable)
                                try {
                                    mRootView.hideCenterLoading()
                                    mRootView.showSnackErrorMessage(mContext.resources.getString(R.string.err_net_not_work))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        })
        )
    }

    /**
     * Code 0 refreshes the task and shows success, and -2 shows the recharge_cancle string. Any
     * other code only dismisses the snackbar.
     */
    @Subscriber(tag = "event_wx_pay_result")
    fun wxPayResult(wxPayResult: WXPayResult) {
        when (wxPayResult.code) {
            0 -> {
                refreshCurrentTaskState()
                mRootView.showSnackSuccessMessage(mContext.getString(R.string.pay_success))
            }
            -2 -> mRootView.showSnackSuccessMessage(mContext.getString(R.string.recharge_cancle))
            else -> mRootView.dismissSnackBar()
        }
    }
}
