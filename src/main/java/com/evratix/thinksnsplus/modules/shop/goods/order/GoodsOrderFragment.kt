/*
 * Shows the order-confirmation screen for one goods item and submits the order through the
 * presenter. initView reads the goods and the origin flag from the arguments. initData then wires
 * the clicks, picks a delivery mode and asks the presenter for addresses. Every change to
 * quantity, option, delivery mode or balance runs refreshPriceDisplay. That method recomputes cash
 * and currency amounts, then refreshPayTypes decides whether a pay channel is needed and picks
 * one. The two submit buttons validate delivery, address, option, pay channel and inventory,
 * disable themselves and call goPay. The presenter answers through the View methods, such as
 * showPayResultPop, showGoodsBuyLimitPop and updateDefaultAddress.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.config.PayConfig
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.baseproject.widget.popwindow.PayResultPopwindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.UIUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.evratix.thinksnsplus.utils.VipUtils
import com.evratix.thinksnsplus.widget.chooseview.ChooseDataBean
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow
import kotlinx.android.synthetic.main.fragment_goods_order.*
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Acts as the contract View the presenter drives, and as the listener ChoosePayOptionsAdapter
 * calls back when the user picks an option.
 */
class GoodsOrderFragment : TSFragment<GoodsOrderContract.Presenter>(), GoodsOrderContract.View, ChoosePayOptionsAdapter.OnItemChoosedListener {


    /**
     * Assigned only in initView from ARG_GOODS_DATA, or an empty GoodsBean when that key holds
     * nothing; every pricing method reads it, so it must be set before initData runs.
     */
    private lateinit var goodsBean: GoodsBean
    /**
     * Shipping address used by goPay; null until updateDefaultAddress or an address screen result
     * supplies one, and required at submit only while logistics is checked.
     */
    private var address: GoodsAddressBean? = null
    private var payResultPopup: PayResultPopwindow? = null
    private var goodsLimitPopup: ActionPopupWindow? = null
    private var readingPopup: PayReadingPopWindow? = null
    /**
     * Holds "WechatOrder" or "AlipayOrder" once selectWechat or selectAlipay runs; refreshPayTypes
     * sets it back to null when nothing has to be paid, and only auto-selects a channel while it
     * is null.
     */
    private var payWay: String? = null
    /**
     * Currency name taken from the presenter in initView and appended to the score texts and the
     * result-popup messages.
     */
    private var goldName: String? = null
    /**
     * Read from ARG_IS_ORIGIN; when true, the goods is priced at market_price in cash with no
     * currency offset, and the start quantity is not written into the number field.
     */
    private var buyOrigin = false

    /**
     * 我的购买数量
     */
    private var quantity = 1

    /**
     * 使用的积分
     */
    private var scoreUsed: Int? = null
    /**
     * 选择的商品规格
     */
    private var selectedOption: GoodsOptionBean? = null

    /**
     * Created only when the goods has sku entries, so quantity changes reach it through safe
     * calls.
     */
    private var optionsAdapter: ChoosePayOptionsAdapter? = null

    /**
     * Exposed so the presenter can send the origin flag along with its own order logic.
     */
    override fun checkIsBuyOrigin(): Boolean = buyOrigin

    override fun getCurrentActivity(): Activity = mActivity

    /**
     * The order matters: mSystemConfigBean must be assigned before bindClicks, because the
     * text-change subscription created there fires at once and reaches refreshPayTypes, which
     * reads the config.
     */
    override fun initData() {
        setupScrollBar()
        mSystemConfigBean = mPresenter.systemConfigBean
        bindClicks()
        et_mark_content.setConteBackgroundRes(R.drawable.shape_bg_box_radus_small_gray)
        val padding = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
        et_mark_content.etContent.setPadding(padding, padding, padding, padding)

        // Only the bottom over-scroll is turned off; the top can still over-scroll.
        overscroll.setBottomOverScrollEnable(false)

        // Checking a radio button below also fires the group listener registered in bindClicks,
        // which re-runs refreshPriceDisplay with the new freight. When both modes are offered,
        // logistics is preselected.
        var isHaveAddress = false
        rb_logistics.visibility = if (goodsBean.is_logistics == 1) View.VISIBLE else View.GONE
        rb_pick_up_store.visibility = if (goodsBean.is_own_take == 1) View.VISIBLE else View.GONE
        if (goodsBean.is_logistics == 1 && goodsBean.is_own_take == 1) {
            rb_logistics.isChecked = true
            isHaveAddress = true
        } else if (goodsBean.is_logistics == 1) {
            rb_logistics.isChecked = true
            isHaveAddress = true
        } else if (goodsBean.is_own_take == 1) {
            rb_pick_up_store.isChecked = true
        }
        // Runs even when neither delivery mode is offered, so the pay section still matches the
        // current amounts.
        refreshPayTypes()

        //获取地址信息
        if (isHaveAddress) {// 需要快递费，必须获取到地址后才能支付 没有送货上门，就不需要地址
            // The list arrives later through updateDefaultAddress; pick-up orders never ask for
            // it.
            mPresenter.getAddress()
        }

        showGoodsInfo()
    }

    /**
     * Builds the static part of the card: the option list, cover, title and purchase-limit tip,
     * then the first price pass.
     */
    private fun showGoodsInfo() {
        if (goodsBean.sku.isNullOrEmpty()) {
            rv_goods_options.visibility = View.GONE
            v_line_center.visibility = View.GONE
        } else {
            rv_goods_options.visibility = View.VISIBLE
            v_line_center.visibility = View.VISIBLE
            // The adapter starts at position 0 with the current quantity, and the first sku is
            // preselected to match, so getOptionExtra returns that sku's extra from the first pass
            // onwards.
            optionsAdapter = ChoosePayOptionsAdapter(context!!, goodsBean.sku, 0, quantity)
            rv_goods_options.adapter = optionsAdapter
            optionsAdapter!!.setOnItemChoosedListener(this@GoodsOrderFragment)
            selectedOption = goodsBean.sku[0]
            saveRechargeWay()
        }
        // A null photo list or image here is only logged, and the cover keeps its placeholder.
        try {
            val cover = iv_goods_pic
            ImageUtils.loadImageDefault(cover, goodsBean.photos[0].image.url)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        tv_goods_name.text = goodsBean.title
        // The limit tip appears only for a positive buy_limit_days; the title is cut to one line
        // to leave room for it.
        if (goodsBean.buy_limit_days > 0) {
            tv_goods_name.setSingleLine(true)
            tv_goods_name.ellipsize = TextUtils.TruncateAt.END
            tv_goods_limit_tip.visibility = View.VISIBLE
            tv_goods_limit_tip.text = SendGoodsFragment.buildLimitTip(context!!, goodsBean.order_min_qty, goodsBean.buy_limit_days, goodsBean.buy_limit_qty)
        }

        refreshPriceDisplay()
    }

    /**
     * 刷新价格展示
     */
    private fun refreshPriceDisplay() {
        // All amounts are in fen. In the origin branch the unit price is market_price plus the
        // option extra. For member goods the extra is added as is; otherwise it goes through
        // currency2Fen first. Example with member goods: market_price 1000 + extra 200 = 1200, and
        // quantity 3 gives totalPrice 3600.
        iv_goods_num_reduce.setImageResource(R.mipmap.reduce)
        val freight = getFreight()
        val goodsPrice = ShopUtils.convertPriceToStr(context!!, freight)
        val price = goodsBean.market_price + if (isMemberGoods()) getOptionExtra().toLong() else mPresenter.currency2Fen(getOptionExtra()).toLong()

        // 商品总金额
        val totalPrice = price * quantity

        // Origin purchases hide every score row and charge freight + totalPrice; freight 500 with
        // totalPrice 3600 gives 4100.
        if (checkIsBuyOrigin()) {
            tv_score_max_title.visibility = View.GONE
            tv_score_max.visibility = View.GONE
            tv_score_useful.visibility = View.GONE
            tv_score_useful_title.visibility = View.GONE

            tv_goods_price.text = getString(R.string.goods_caculate_price_str, ShopUtils.convertPriceToStr(context, price), quantity, ShopUtils.convertPriceToStr(context, totalPrice))
            tv_goods_express.text = getString(R.string.goods_price_str).format(goodsPrice)

            tv_final_add.visibility = View.GONE
            tv_final_score.visibility = View.GONE
            tv_final_price.text = getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(context, freight + totalPrice))

        } else {
            //要支付的总金额 = 运费 + 商品总金额-余额使用
            val score = quantity * (getMemberPrice() + mPresenter.currency2Fen(goodsBean.score + if (isMemberGoods()) 0 else getOptionExtra()))
            // The currency needed is quantity times the goods score, plus the extra for non-member
            // goods. The cash above is that need converted to fen and added to the member price,
            // so subtracting the converted currency leaves what must be paid in cash.
            var canneed_score = quantity * (goodsBean.score + if (isMemberGoods()) 0 else getOptionExtra())
            // The balance is read again from the login auth on every pass, so a refresh after
            // payment reflects the new sum.
            val currentUser = AppApplication.getCurrentLoginAuth().user
            val hasScore = currentUser.currency.sum
            // 判断余额与每件商品使用的积分
            var amount: Long = 0
            // Example with score 50, extra 0 and quantity 2: the need is 100. A balance of 120
            // covers it, so all 100 is used. A balance of 60 falls into the else branch, where
            // only currency2Fen(60) is subtracted and the used amount drops to 60.
            if (hasScore >= canneed_score) { // 余额满足 使用积分=每件价格*件数
                amount = freight + (score - mPresenter.currency2Fen(canneed_score))//由积分而减少的金额 = 余额*100 - 每件商品消耗的余额
            } else {
                // 余额不满足
                amount = freight + (score - mPresenter.currency2Fen(hasScore))
                canneed_score = hasScore
            }

            // needsPayment compares this against the full score cost, so it has to be stored
            // before refreshPayTypes runs below.
            scoreUsed = canneed_score.toInt()

            tv_goods_express.text = getString(R.string.goods_price_str).format(goodsPrice)
            tv_final_price.text = getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(context, amount))
            // 显示使用的积分
            val diffScore = canneed_score
            // When no currency is used, the "+ score" part of the final line is hidden.
            if (diffScore != 0L) {
                tv_final_score.visibility = View.VISIBLE
                tv_final_add.visibility = View.VISIBLE

                tv_final_score.text = diffScore.toString() + goldName
            } else {
                tv_final_score.visibility = View.GONE
                tv_final_add.visibility = View.GONE
            }


            tv_goods_price.text = getString(R.string.goods_caculate_price_str, ShopUtils.convertPriceToStr(context, price), quantity, ShopUtils.convertPriceToStr(context, totalPrice))
            // Shows the fen value of the currency used and the balance left after it, e.g. 120 -
            // 100 = 20.
            tv_score_useful.text = getString(R.string.goods_caculate_score_str, ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(canneed_score)), hasScore - canneed_score, goldName)
        }

        // Pay types are refreshed last, because they depend on scoreUsed and the freight computed
        // above.
        refreshPayTypes()
        saveRechargeWay()
    }

    /**
     * 是否选择了多规格商品，并且返回选择的规格额外金额
     */
    private fun getOptionExtra(): Int {
        // 判断是否必须选择规格
        selectedOption?.let {
            // The extra is looked up by name among the goods' own sku entries; a null selection or
            // an unmatched name yields 0.
            for (item in goodsBean.sku) {
                if (it.name == item.name) {
                    return item.extra
                }
            }
        }

        return 0
    }

    /**
     * 获得开通时的价格信息 单位分
     */
    private fun getMemberPrice(): Long {
        // Returns the cash unit price in fen and, as a side effect, fills the member-saving and
        // earned-score rows. For member goods it starts at market_price plus extra. Non-member
        // goods return goodsBean.price in the else branch below.
        var price = goodsBean.market_price + if (isMemberGoods()) getOptionExtra().toLong() else 0
        if (isMemberGoods()) {
            val loginUser = AppApplication.getCurrentLoginAuth().user
            // Only logged-in members get a discounted price; other users keep market_price plus
            // extra and have the saving rows hidden.
            if (loginUser != null && VipUtils.checkIsMember(loginUser.vip)) {
                // vip 优惠
                var vip: Int? = null
                // Levels other than low and middle leave vip null and fall into the zero-saving
                // branch.
                when (loginUser.vip.level) {
                    "low" -> vip = goodsBean.extra.low
                    "middle" -> vip = goodsBean.extra.middle
                }
                if ("low" == loginUser.vip.level || "middle" == loginUser.vip.level) {
                    if (vip != null) {
                        price = vip.toLong() + getOptionExtra()
                        // The saving ignores the option extra and is clamped at zero; market_price
                        // 1000 with a vip price of 800 and quantity 2 gives 400.
                        var memberSave = (goodsBean.market_price - vip.toLong()) * quantity
                        memberSave = if (memberSave >= 0) memberSave else 0L
                        tv_member_save.text = getString(R.string.goods_order_member_save_forat, ShopUtils.convertPriceToStr(context!!, memberSave))
                    } else {
                        tv_member_save.text = getString(R.string.goods_order_member_save_forat, "0")
                    }
                    tv_score_max.text = getString(R.string.goods_caculate_price_str, ShopUtils.convertPriceToStr(context, price), quantity, ShopUtils.convertPriceToStr(context, price * quantity))
                } else {
                    tv_member_save.text = getString(R.string.goods_order_member_save_forat, "0")
                    tv_score_max.text = getString(R.string.goods_caculate_price_str, "0", quantity, "0")
                }
                tv_member_save_title.text = getString(R.string.member_save_tip, loginUser.vip.name)
                tv_score_max_title.text = getString(R.string.member_exclusive_price_tip, loginUser.vip.name)
                tv_score_max.visibility = View.VISIBLE
                tv_score_max_title.visibility = View.VISIBLE
                tv_score_useful_title.visibility = View.GONE
                tv_score_useful.visibility = View.GONE
                tv_member_save_title.visibility = View.VISIBLE
                tv_member_save.visibility = View.VISIBLE
            } else {
                // 不是vip 隐藏节省的钱
                tv_score_max.visibility = View.GONE
                tv_score_max_title.visibility = View.GONE
                tv_score_useful_title.visibility = View.GONE
                tv_score_useful.visibility = View.GONE

                tv_member_save_title.visibility = View.GONE
                tv_member_save.visibility = View.GONE
            }
            // 计算获取积分
            val score = price * goodsBean.score_cash_rate
            // Earned score is price times score_cash_rate divided by 100, truncated toward zero.
            // For example 1201 × 5 = 6005 becomes 60 fen, and fen2Currency turns that into the
            // currency shown; a result of 0 hides all three earn rows.
            val realCurrencyFen = BigDecimal.valueOf(score / 100.0).toLong()
            val intScore2 = mPresenter.fen2Currency(realCurrencyFen)

            if (intScore2 > 0) {
                tv_earn_score.visibility = View.VISIBLE // 订单积分显示
                tv_member_earn_score.visibility = View.VISIBLE // 商品积分单价
                tv_member_goods_earn_score.visibility = View.VISIBLE // 商品积分总价

                tv_earn_score.text = getString(R.string.order_earn_score, intScore2.toString())// 这是 订单最终获取的积分值
                tv_member_goods_earn_score.text = getString(R.string.goods_caculate_earn_score_str, intScore2.toString(), quantity, (intScore2 * quantity).toString())
            } else {
                tv_earn_score.visibility = View.GONE
                tv_member_earn_score.visibility = View.GONE
                tv_member_goods_earn_score.visibility = View.GONE
            }
        } else {
            tv_earn_score.visibility = View.GONE
            tv_member_earn_score.visibility = View.GONE
            tv_member_goods_earn_score.visibility = View.GONE

            tv_score_useful_title.visibility = View.VISIBLE
            tv_score_useful.visibility = View.VISIBLE
            // For non-member goods the cash part is the plain price, and the max-score row shows
            // the fen value of score plus extra per piece and in total.
            price = goodsBean.price
            val maxScore = goodsBean.score + getOptionExtra()
            tv_score_max.text = getString(R.string.goods_caculate_price_str,
                    ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(maxScore)),
                    quantity,
                    ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(maxScore * quantity)))
        }
        return price
    }

    /**
     * 获得运费与商品价格之和 单位分
     */
    private fun getTotalAmount(): Long {
        // Calling getMemberPrice here also refreshes the member rows, so needsPayment has visible
        // side effects for member goods.
        val freight = getFreight()
        val memberPrice = getMemberPrice()
        return freight + memberPrice
    }

    /**
     * Stores the current channel under "recharge_integration_way" for the next visit. It skips the
     * write while payment is due but no channel is chosen, so the earlier preference survives.
     */
    private fun saveRechargeWay() {
        if (needsPayment() && payWay == null) {
            return
        }
        SharePreferenceUtils.saveString(mActivity, "recharge_integration_way", ShopUtils.payChannel(payWay))
    }

    /**
     * 判断是否需要支付
     */
    private fun needsPayment(): Boolean {
        // The first matching case decides. Origin orders need payment for a positive market_price,
        // and member goods for a positive total. Other goods need it for any freight or cash
        // price. Pure score goods need it only when the used currency falls short of quantity ×
        // score: with quantity 2 and score 50, scoreUsed 60 < 100 gives true. A scoreUsed still
        // null gives false.
        return when {
            checkIsBuyOrigin() -> goodsBean.market_price > 0L
            isMemberGoods() -> getTotalAmount() > 0L
            getFreight() > 0 -> true
            goodsBean.price > 0 -> true
            else -> scoreUsed?.let { it.toLong() < quantity * goodsBean.score } ?: false
        }
    }

    /**
     * 刷新支付方式
     */
    private fun refreshPayTypes() {
        // Decides the pay section visibility, shows the channels listed in the wallet config, and
        // auto-picks a channel while payWay is null.
        val needPayment = needsPayment()

        //如果需要支付  就设置支付方式
        if (needPayment) {
            ll_pay_type_container.visibility = View.VISIBLE
            // 判断充值档位的渲染开关
            if (!TextUtils.isEmpty(mSystemConfigBean.currency.settings.rechargeoptions)) {
                val checkedCharges = ArrayList<ChooseDataBean>()
                val array = mSystemConfigBean.currency.settings.rechargeoptions.split(",".toRegex()).filter { it.isNotEmpty() }.toTypedArray()
                for (i in array) {
                    try {
                        val charge = ChooseDataBean()
                        charge.text = getString(R.string.money_format, PayConfig.realCurrencyFen2Yuan(i.toDouble()))
                        checkedCharges.add(charge)
                    } catch (ignored: Throwable) {
                    }
                }
            }

            // A missing type list leaves pays empty, which hides WeChat and leaves the Alipay row
            // invisible.
            val pays = mutableListOf<String>()
            mSystemConfigBean.wallet.recharge.types?.let {
                pays.addAll(it)
            }

            //不支持微信
            if (pays.contains("wechat")||pays.contains("wx")) {
                ll_wxpay.visibility = View.VISIBLE
            } else {
                ll_wxpay.visibility=View.GONE
            }
            //不支持支付宝
            if (pays.contains("alipay")) {
                // An unsupported Alipay row becomes INVISIBLE and keeps its space, while the
                // WeChat row above is removed with GONE.
                ll_alipay.visibility = View.VISIBLE
            } else {
                ll_alipay.visibility = View.INVISIBLE
            }

            //如果已经有支付方式了  就不需要下面的逻辑了
            if (payWay != null) return

            //查看最后一次选择的支付方式
            val lastPayType: String? = SharePreferenceUtils.getString(mActivity, "recharge_integration_way")

            //如果有最后一次付款方式  根据最后一次的支付方式选择
            if (!TextUtils.isEmpty(lastPayType) && pays.contains(lastPayType)) {
                // The stored value must also appear in pays; otherwise WeChat is the fallback. If
                // neither applies, payWay stays null and the submit handlers ask for a channel.
                selectPayWay(lastPayType!!)
                //随意选取一个支持的支付方式
            } else if (pays.contains("wechat")||pays.contains("wx")) {
                selectPayWay("wx")
            }

        } else {// 不需要支付金额
            ll_pay_type_container.visibility = View.GONE
            // Clearing the channel here makes saveRechargeWay and the submit checks treat the
            // order as free.
            payWay = null
        }

        //如果是购买付费会员
        if (isMemberGoods()) {
            // Member goods submit through bt_buy and all others through bt_sure; both handlers run
            // the same checks.
            bt_buy.visibility = View.VISIBLE
            bt_sure.visibility = View.INVISIBLE
        } else {
            bt_buy.visibility = View.INVISIBLE
            bt_sure.visibility = View.VISIBLE
        }
    }

    /**
     * Also read by the presenter; getFreight depends on it.
     */
    override fun isLogistics() = rb_logistics.isChecked

    /**
     * Freight is charged only for logistics; store pick-up, or no mode at all, costs 0.
     */
    private fun getFreight(): Long {
        return if (isLogistics()) {
            goodsBean.freight.toLong()
        } else {
            0
        }
    }

    /**
     * Both address screens return the chosen address as the "bundle_goods_address" parcelable.
     * 1008 comes from openAddAddress and 1010 from openAddressList. A cancelled result, missing
     * extras or any other request code changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null || data.extras == null) return
        val bundle = data.extras!!
        val resultAddress = bundle.getParcelable<GoodsAddressBean>("bundle_goods_address") ?: return
        when (requestCode) {
            // 添加地址 / 选择地址 完成
            1008, 1010 ->
                //更新收货地址
                showDefaultAddress(resultAddress)
        }

    }

    /**
     * Registers this fragment with the base class's event bus.
     */
    override fun useEventBus() = true

    /**
     * 显示购买心理提示弹框
     */
    override fun showBuyingReadingPop(des: String, listener: PayReadingPopWindow.CenterPopWindowItemClickListener) {
        // The presenter supplies the text and the confirm listener, so what happens after
        // confirming is decided there.
        readingPopup = PayReadingPopWindow.builder()
                .isFocus(false)
                .desStr(des)
                .isOutsideTouch(true)
                .with(activity)
                .buildCenterPopWindowItem1ClickListener(listener)
                .build()
        readingPopup!!.show()
        saveRechargeWay()
    }

    /**
     * 显示购买限制弹框
     */
    override fun showGoodsBuyLimitPop(tipStr: String) {
        // Single popup used for every validation message in bindClicks; its bottom button only
        // hides it.
        goodsLimitPopup = ActionPopupWindow.builder().desStr(tipStr).bottomStr(getString(R.string.get_it)).isOutsideTouch(true).isFocus(true)
                .with(activity)
                .bottomClickListener {
                    goodsLimitPopup!!.hide()
                }
                .build()
        goodsLimitPopup!!.show()
    }

    /**
     * 支付结果弹框  支付成功 支付失败  余额不足
     */
    override fun showPayResultPop(payTag: Int, errorTipStr: String?) {

        // Prices are recomputed first because a payment changes the user's balance, which
        // refreshPriceDisplay re-reads.
        dismissSnackBar()
        refreshPriceDisplay()

        var imageRes: Int
        var onOneText: String
        var onTwoText: String
        var imageTip: String
        var imageTipColor: Int
        // PAY_FAILED and any unknown tag take the else branch, which shows the failure image.
        when (payTag) {
            PAY_SUCCEED -> {
                imageRes = R.mipmap.img_pay_succeed
                onOneText = getString(if (isMemberGoods()) R.string.go_buy else R.string.go_exchange)
                onTwoText = getString(R.string.back_to_home)
                imageTip = getString(R.string.pay_success)
                imageTipColor = R.color.pay_result_success_color
            }
            PAY_INSUFFICIENT -> {
                imageRes = R.mipmap.img_pay_insufficient
                onOneText = getString(R.string.do_task_get_gold, goldName)
                onTwoText = getString(R.string.go_recharge)
                imageTip = getString(R.string.insufficient_balance_format, goldName)
                imageTipColor = 0
            }
            else -> {
                imageRes = R.mipmap.img_pay_failure
                onOneText = getString(if (isMemberGoods()) R.string.go_buy else R.string.go_exchange)
                onTwoText = getString(R.string.back_to_home)
                imageTip = getString(R.string.pay_fail)
                imageTipColor = 0
            }
        }
        payResultPopup = PayResultPopwindow.builder()
                .with(mActivity)
                .isFocus(false)
                .imageRes(imageRes)
                .oneText(onOneText)
                .twoText(onTwoText)
                .errorTip(errorTipStr)
                .imageTip(imageTip)
                .imageTipColor(imageTipColor)
                .isOutsideTouch(false)
                .backgroundAlpha(1f)
                .onOneClickLisenter {
                    // With an insufficient balance, the first button opens the coins screen.
                    // Otherwise it re-enables the submit buttons so the user can try again. The
                    // popup is dismissed in every case.
                    if (payTag == PAY_INSUFFICIENT) {
                        startActivity(Intent(mActivity, MineCoinsActivity::class.java))
                    }  else{
                        payResultPopup!!.dismiss()
                        updatePayButtonState()
                    }
                    payResultPopup!!.dismiss()
                }
                .onTwoClickLisenter {
                    // The second button leads to recharge when the balance is short, or back to
                    // the home screen after success or failure.
                    if (payTag == PAY_INSUFFICIENT) {
                        startActivity(Intent(mActivity, IntegrationRechargeActivity::class.java))
                    } else {
                        payResultPopup!!.dismiss()
                        startActivity(Intent(mActivity, HomeActivity::class.java))
                    }
                    payResultPopup!!.dismiss()
                }
                .build()
        payResultPopup!!.show()

    }

    /**
     * Popups are dismissed before the view goes away so that none outlives its window.
     */
    override fun onDestroyView() {
        dismissPop(payResultPopup)
        dismissPop(goodsLimitPopup)
        dismissPop(readingPopup)
        super.onDestroyView()
    }

    /**
     * Back closes the result popup first, then the limit popup, then the reading popup. With none
     * showing it finishes the activity, and back is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        if (payResultPopup != null && payResultPopup!!.isShowing) {
            dismissPop(payResultPopup)
            return true
        }
        if (goodsLimitPopup != null && goodsLimitPopup!!.isShowing) {
            dismissPop(goodsLimitPopup)
            return true
        }
        if (readingPopup != null && readingPopup!!.isShowing) {
            dismissPop(readingPopup)
            return true
        }
        mActivity.finish()
        return true
    }

    /**
     * 显示默认地址
     */
    private fun showDefaultAddress(defaultAddress: GoodsAddressBean) {

        // The field keeps the address for goPay. The address row is shown only under logistics, so
        // a pick-up order keeps it hidden.
        address = defaultAddress
        if (rb_logistics.isChecked) {
            rl_address.setVisibility(View.VISIBLE)
            tv_add_address.setVisibility(View.GONE)
        }
        tv_name.text = defaultAddress.name + "  " + defaultAddress.phone
        //设置地址
        var address = ""
        // From here address names the local String, not the field. The parts are joined with no
        // separator and trimmed, e.g. city "A", empty county and detail " 5 Road " give "A 5
        // Road".
        if (!defaultAddress.city.isNullOrEmpty()) {
            address += defaultAddress.city
        }
        if (!defaultAddress.county.isNullOrEmpty()) {
            address += defaultAddress.county
        }
        address += defaultAddress.detail
        address = address.trim()
        tv_address.text = address
        saveRechargeWay()
    }

    /**
     * Turns both submit buttons back on after a submit disabled them; the presenter and the result
     * popup call it.
     */
    override fun updatePayButtonState() {
        bt_sure.isEnabled = true
        bt_buy.isEnabled = true
    }

    /**
     * With no addresses, the add prompt replaces the address row, but only under logistics.
     * Otherwise the default entry wins, falling back to the first.
     */
    override fun updateDefaultAddress(goodsAddressBeans: List<GoodsAddressBean>) {

        if (goodsAddressBeans.isEmpty()) {
            if (rb_logistics.isChecked) {
                tv_add_address.setVisibility(View.VISIBLE)
                rl_address.setVisibility(View.GONE)
            }
            return
        }
        // 优先显示默认地址，没有则显示第一条地址信息
        var addressInfo = goodsAddressBeans.find { it.isIs_default }
        if (addressInfo == null) addressInfo = goodsAddressBeans[0]
        showDefaultAddress(addressInfo)
    }

    /**
     * Every click stream uses throttleFirst: the first tap in the window passes and the rest are
     * dropped, for one second on buttons and 500 ms on the quantity arrows.
     */
    private fun bindClicks() {
        // 返回
        RxView.clicks(tv_toolbar_left).throttleFirst(1, TimeUnit.SECONDS).subscribe { mActivity.finish() }

        // 组织数据 提交
        RxView.clicks(bt_sure).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The checks run in a fixed order: delivery mode (snackbar), address for logistics,
            // option, channel, then inventory. The first failure shows its popup and stops the
            // submit.
            if (!rb_logistics.isChecked && !rb_pick_up_store.isChecked) {
                showSnackErrorMessage(getString(R.string.please_choose_delivery_type))
                return@subscribe
            }

            // 判断是否需要支付费用
            val needPayment = needsPayment()

            // 是否缺少支付方式
            val checkPay = needPayment && payWay == null

            // 是否选择了地址
            val checkAddress = address != null
            var checkOption = true
            if (goodsBean.sku != null && !goodsBean.sku.isEmpty()) {
                checkOption = selectedOption != null
            }

            // The channel is saved before the later checks, so it persists even when submission
            // stops on a missing address or option.
            if (!checkPay) {
                // 保存支付方式
                SharePreferenceUtils.saveString(mActivity, "recharge_integration_way", ShopUtils.payChannel(payWay))
            }

            if (rb_logistics.isChecked && !checkAddress) {
                // 请设置地址
                showGoodsBuyLimitPop(getString(R.string.pz_set_address))
                return@subscribe
            }

            if (!checkOption) {
                // 请选择规格
                showGoodsBuyLimitPop(getString(R.string.pz_choose_goods_option))
                return@subscribe
            }

            if (checkPay) {
                //请选择支付方式
                showGoodsBuyLimitPop(getString(R.string.pz_choose_pay_type))
                return@subscribe
            }
            // 库存判断
            if (selectedOption != null && selectedOption!!.inventory < quantity) {
                // Inventory is checked only when an option is selected; goods without options skip
                // it.
                showGoodsBuyLimitPop(getString(R.string.inventory_not_enupgh_tip))
                return@subscribe
            }
            // 阻止继续操作
            bt_sure.isEnabled = false

            // The button stays disabled until updatePayButtonState runs. An empty remark is sent
            // as null.
            mPresenter.goPay(payWay, goodsBean, quantity, address, if (et_mark_content.getInputContent().isNullOrEmpty()) null else et_mark_content.getInputContent().toString(), selectedOption, checkIsBuyOrigin())
        }

        // 组织数据 提交
        RxView.clicks(bt_buy).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Mirrors the bt_sure handler step for step, only disabling bt_buy; any change to the
            // checks has to be made in both.
            if (!rb_logistics.isChecked && !rb_pick_up_store.isChecked) {
                showSnackErrorMessage(getString(R.string.please_choose_delivery_type))
                return@subscribe
            }

            // 判断是否需要支付费用
            val needPayment = needsPayment()

            // 是否缺少支付方式
            val checkPay = needPayment && payWay == null

            // 是否选择了地址
            val checkAddress = address != null
            var checkOption = true
            if (goodsBean.sku != null && !goodsBean.sku.isEmpty()) {
                checkOption = selectedOption != null
            }

            if (!checkPay) {
                // 保存支付方式
                SharePreferenceUtils.saveString(mActivity, "recharge_integration_way", ShopUtils.payChannel(payWay))
            }

            if (rb_logistics.isChecked && !checkAddress) {
                // 请设置地址
                showGoodsBuyLimitPop(getString(R.string.pz_set_address))
                return@subscribe
            }

            if (!checkOption) {
                // 请选择规格
                showGoodsBuyLimitPop(getString(R.string.pz_choose_goods_option))
                return@subscribe
            }

            if (checkPay) {
                //请选择支付方式
                showGoodsBuyLimitPop(getString(R.string.pz_choose_pay_type))
                return@subscribe
            }

            // 库存判断
            if (selectedOption != null && selectedOption!!.inventory < quantity) {
                showGoodsBuyLimitPop(getString(R.string.inventory_not_enupgh_tip))
                return@subscribe
            }

            // 阻止继续操作
            bt_buy.isEnabled = false

            mPresenter.goPay(payWay, goodsBean, quantity, address, if (et_mark_content.getInputContent().isNullOrEmpty()) null else et_mark_content.getInputContent().toString(), selectedOption, checkIsBuyOrigin())
        }
        // 微信充值
        RxView.clicks(ll_wxpay).throttleFirst(1, TimeUnit.SECONDS).subscribe { selectWechat() }

        // 支付宝
        RxView.clicks(ll_alipay).throttleFirst(1, TimeUnit.SECONDS).subscribe { selectAlipay() }

        // 添加地址
        RxView.clicks(tv_add_address).throttleFirst(1, TimeUnit.SECONDS).subscribe { openAddAddress() }

        // 地址列表
        RxView.clicks(iv_arrow).throttleFirst(1, TimeUnit.SECONDS).subscribe { openAddressList() }
        RxView.clicks(rl_address).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // 地址列表
            if (tv_add_address.getVisibility() == View.VISIBLE) {
                openAddAddress()
            } else {
                openAddressList()
            }
        }

        // No upper bound here; setText fires the text listener, which caps the quantity at 999 and
        // recomputes prices.
        RxView.clicks(iv_goods_num_add).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {

            quantity = quantity + 1
            tv_goods_num.setText(quantity.toString())
            tv_goods_num.setSelection(quantity.toString().length)
            optionsAdapter?.setQuantity(quantity)
        }
        RxView.clicks(iv_goods_num_reduce).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Never below 1, even when the goods' order_min_qty is higher.
            quantity = quantity - 1
            if (quantity <= 1) {
                quantity = 1
            }
            tv_goods_num.setText(quantity.toString())
            tv_goods_num.setSelection(quantity.toString().length)
            optionsAdapter?.setQuantity(quantity)
        }
        // The listener's first pass reads the field's empty text as 1, so the starting quantity
        // (the goods' minimum) is kept here.
        val startQuantity = quantity
        // Every text change rewrites quantity. Leading zeros are stripped one per pass: "007"
        // becomes "07", which re-fires and becomes "7". A value over 999 is replaced by "999",
        // whose own event sets quantity and refreshes. Empty text becomes "1".
        RxTextView.textChangeEvents(tv_goods_num).subscribe { textChangeEvent ->
            if (!textChangeEvent.text().isNullOrEmpty()) {
                var str = textChangeEvent.text().toString()
                if (str.startsWith("0") && str.length > 1) {
                    str = str.substring(1, str.length) //去掉开头的0
                    tv_goods_num.setText(str)
                    tv_goods_num.setSelection(str.length)
                    return@subscribe
                }
                quantity = str.toInt()

                if (quantity > 999) {
                    tv_goods_num.setText("999")
                    tv_goods_num.setSelection("999".length)
                    return@subscribe
                }
                refreshPriceDisplay()
            } else {
                tv_goods_num.setText("1")
            }
        }
        // For origin purchases the field keeps what the first event wrote, so the order starts at
        // 1 regardless of order_min_qty.
        if (!buyOrigin) {
            tv_goods_num.setText(startQuantity.toString())
        }
        // Puts the cursor after the digits so typing appends to the number.
        tv_goods_num.setSelection(tv_goods_num.getText().length)
        // Switching mode swaps the address row and the add prompt, then recomputes prices because
        // freight exists only under logistics.
        rg_logistics.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_logistics -> {
                    if (address == null) {
                        tv_add_address.setVisibility(View.VISIBLE)
                        rl_address.setVisibility(View.GONE)
                    } else {
                        tv_add_address.setVisibility(View.GONE)
                        rl_address.setVisibility(View.VISIBLE)
                    }
                }
                R.id.rb_pick_up_store -> {
                    tv_add_address.setVisibility(View.GONE)
                    rl_address.setVisibility(View.GONE)
                }
            }
            refreshPriceDisplay()
        }
    }

    /**
     * 选择支付方式
     */
    private fun selectPayWay(payType: String) {
        // Accepts the raw config names; any other value leaves payWay untouched.
        when (payType) {
            "alipay" -> selectAlipay()
            "wx", "wechat" -> selectWechat()
        }
    }

    /**
     * 选择微信
     */
    private fun selectWechat() {
        // payWay takes the order-channel name rather than the config type name; the selected row
        // text is highlighted and the other dimmed.
        payWay = "WechatOrder"
        rb_select_wxpay.setChecked(true)
        rb_select_alipay.setChecked(false)
        ck_wxpay.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        ck_alipay.setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
        saveRechargeWay()
    }

    /**
     * 选择支付宝
     */
    private fun selectAlipay() {
        // Same as selectWechat with the roles swapped.
        payWay = "AlipayOrder"
        rb_select_wxpay.setChecked(false)
        rb_select_alipay.setChecked(true)
        ck_alipay.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        ck_wxpay.setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
        saveRechargeWay()
    }

    /**
     * 打开添加地址 页面
     */
    private fun openAddAddress() {
        // 1008 is matched in onActivityResult.
        val intent = Intent(mActivity, AddGoodsAddressActivity::class.java)
        startActivityForResult(intent, 1008)
    }

    /**
     * 打开选择地址 页面
     */
    private fun openAddressList() {
        // The current address, when present, is passed along with "bundle_is_look"; the reply
        // returns under 1010.
        val intent = Intent(mActivity, GoodsAddressListActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("bundle_is_look", true)
        if (address != null) {
            bundle.putParcelable("bundle_goods_address", address)
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, 1010)
    }

    /**
     * When the status bar is used, the toolbar is pushed below it and the address card is padded
     * by the toolbar and status-bar heights.
     */
    private fun setupScrollBar() {
        if (setUseSatusbar()) {
            val statuBarHeight = DeviceUtils.getStatuBarHeight(mActivity)
            val toolbarParams = rl_toolbar_container.layoutParams as Toolbar.LayoutParams
            toolbarParams.topMargin = statuBarHeight
            cl_address.setPadding(resources.getDimensionPixelSize(R.dimen.spacing_mid_offset), resources.getDimensionPixelSize(R.dimen.toolbarHeight) + statuBarHeight, resources.getDimensionPixelSize(R.dimen.spacing_mid_offset), resources.getDimensionPixelSize(R.dimen.spacing_mid))
        }
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbarHeight)
        // The toolbar alpha follows scrollY / toolbarHeight × 255, rounded and capped. With
        // toolbarHeight 200 and scrollY 50, 63.75 rounds to 64, which is hex "40". A single hex
        // digit gets a leading 0 (scrollY 2 gives "03"), and the fixed RGB digits follow. From
        // toolbarHeight onwards the theme color is used instead.
        scroll_view.setOnScrollChangeListener { _, scrollX, scrollY, _, _ ->
            if (scrollY >= toolbarHeight) {
                toolbar.setBackgroundResource(R.color.themeColor)
            } else {
                var transparent = (scrollY.toFloat() / toolbarHeight * 255).roundToInt()
                transparent = if (transparent <= 255) transparent else 255
                val a = Integer.toHexString(transparent)
                val r: String
                val g: String
                r = a.uppercase(Locale.getDefault())
                g = "315BD4"
                var mColorStart = if (r.length == 1) "0" + r else r
                mColorStart += g
                toolbar.setBackgroundColor(Color.parseColor("#$mColorStart"))
            }
        }
    }

    /**
     * Member goods switch pricing to the vip rules in getMemberPrice and submission to bt_buy.
     */
    private fun isMemberGoods(): Boolean {
        return "member" == goodsBean.type
    }

    /**
     * If arguments is null, goodsBean is never assigned and the first read throws, so newInstance
     * must be given a bundle.
     */
    override fun initView(rootView: View) {
        arguments?.let {
            goodsBean = it.getParcelable(ARG_GOODS_DATA) ?: GoodsBean()
            buyOrigin = it.getBoolean(ARG_IS_ORIGIN)
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        // An order_min_qty of 0 means no minimum and starts at 1; otherwise it starts at the
        // minimum, e.g. 3.
        quantity = if (goodsBean.order_min_qty == 0) 1 else goodsBean.order_min_qty
        setStatusPlaceholderViewBackgroundColor(android.R.color.transparent)
        mIvRefresh = mRootView.findViewById(R.id.iv_refresh)
        tv_toolbar_center.setTextColor(ContextCompat.getColor(mActivity, R.color.white))

        // goldName is set here because initData and the title texts below format it into strings.
        goldName = mPresenter.goldName
        tv_toolbar_center.text = getString(R.string.sure_order)
        tv_toolbar_left.setCompoundDrawables(UIUtils.getCompoundDrawables(context, R.mipmap.ico_title_back_white), null, null, null)
        ck_wxpay.text = getString(R.string.choose_pay_style_formart, getString(R.string.wxpay))
        ck_alipay.text = getString(R.string.choose_pay_style_formart, getString(R.string.alipay))
        tv_score_max_title.text = getString(R.string.score_max_title, goldName)
        tv_score_useful_title.text = getString(R.string.score_useful_title, goldName)
    }

    override fun setUseSatusbar() = true

    override fun setStatusbarGrey() = false

    override fun getBodyLayoutId() = R.layout.fragment_goods_order

    override fun showToolbar() = false

    override fun showToolBarDivider() = false

    /**
     * Called by the option adapter; the new option changes the extra used in every price path.
     */
    override fun onItemChoosed(position: Int, data: GoodsOptionBean) {
        // 更新规格的价格
        selectedOption = data
        refreshPriceDisplay()

        saveRechargeWay()
    }

    companion object {
        /*--- Intent Keys ---*/
        const val ARG_GOODS_DATA = "goods_data"
        const val ARG_IS_ORIGIN = "is_origin"

        /*--- Pay Result Codes ---*/
        const val PAY_SUCCEED = 0
        /**
         * Not matched by name in showPayResultPop; it shares the else branch with any unknown tag.
         */
        const val PAY_FAILED = 1
        const val PAY_INSUFFICIENT = 2

        /**
         * The bundle should carry the goods under ARG_GOODS_DATA and may carry ARG_IS_ORIGIN,
         * which defaults to false.
         */
        fun newInstance(bundle: Bundle?): GoodsOrderFragment {
            val fragment = GoodsOrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
