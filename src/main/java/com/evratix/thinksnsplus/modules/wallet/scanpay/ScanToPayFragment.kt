/*
 * Lets the user pay a merchant, whose user id comes from the arguments, an amount typed in yuan
 * and held in fen. The presenter fetches the merchant's collection tax rate in initData and
 * returns it through updateMerchantInfo. That rate sets how much of the amount points may cover,
 * and refreshPayResult previews the split. Amount, channel and rate are shared fields: each edit
 * or channel choice refreshes the preview and the pay button, and a click sends channel, amount
 * and user id to the presenter.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.PayResultPopwindow
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoBean
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.utils.TaskUtils
import kotlinx.android.synthetic.main.fragment_scan_to_pay.*
import java.util.concurrent.TimeUnit

class ScanToPayFragment : TSFragment<ScanToPayContract.Presenter>(), ScanToPayContract.View {
    /**
     * Order type sent to the presenter, "WechatOrder" or "AlipayOrder"; it stays empty until a
     * channel is selected, which keeps the pay button disabled.
     */
    private var payChannel = ""
    /**
     * Entered amount in fen; 0 when the input is empty or cannot be parsed.
     */
    private var amount: Long = 0
    private var userId: Long = 0

    /**
     * Percentage of the amount that points may cover, 0 until merchant info arrives.
     */
    private var taxRate: Int = 0
    private var payResultPopwindow: PayResultPopwindow? = null

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // Taken from the presenter before the wallet recharge types below are read from it.
        mSystemConfigBean = mPresenter.systemConfigBean
        et_input.setDefaultHint(getString(R.string.score_deduction_rate_hint, "0"))
        val paywayList: MutableList<String> = ArrayList()
        mSystemConfigBean.wallet.recharge.types?.let {
            paywayList.addAll(it)
        }

        // A channel row is shown only when the recharge types list it; WeChat counts as listed
        // under either "wechat" or "wx".
        tv_alipay.visibility = if (paywayList.contains("alipay")) View.VISIBLE else View.GONE
        v_alipay_line.visibility = if (paywayList.contains("alipay")) View.VISIBLE else View.GONE
        tv_wx_pay.visibility = if (paywayList.contains("wechat") || paywayList.contains("wx")) View.VISIBLE else View.GONE
        v_wx_pay_line.visibility = if (paywayList.contains("wechat") || paywayList.contains("wx")) View.VISIBLE else View.GONE
        // 处理需要选中的支付渠道
        val payWay = SharePreferenceUtils.getString(mActivity, "recharge_integration_way")
        // A saved channel is restored only if it is still offered; otherwise WeChat is the default
        // when offered, and with neither the channel stays empty.
        if (!TextUtils.isEmpty(payWay) &&
                paywayList.contains(payWay)) {
            selectPayChannel(payWay)
        } else if (paywayList.contains("wechat") || paywayList.contains("wx")) {
            selectPayChannel("wx")
        }

        bindListeners()
    }

    private fun selectPayChannel(type: String) {
        when (type) {
            "alipay" -> selectAlipayPay()
            "wechat", "wx" -> selectWechatPay()
        }
    }

    private fun selectWechatPay() {
        payChannel = "WechatOrder"
        tv_alipay.isChecked = false
        tv_wx_pay.isChecked = true
        refreshConfirmButton()
    }

    private fun selectAlipayPay() {
        payChannel = "AlipayOrder"
        tv_alipay.isChecked = true
        tv_wx_pay.isChecked = false
        refreshConfirmButton()
    }

    private fun refreshConfirmButton() {
        // Both a positive amount and a channel are required, e.g. 1500 fen with no channel keeps
        // the button disabled.
        tv_btn_pay.isEnabled = amount > 0 && payChannel.isNotEmpty()
    }

    private fun bindListeners() {
        tv_alipay.setOnClickListener { selectAlipayPay() }
        tv_wx_pay.setOnClickListener { selectWechatPay() }
        // Each edit recomputes the amount first, then the preview and the button, since both
        // refreshes read the new amount.
        RxTextView.afterTextChangeEvents(et_input)
                .compose(bindToLifecycle())
                .subscribe { event: TextViewAfterTextChangeEvent ->
                    event.editable()?.let {
                        // 输入无法解析时金额按 0 处理
                        var inputFen = 0L
                        // A parse failure leaves inputFen at 0, so bad text disables the button
                        // instead of ending the subscription with an error.
                        try {
                            inputFen = ConvertUtils.yuan2fenLong(et_input.doublePrice)
                        } catch (e: Exception) {
                        }
                        setAmount(inputFen)
                    } ?: setAmount(0)
                    refreshPayResult()
                    refreshConfirmButton()
                }
        // throttleFirst passes the first click and drops further clicks within one second,
        // limiting repeated order requests.
        RxView.clicks(tv_btn_pay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {

                    if (userId > 0) {
                        mPresenter.createReceiveCodePayOrder(getPayChannel(), getAmount(), getUserId())
                    }
                }

    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_scan_to_pay
    }


    /**
     * Builds the preview from amount and taxRate; it also runs when merchant info arrives, so a
     * new rate updates an amount already typed.
     */
    private fun refreshPayResult() {

        val taxRate = getTaxRate()

        tv_pay_result.visibility = if (amount <= 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 按商家设置的抵扣比例计算可抵扣金额（分）
        val taxFen = (taxRate / 100.0f) * amount

        // Example: taxRate 10 and amount 5000 give taxFen 500.0, so the last branch runs; with
        // taxRate 1 and amount 50, taxFen is 0.5, below 1, and the full amount is shown.
        val result: String =

            when {
                // 未输入金额
                amount <= 0 -> {
                    getString(R.string.goods_price_format, 0.toString())
                }
                // 无折扣
                taxFen <= 0 || taxFen < 1-> {
                    // 只付金额
                    getString(R.string.goods_price_format, ConvertUtils.fen2yuanD(amount).toString())
                }
                else -> {

                    // 可抵扣金额（分）
                    var needTaxFen = taxFen.toLong()
                    // 折扣价格换算积分
                    var needScore = TaskUtils.fen2Score(taxFen.toLong())
                    // 用户当前可用积分
                    val currentCurrency = AppApplication.getCurrentLoginAuth().user.currency.sum
                    // 抵扣积分
                    val scoreFen: Long
                    // 实际支付的金额
                    val money: Long
                    // 判断是否有足够的积分抵扣
                    if (currentCurrency >= needScore) {
                        // Enough points: the whole deductible 500 fen of the example is covered
                        // and the payable money is 4500 fen.
                        scoreFen = needScore
                        money = (amount - needTaxFen)
                    } else {
                        // Too few points: all of the user's points are used, and only their fen
                        // value from currency2Fen is subtracted from the amount.
                        scoreFen = currentCurrency
                        money = amount - mPresenter.currency2Fen(scoreFen)
                    }
                    getString(R.string.publish_task_price_format, ConvertUtils.fen2yuan(money), scoreFen.toString(), mPresenter.goldName)
                }

            }

        tv_pay_result.text = getString(R.string.publish_task_price_result, result)

    }

    override fun setCenterTitle(): String {
        return getString(R.string.confirm_pay_title)
    }

    override val currentActivity: Activity
        get() = mActivity

    override fun paySuccess(money: Double, score: Long) {
        // Built with outside touch and background-click hiding turned off, so its single button,
        // which also opens HomeActivity, is the way out.
        payResultPopwindow = PayResultPopwindow.builder()
                .with(mActivity)
                .imageTip(getString(R.string.pay_success))
                .imageTipColor(R.color.pay_result_success_color)
                .isFocus(false)
                .isOutsideTouch(false)
                .clickBgToHide(false)
                .oneText(getString(R.string.sure))
                .backgroundAlpha(0.8f)
                .onOneClickLisenter(View.OnClickListener {
                    getPayResultPopwindow()!!.dismiss()
                    val intent = Intent(mActivity, HomeActivity::class.java)
                    startActivity(intent)

                }).build()
        payResultPopwindow!!.show()

    }

    override fun updateBtnState(isEnable: Boolean) {
        tv_btn_pay.isEnabled = isEnable
    }

    /**
     * Stores the rate, shows it in the input hint and recomputes the preview; the button state is
     * left as it was.
     */
    override fun updateMerchantInfo(merchantInfoBean: MerchantInfoBean) {
        this.taxRate = merchantInfoBean.collection_tax_rate
        et_input.setDefaultHint(getString(R.string.score_deduction_rate_hint, taxRate.toString()))
        refreshPayResult()
    }


    fun getAmount(): Long {
        return amount
    }

    override fun initData() {
        super.initData()
        // Uses the userId read from the arguments in onCreate; with no such argument it is 0.
        mPresenter.getMerchantInfo(userId)
    }

    /**
     * 获取当前支付渠道
     */
    fun getPayChannel(): String {
        return payChannel
    }

    fun setPayChannel(payChannel: String) {
        this.payChannel = payChannel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            setUserId(bundle.getLong(ARG_USER_ID, 0L))
        }
    }

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun getPayResultPopwindow(): PayResultPopwindow? {
        return payResultPopwindow
    }

    fun setPayResultPopwindow(payResultPopwindow: PayResultPopwindow?) {
        this.payResultPopwindow = payResultPopwindow
    }

    fun getUserId(): Long {
        return userId
    }

    fun setAmount(amount: Long) {
        this.amount = amount
    }

    fun getTaxRate(): Int {
        return taxRate
    }

    fun setTaxRate(taxRate: Int) {
        this.taxRate = taxRate
    }

    companion object {

        const val ARG_USER_ID = "bundle_data_user_id"

        @JvmStatic
        fun newInstance(bundle: Bundle?): ScanToPayFragment {
            // Extras are copied into a fresh Bundle, so the fragment gets non-null arguments even
            // when the activity had no extras.
            val realBundle = Bundle()
            bundle?.let {
                realBundle.putAll(it)
            }
            val fragment = ScanToPayFragment().apply {
                arguments = realBundle
            }
            return fragment
        }

        @JvmStatic
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, ScanToPayActivity::class.java)
            // Stored under ARG_USER_ID so that, once newInstance copies the activity extras,
            // onCreate finds it.
            intent.putExtra(ARG_USER_ID, userId)
            context.startActivity(intent)
        }
    }
}
