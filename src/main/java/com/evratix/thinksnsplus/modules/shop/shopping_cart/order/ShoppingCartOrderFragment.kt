/*
 * Drives the order confirmation screen of a cart checkout. It takes the cart entries, an optional
 * preselected address and a delivery mode from the fragment arguments, shows them in a goods list,
 * and recomputes goods total, member price, points, freight and final amount whenever a quantity
 * or the delivery mode changes. Quantity changes from the adapter and the address lookup go
 * through the presenter, which answers through updateGoodsNumSuccess and updateDefaultAddress. The
 * buy button checks delivery, address and pay channel, then hands the cart to the presenter's
 * goPay, and the outcome comes back through showPayResultPop. The popups kept in fields are closed
 * on back press and when the view is destroyed.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.config.PayConfig
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.baseproject.widget.popwindow.PayResultPopwindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartAdapter
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity
import com.evratix.thinksnsplus.utils.ShopUtils
import com.evratix.thinksnsplus.utils.VipUtils
import com.evratix.thinksnsplus.widget.chooseview.ChooseDataBean
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow
import kotlinx.android.synthetic.main.fragment_shopping_cart_order.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 购物车订单 Frament
 *
 */
class ShoppingCartOrderFragment : TSFragment<ShoppingCartOrderContract.Presenter>(), ShoppingCartOrderContract.View, ShoppingCartAdapter.OnGoodNumChangeLisenler {

    /**
     * Built in initGoodsList; its isLogistics flag is kept in step with the delivery radio group.
     */
    private var shoppingCartOrderAdapter: ShoppingCartOrderAdapter? = null
    /**
     * Address used for logistics delivery and passed to goPay; null means none chosen yet, which
     * blocks buying while logistics is checked.
     */
    private var goodsAddress: GoodsAddressBean? = null
    /**
     * The three popup fields hold the last popup of each kind, so onBackPressed and onDestroyView
     * can close it.
     */
    private var paymentResultPop: PayResultPopwindow? = null
    private var buyLimitPop: ActionPopupWindow? = null
    private var readingPop: PayReadingPopWindow? = null
    /**
     * Channel name sent to goPay, set only by selectAlipay or selectWxpay; it is reset to null
     * whenever no pay type is needed, which also lets refreshPayTypeVisibility pick a default
     * again.
     */
    private var payType: String? = null
    /**
     * Currency name from the presenter, filled into the insufficient balance popup texts.
     */
    private var goldName: String? = null

    /**
     * 购物车所有
     */
    private val cartOrders = ArrayList<ShoppingCartOrderBean>()

    /**
     * 配送方式，见 DELIVERY_TYPE_*
     */
    private var deliveryType = DELIVERY_TYPE_ALL

    /**
     * Marks Alipay as chosen: sets the channel, unchecks the other radio and swaps the highlight
     * colour; selectWxpay mirrors it.
     */
    private fun selectAlipay() {
        payType = "AlipayOrder"
        rb_select_wxpay.isChecked = false
        rb_select_alipay.isChecked = true
        ck_alipay.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        ck_wxpay.setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
    }

    /**
     * Maps a config or saved channel name to a selection; both wechat and wx select WeChat Pay,
     * and any other value leaves the current choice untouched.
     */
    private fun selectPayType(type: String) {
        if ("alipay" == type) {
            selectAlipay()
        } else if ("wechat" == type || "wx" == type) {
            selectWxpay()
        }
    }

    private fun selectWxpay() {
        payType = "WechatOrder"
        rb_select_wxpay.isChecked = true
        rb_select_alipay.isChecked = false
        ck_wxpay.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        ck_alipay.setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
    }

    /**
     * Stores the address and fills its text even while pick-up is checked, so switching to
     * logistics later can show it without another lookup; visibility only changes while logistics
     * is checked.
     */
    private fun showAddress(defaultAddress: GoodsAddressBean) {
        goodsAddress = defaultAddress
        if (rb_logistics.isChecked) {
            rl_address.visibility = View.VISIBLE
            tv_add_address.visibility = View.GONE
        }
        tv_name.text = defaultAddress.name + "  " + defaultAddress.phone
        // City, county and detail are joined with no separator, and empty city or county parts are
        // skipped; city A, empty county and detail B give AB.
        var mDetailInfo = ""
        if (!TextUtils.isEmpty(defaultAddress.city)) {
            mDetailInfo += defaultAddress.city
        }
        if (!TextUtils.isEmpty(defaultAddress.county)) {
            mDetailInfo += defaultAddress.county
        }
        mDetailInfo += defaultAddress.detail
        tv_address.text = mDetailInfo.trim()
    }

    private fun initGoodsList() {
        rv_goods.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same cartOrders list, so quantity changes made through the
        // presenter show after notifyDataSetChanged.
        shoppingCartOrderAdapter = ShoppingCartOrderAdapter(
                context!!,
                cartOrders, isLogistics()
        )
        // Plus and minus taps in the rows come back to onGoodsNumAdd and onGoodsNumReduce.
        shoppingCartOrderAdapter?.goodNumChangeListener = this
        rv_goods.adapter = shoppingCartOrderAdapter
    }

    /**
     * 刷新价格等
     */
    private fun refreshPrices() {
        // first is the goods total at market price, second the points; for members the points are
        // replaced by the member figure below.
        val marketPrices = marketPrices()
        var memberScore = marketPrices.second
        tv_goods_price.text = getString(R.string.yuan_foramt, ShopUtils.convertPriceToStr(context, marketPrices.first))
        // 如果是会员
        val mUser = AppApplication.getCurrentLoginAuth().user
        // Member rows are shown only for a logged-in user whose vip passes VipUtils.checkIsMember;
        // for anyone else they are hidden.
        if (mUser != null && VipUtils.checkIsMember(mUser.vip)) {
            tv_score_useful_title.visibility = View.VISIBLE
            tv_score_useful.visibility = View.VISIBLE
            tv_member_save_title.visibility = View.VISIBLE
            tv_member_save.visibility = View.VISIBLE
            tv_score_useful_title.text = getString(R.string.member_exclusive_price_tip, mUser.vip.name)
            tv_member_save_title.text = getString(R.string.member_save_tip, mUser.vip.name)
            val memberPrices = memberPrices()
            memberScore = memberPrices.second
            tv_score_useful.text = getString(R.string.yuan_foramt, ShopUtils.convertPriceToStr(context!!, memberPrices.first))
            val saveCurrency = memberSaveAmount()

            // A negative saving, which occurs when a level price is above market price, is shown
            // as zero.
            val fianlSave = if (saveCurrency < 0) 0L else saveCurrency
            tv_member_save.text = (getString(R.string.goods_order_member_save_forat, ShopUtils.convertPriceToStr(context!!, fianlSave)))
        } else {
            tv_score_useful_title.visibility = View.GONE
            tv_score_useful.visibility = View.GONE
            tv_member_save_title.visibility = View.GONE
            tv_member_save.visibility = View.GONE
        }
        // The earned points row is hidden when the points are zero.
        if (memberScore > 0) {
            tv_member_earn_score.visibility = View.VISIBLE
            tv_member_goods_earn_score.visibility = View.VISIBLE
            tv_member_goods_earn_score.text = memberScore.toString() + "积分"
        } else {
            tv_member_earn_score.visibility = View.GONE
            tv_member_goods_earn_score.visibility = View.GONE
        }
        val helpText = getString(R.string.yuan_foramt, ShopUtils.convertPriceToStr(context!!, totalFreight()))
        val mTotalPrice = totalPayAmount()
        tv_goods_express.text = helpText
        tv_final_price.text = getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(context, mTotalPrice))
        // The pay type section depends on totalPayAmount, so it is refreshed after every price
        // change.
        refreshPayTypeVisibility()
        refreshGoodsNum()
    }

    private fun refreshGoodsNum() {
        // Counts cart entries, not units: two entries with quantity 3 each show 2.
        tv_goods_num.text = getString(R.string.total_goods_num_format, cartOrders.size)
    }

    /**
     * 会员视角下的支付金额
     */
    private fun payPrice(): Pair<Long, Long> {
        // isMemberGoods returns true, so members pay the member prices and everyone else the
        // market prices.
        return if (isMemberGoods() && isMember()) memberPrices() else marketPrices()
    }

    /**
     *
     * 加上邮费的总支付金额
     */
    private fun totalPayAmount(): Long {
        // Goods 2400 fen plus freight 500 gives 2900; with pick-up the freight is 0.
        val totalFreight = totalFreight()
        return payPrice().first + totalFreight
    }

    /**
     * 是否显示支付方式
     */
    private fun refreshPayTypeVisibility() {
        // The pay section is needed only when something is left to pay, see shouldShowPayType.
        val isShowPayType = shouldShowPayType()
        if (isShowPayType) {
            ll_pay_type_container.visibility = View.VISIBLE
            // Each comma separated recharge option is parsed as a number and given a label;
            // entries that fail to parse are skipped.
            if (!TextUtils.isEmpty(mSystemConfigBean.currency.settings.rechargeoptions)) {
                val mChooseDatas: MutableList<ChooseDataBean> = mutableListOf()
                val option = mSystemConfigBean.currency.settings.rechargeoptions
                option.split(",".toRegex()).dropLastWhile { it.isEmpty() }.filter { s -> !TextUtils.isEmpty(s) }.forEach { s ->
                    try {
                        val optionDouble = java.lang.Double.parseDouble(s)
                        val chooseDataBean = ChooseDataBean()
                        chooseDataBean.setText(getString(R.string.money_format, PayConfig.realCurrencyFen2Yuan(optionDouble)))
                        mChooseDatas.add(chooseDataBean)
                    } catch (ignored: Throwable) {

                    }
                }
            }
            // Offered channels come from the wallet recharge types in the system config; a null
            // list hides the WeChat row and makes the Alipay row invisible.
            val mPayTypeArrayList = mutableListOf<String>()
            val types = mSystemConfigBean.wallet.recharge.types
            if (types != null) {
                mPayTypeArrayList.addAll(types)
            }

            // WeChat is offered under either wechat or wx; a missing Alipay uses INVISIBLE rather
            // than GONE, so its row keeps its space.
            if (!mPayTypeArrayList.contains("wechat") && !mPayTypeArrayList.contains("wx")) {
                ll_wxpay.visibility = View.GONE
            } else {
                ll_wxpay.visibility = View.VISIBLE
            }
            if (mPayTypeArrayList.contains("alipay")) {
                ll_alipay.visibility = View.VISIBLE
            } else {
                ll_alipay.visibility = View.INVISIBLE
            }
            // Once a channel is chosen the user's pick is kept; returning here also skips the
            // button visibility update below, so the buttons keep their previous state.
            if (payType != null) {
                return
            }
            // Otherwise the channel saved by the last purchase is preselected if still offered,
            // else WeChat if offered; if neither applies payType stays null and buying asks the
            // user to choose.
            val defaultPayType = SharePreferenceUtils.getString(mActivity, "recharge_integration_way")
            if (!TextUtils.isEmpty(defaultPayType) && mPayTypeArrayList.contains(defaultPayType)) {
                selectPayType(defaultPayType!!)
            } else if (mPayTypeArrayList.contains("wechat") || mPayTypeArrayList.contains("wx")) {
                selectPayType("wx")
            }
        } else {
            ll_pay_type_container.visibility = View.GONE
            // With nothing to pay, goPay receives a null channel.
            this.payType = null
        }
        // isMemberGoods returns true, so bt_buy is the visible button and bt_sure stays invisible.
        if (isMemberGoods()) {
            bt_buy.visibility = View.VISIBLE
            bt_sure.visibility = View.INVISIBLE
        } else {
            bt_buy.visibility = View.INVISIBLE
            bt_sure.visibility = View.VISIBLE
        }
    }

    private fun isMember(): Boolean {
        val mUser = AppApplication.getCurrentLoginAuth().user
        return mUser != null && VipUtils.checkIsMember(mUser.vip)
    }

    /**
     * 会员视角
     *
     * @return 获取订单商品总价
     * first  所有商品价格
     * secend 可获得的积分
     */
    private fun memberPrices(): Pair<Long, Long> {
        // Per entry the unit price is the level price from extra plus the property surcharge,
        // falling back to market price when the level price is null or the level is neither low
        // nor middle, times quantity; low 800, surcharge 200, quantity 2 adds 2000. mUser.vip is
        // read without a null check, so the user must be a logged-in member.
        val mUser = AppApplication.getCurrentLoginAuth().user
        var totalPrice = 0L
        var totalSocre = 0L

        cartOrders.forEach { shoppingCartOrderBean ->
            val propertyFen = ShoppingCartAdapter.getPropertyFen(shoppingCartOrderBean)
            if (shoppingCartOrderBean.commodity != null) {
                val level = mUser.vip.level
                if (level == "low") {
                    val mLowFen = if (shoppingCartOrderBean.commodity!!.extra.low != null) {
                        (shoppingCartOrderBean.commodity!!.extra.low.toInt() + propertyFen).toLong()
                    } else {
                        shoppingCartOrderBean.commodity!!.market_price + propertyFen
                    }
                    totalPrice += mLowFen * shoppingCartOrderBean.quantity
                    // Points per unit: unit price times score_cash_rate divided by 100, truncated,
                    // converted by the presenter's fen2Currency, times quantity; price 1000 with
                    // rate 10 passes 100 to fen2Currency.
                    totalSocre += (mPresenter.fen2Currency(BigDecimal.valueOf(mLowFen * shoppingCartOrderBean.commodity!!.score_cash_rate).divide(BigDecimal.valueOf(100.0)).toLong()) * shoppingCartOrderBean.quantity).toLong()
                } else if (level == "middle") {
                    val mMiddleFen = if (shoppingCartOrderBean.commodity!!.extra.middle != null) {
                        (shoppingCartOrderBean.commodity!!.extra.middle.toInt() + propertyFen).toLong()
                    } else {
                        shoppingCartOrderBean.commodity!!.market_price + propertyFen
                    }
                    totalPrice += mMiddleFen * shoppingCartOrderBean.quantity
                    totalSocre += (mPresenter.fen2Currency(BigDecimal.valueOf(mMiddleFen * shoppingCartOrderBean.commodity!!.score_cash_rate).divide(BigDecimal.valueOf(100.0)).toLong()) * shoppingCartOrderBean.quantity).toLong()
                } else {
                    val marketPrice = shoppingCartOrderBean.commodity!!.market_price + propertyFen
                    totalPrice += (marketPrice) * shoppingCartOrderBean.quantity
                    totalSocre += (mPresenter.fen2Currency(BigDecimal.valueOf(marketPrice * shoppingCartOrderBean.commodity!!.score_cash_rate).divide(BigDecimal.valueOf(100.0)).toLong()) * shoppingCartOrderBean.quantity).toLong()
                }
            }
        }
        return Pair(totalPrice, totalSocre)
    }

    /**
     * 获取订单运费
     *
     * @return 除要支付的金额以外另外需要支付的金额
     */
    private fun totalFreight(): Long {
        // Pick-up orders carry no freight.
        if (!isLogistics()) {
            return 0L
        }
        var totalFreight = 0L
        // Freight is added once per cart entry, not per unit: entries with freight 500 and 0 give
        // 500 whatever their quantities.
        cartOrders.forEach { shoppingCartOrderBean ->
            if (shoppingCartOrderBean.commodity != null) {
                totalFreight += shoppingCartOrderBean.commodity!!.freight.toLong()
            }
        }
        return totalFreight
    }

    /**
     * 获取订单商品总价，用于订单中
     *
     * @return 订单商品总价
     * first  所有商品价格
     * secend 可获得的积分
     */
    private fun marketPrices(): Pair<Long, Long> {
        // Same sums as memberPrices but always at market price plus surcharge, for any user:
        // market 1000, surcharge 200, quantity 2 gives 2400.
        var totalPrice = 0L
        var totalSocre = 0L
        cartOrders.forEach { shoppingCartOrderBean ->
            if (shoppingCartOrderBean.commodity != null) {
                val mapto = shoppingCartOrderBean.commodity!!
                val propertyFen = ShoppingCartAdapter.getPropertyFen(shoppingCartOrderBean)
                totalPrice += (mapto.market_price + propertyFen) * shoppingCartOrderBean.quantity
                totalSocre += (mPresenter.fen2Currency(BigDecimal.valueOf((mapto.market_price + propertyFen) * shoppingCartOrderBean.commodity!!.score_cash_rate).divide(BigDecimal.valueOf(100.0)).toLong()) * shoppingCartOrderBean.quantity).toLong()
            }
        }
        return Pair(totalPrice, totalSocre)
    }

    /**
     * 获取会员帮用户节省的金额
     */
    private fun memberSaveAmount(): Long {
        // Saving per unit is market price minus level price, times quantity; entries without a
        // level price and levels other than low and middle add nothing. Market 1000, low 800,
        // quantity 3 saves 600. The surcharge is left out, as it would cancel. Like memberPrices
        // this needs a logged-in user.
        val mUser = AppApplication.getCurrentLoginAuth().user
        var memberSaveAmountFen = 0L
        cartOrders.forEach { shoppingCartOrderBean ->
            if (shoppingCartOrderBean.commodity != null) {
                val level = mUser.vip.level
                if (level == "low") {
                    shoppingCartOrderBean.commodity!!.extra.low?.let {
                        memberSaveAmountFen += (shoppingCartOrderBean.commodity!!.market_price - it.toLong()) * shoppingCartOrderBean.quantity
                    }
                } else if (level == "middle") {
                    shoppingCartOrderBean.commodity!!.extra.middle?.let {
                        memberSaveAmountFen += (shoppingCartOrderBean.commodity!!.market_price - it.toLong()) * shoppingCartOrderBean.quantity
                    }
                }
            }
        }
        return memberSaveAmountFen
    }

    private fun openAddAddress() {
        // Request code 1008 is matched in onActivityResult, which shows the new address.
        val intent = Intent(mActivity, AddGoodsAddressActivity::class.java)
        // 添加地址
        startActivityForResult(intent, 1008)
    }

    private fun openAddressList() {
        val intent = Intent(mActivity, GoodsAddressListActivity::class.java)
        val bundle = Bundle()
        // Opens the list with the look flag and the current address; the result comes back under
        // request code 1010.
        bundle.putBoolean("bundle_is_look", true)
        if (goodsAddress != null) {
            bundle.putParcelable("bundle_goods_address", goodsAddress)
        }
        intent.putExtras(bundle)
        // 选择地址
        startActivityForResult(intent, 1010)
    }

    /**
     * Returns the live list rather than a copy, so the presenter reads and changes the same
     * entries the adapter shows.
     */
    override fun getShoppingCartData(): ArrayList<ShoppingCartOrderBean> = cartOrders

    override fun getCurrentActivity(): Activity = this.mActivity

    override fun setStatusbarGrey(): Boolean {
        return false
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_shopping_cart_order
    }

    /**
     * Sets the delivery options from deliveryType, which initView reads from the arguments.
     */
    override fun initData() {
        et_mark_content.setConteBackgroundRes(R.drawable.shape_bg_box_radus_small_gray)
        val padding = resources.getDimensionPixelOffset(R.dimen.spacing_normal)
        et_mark_content.etContent.setPadding(padding, padding, padding, padding)
        overscroll.setBottomOverScrollEnable(false)
        // A missing delivery key reads as 0 through Bundle.getInt and falls into the else branch
        // like DELIVERY_TYPE_PICK_UP, offering pick-up only; without any arguments the field keeps
        // DELIVERY_TYPE_ALL.
        when (deliveryType) {
            DELIVERY_TYPE_ALL -> {
                rb_logistics.visibility = View.VISIBLE
                rb_pick_up_store.visibility = View.VISIBLE
                rb_logistics.isChecked = true
            }
            DELIVERY_TYPE_LOGISTICS -> {
                rb_logistics.visibility = View.VISIBLE
                rb_pick_up_store.visibility = View.GONE
                rb_logistics.isChecked = true
            }
            else -> {
                rb_logistics.visibility = View.GONE
                rb_pick_up_store.visibility = View.VISIBLE
                rb_pick_up_store.isChecked = true
            }
        }
        refreshPayTypeVisibility()
        // The address matters only for logistics: a passed address is shown directly, otherwise
        // the presenter looks up the addresses and answers through updateDefaultAddress.
        if (!rb_pick_up_store.isChecked) {
            if (goodsAddress == null) {
                mPresenter.getAddress()
            } else {
                showAddress(goodsAddress!!)
            }
        }
        initGoodsList()
        refreshPrices()
    }

    override fun showToolbar(): Boolean = false

    /**
     * Read straight from the radio button, so prices and freight follow the current delivery
     * choice.
     */
    override fun isLogistics(): Boolean = rb_logistics.isChecked

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Cart entries are added into cartOrders, keeping the same list object the adapter and
        // presenter use.
        arguments?.run {
            getParcelableArrayList<ShoppingCartOrderBean>(SHOPPING_CART_DATA)?.let {
                cartOrders.addAll(it)
            }
            goodsAddress = getParcelable(ADDRESS_DATA)
            deliveryType = getInt(BUNDLE_DELIVERY_TYPE)
        }
        setStatusPlaceholderViewBackgroundColor(android.R.color.transparent)
        goldName = mPresenter.getGoldName()
        ck_wxpay.text = getString(R.string.choose_pay_style_formart, getString(R.string.wxpay))
        ck_alipay.text = getString(R.string.choose_pay_style_formart, getString(R.string.alipay))
        initToolbarAndScroll()
        // refreshPayTypeVisibility reads the recharge options and channel types from this config.
        mSystemConfigBean = mPresenter.getSystemConfigBean()
        bindClicks()
    }

    /**
     * 绑定事件 (每 1 秒才允许点击一次)
     */
    private fun bindClicks() {
        // Each click stream lets through only the first click in every one second window, so a
        // double tap cannot open two screens or start two payments.
        RxView.clicks(tv_toolbar_left).throttleFirst(1, TimeUnit.SECONDS).subscribe { mActivity.finish() }
        RxView.clicks(bt_buy).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (!rb_logistics.isChecked && !rb_pick_up_store.isChecked) {
                showSnackErrorMessage(getString(R.string.please_choose_delivery_type))
                return@subscribe
            }
            // True when a channel is needed but none is chosen yet; otherwise the channel is saved
            // so the next order preselects it.
            val isShowPayType = shouldShowPayType() && payType == null
            if (!isShowPayType) {
                SharePreferenceUtils.saveString(mActivity, "recharge_integration_way", ShopUtils.payChannel(this.payType))
            }
            // Checks run in order: delivery type, then address for logistics, then channel, each
            // stopping with a message or popup.
            if (rb_logistics.isChecked && goodsAddress == null) {

                showGoodsBuyLimitPop(getString(R.string.pz_set_address))
                return@subscribe
            }
            if (isShowPayType) {

                showGoodsBuyLimitPop(getString(R.string.pz_choose_pay_type))
                return@subscribe
            }
            // The button stays disabled until updatePayButtonState runs, which the pay result
            // popup's first button calls for results other than insufficient balance; an empty
            // remark is sent as null.
            bt_buy.isEnabled = false
            mPresenter.goPay(payType, cartOrders, goodsAddress, et_mark_content.inputContent.takeUnless { it.isNullOrEmpty() })
        }

        RxView.clicks(ll_wxpay).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            selectWxpay()
        }
        RxView.clicks(ll_alipay).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            selectAlipay()
        }
        RxView.clicks(tv_add_address).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            openAddAddress()
        }

        RxView.clicks(iv_arrow).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            openAddressList()
        }
        // Tapping the address area adds an address when the add prompt is showing, otherwise opens
        // the list.
        RxView.clicks(rl_address).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (tv_add_address.visibility == View.VISIBLE) {
                openAddAddress()
            } else {
                openAddressList()
            }
        }
        // Switching delivery shows the address card or the add prompt, then updates the adapter
        // flag and recomputes prices so freight is added or removed.
        rg_logistics.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_logistics -> {
                    if (goodsAddress == null) {
                        tv_add_address.visibility = View.VISIBLE
                        rl_address.visibility = View.GONE
                    } else {
                        tv_add_address.visibility = View.GONE
                        rl_address.visibility = View.VISIBLE
                    }

                }
                R.id.rb_pick_up_store -> {
                    tv_add_address.visibility = View.GONE
                    rl_address.visibility = View.GONE
                }
            }
            shoppingCartOrderAdapter?.isLogistics = isLogistics()
            updateGoodsNumSuccess()
        }
    }

    /**
     * 处理顶部状态栏以及标题栏漸變
     */
    private fun initToolbarAndScroll() {
        // Pushes the toolbar below the status bar and pads the header so its content starts under
        // the toolbar.
        if (setUseSatusbar()) {
            val statuBarHeight = DeviceUtils.getStatuBarHeight(mActivity)
            val lp = rl_toolbar_container.layoutParams as Toolbar.LayoutParams
            lp.topMargin = statuBarHeight
            cl_address.setPadding(resources.getDimensionPixelSize(R.dimen.spacing_mid_offset),
                    resources.getDimensionPixelSize(R.dimen.toolbarHeight) + statuBarHeight,
                    resources.getDimensionPixelSize(R.dimen.spacing_mid_offset),
                    resources.getDimensionPixelSize(R.dimen.spacing_mid))
        }
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbarHeight)

        // The toolbar fades in over the first toolbarHeight pixels of scroll and then uses the
        // theme colour.
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY.toFloat() >= toolbarHeight.toFloat()) {
                toolbar.setBackgroundResource(R.color.themeColor)
            } else {
                // Alpha is the scrolled fraction of 255 written as two hex digits in front of a
                // fixed RGB part; scrolling half the toolbar height gives 128, written 80. A
                // single digit gets a leading zero so the string stays a valid ARGB colour.
                val alpha = (scrollY.toFloat() / toolbarHeight.toFloat() * 255).roundToInt()
                var str = Integer.toHexString(if (alpha > 255) 255 else alpha).toUpperCase()
                str = if (str.length == 1) "0$str" else str
                toolbar.setBackgroundColor(Color.parseColor("#" + str + "315BD4"))
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the add and the choose screen return the address under bundle_goods_address; a
        // cancelled result or missing address keeps the current one.
        if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            val selectResult = data.extras!!.getParcelable<GoodsAddressBean>("bundle_goods_address") ?: return
            when (requestCode) {
                1008 -> showAddress(selectResult)
                1010 -> showAddress(selectResult)
                else -> {
                }
            }
        }
    }

    /**
     * Closes the first open popup among payment result, buy limit and reading, in that order; with
     * none open it finishes the activity. It always returns true, so back is always consumed here.
     */
    override fun onBackPressed(): Boolean {
        if (paymentResultPop != null && paymentResultPop!!.isShowing) {
            dismissPop(paymentResultPop!!)
            return true
        }
        if (buyLimitPop != null && buyLimitPop!!.isShowing) {
            dismissPop(buyLimitPop!!)
            return true
        }
        if (readingPop != null && readingPop!!.isShowing) {
            dismissPop(readingPop!!)
            return true
        }
        mActivity.finish()
        return true
    }

    /**
     * Popups are closed before the view goes, so none outlives the fragment's views.
     */
    override fun onDestroyView() {
        dismissPop(paymentResultPop)
        dismissPop(buyLimitPop)
        dismissPop(readingPop)
        super.onDestroyView()
    }

    /**
     * The quantity is not changed here; the presenter updates the entry and then calls
     * updateGoodsNumSuccess.
     */
    override fun onGoodsNumAdd(position: Int) { // 当前数量
        val quantity = cartOrders[position].quantity + 1
        mPresenter.updateGoodsNum(quantity, position)
    }

    override fun onGoodsNumReduce(position: Int) {
        // Quantity never goes below 1.
        if (cartOrders[position].quantity <= 1) {
            showSnackWarningMessage(getString(R.string.select_goods_min_num_tip))
            return
        }
        mPresenter.updateGoodsNum(cartOrders[position].quantity - 1, position)
    }

    /**
     * The listener passed in handles the popup's button; the popup is kept in readingPop for back
     * handling.
     */
    override fun showBuyingReadingPop(des: String, l: PayReadingPopWindow.CenterPopWindowItemClickListener) {
        readingPop = PayReadingPopWindow.builder()
                .isFocus(false)
                .desStr(des)
                .isOutsideTouch(true)
                .with(activity)
                .buildCenterPopWindowItem1ClickListener(l)
                .build()
        readingPop!!.show()
    }

    override fun showGoodsBuyLimitPop(tipStr: String) {
        // Its only button hides the popup; used for the missing address and missing channel
        // checks.
        buyLimitPop = ActionPopupWindow.builder()
                .desStr(tipStr)
                .bottomStr(getString(R.string.get_it))
                .isOutsideTouch(true)
                .isFocus(true)
                .with(activity)
                .bottomClickListener { buyLimitPop!!.hide() }
                .build()
        buyLimitPop!!.show()
    }

    /**
     * Prices are refreshed before the popup is built. Only 0 and 2 are named tags; any other value
     * is shown as a failure.
     */
    override fun showPayResultPop(payTag: Int, errorTipStr: String?) {
        dismissSnackBar()
        refreshPrices()
        val mImageRes: Int
        val mImageTip: String
        val mOneText: String
        val mTwoText: String
        var mImageTipColor: Int

        when (payTag) {
            PAY_TAG_SUCCESS -> {
                mImageRes = R.mipmap.img_pay_succeed
                mOneText = getString(if (!isMemberGoods()) {
                    R.string.go_exchange
                } else {
                    R.string.go_buy
                })
                mTwoText = getString(R.string.back_to_home)
                mImageTip = getString(R.string.pay_success)
                mImageTipColor = R.color.pay_result_success_color
            }
            PAY_TAG_INSUFFICIENT -> {
                mImageRes = R.mipmap.img_pay_insufficient
                mOneText = getString(R.string.do_task_get_gold, goldName)
                mTwoText = getString(R.string.go_recharge)
                mImageTipColor = 0
                mImageTip = getString(R.string.insufficient_balance_format, goldName)
            }
            else -> {
                mImageRes = R.mipmap.img_pay_failure
                mOneText = getString(if (!isMemberGoods()) {
                    R.string.go_exchange
                } else {
                    R.string.go_buy
                })
                mTwoText = getString(R.string.back_to_home)
                mImageTipColor = 0
                mImageTip = getString(R.string.pay_fail)
            }
        }

        paymentResultPop = PayResultPopwindow.builder()
                .with(mActivity)
                .isFocus(false)
                .imageRes(mImageRes)
                .oneText(mOneText)
                .twoText(mTwoText)
                .errorTip(errorTipStr)
                .imageTip(mImageTip)
                .imageTipColor(mImageTipColor)
                .isOutsideTouch(false)
                .backgroundAlpha(1f)
                .onOneClickLisenter {
                    // For insufficient balance the buttons lead to the coins and recharge screens;
                    // otherwise the first re-enables the buy button and the second goes home.
                    if (payTag == PAY_TAG_INSUFFICIENT) {
                        startActivity(Intent(mActivity, MineCoinsActivity::class.java))
                    } else {
                        paymentResultPop!!.dismiss()
                        updatePayButtonState()
                    }
                    paymentResultPop!!.dismiss()
                }
                .onTwoClickLisenter {
                    if (payTag == PAY_TAG_INSUFFICIENT) {
                        startActivity(Intent(mActivity, IntegrationRechargeActivity::class.java))
                    } else {
                        paymentResultPop!!.dismiss()
                        startActivity(Intent(mActivity, HomeActivity::class.java))
                    }
                    paymentResultPop!!.dismiss()
                }.build()
        paymentResultPop!!.show()
    }


    /**
     * 获取默认地址
     */
    override fun updateDefaultAddress(goodsAddressBeans: List<GoodsAddressBean>) {
        // With no addresses the add prompt is shown, but only while logistics is checked.
        if (goodsAddressBeans.isNullOrEmpty()) {
            if (rb_logistics.isChecked) {
                tv_add_address.visibility = View.VISIBLE
                rl_address.visibility = View.GONE
            }
        } else {
            // 没有默认地址则选择第一个，有则默认选择默认地址
            var defaultAddress: GoodsAddressBean? = null
            // The first address flagged as default wins; with none flagged the first in the list
            // is used.
            for (goodsAddressBean in goodsAddressBeans) {
                if (goodsAddressBean.isIs_default) {
                    defaultAddress = goodsAddressBean
                    break
                }
            }
            if (defaultAddress == null) {
                defaultAddress = goodsAddressBeans[0]
            }
            showAddress(defaultAddress)
        }


    }

    /**
     * Redraws the rows and recomputes all totals; also used after the delivery mode changes.
     */
    override fun updateGoodsNumSuccess() {
        shoppingCartOrderAdapter?.notifyDataSetChanged()
        refreshPrices()
    }

    override fun updatePayButtonState() {
        bt_buy.isEnabled = true
        bt_sure.isEnabled = true
    }

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun setUseSatusbar(): Boolean {
        return true
    }

    /**
     * 是否显示支付方式
     */
    private fun shouldShowPayType(): Boolean {
        // With isMemberGoods true this holds only when the total with freight is above zero.
        return !isMemberGoods() || totalPayAmount() > 0
    }

    private fun isMemberGoods(): Boolean {
        return true
    }

    companion object {
        private const val PAY_TAG_SUCCESS = 0
        private const val PAY_TAG_INSUFFICIENT = 2
        /**
         * Values for BUNDLE_DELIVERY_TYPE; initData treats any value other than 1 and 2 as pick-up
         * only.
         */
        const val DELIVERY_TYPE_ALL = 1 // 物流配送和到店自提随便选择
        const val DELIVERY_TYPE_LOGISTICS = 2  // 只能是物流配送
        const val DELIVERY_TYPE_PICK_UP = 3 // 只能是到店自提
        /**
         * Argument keys read in initView: a parcelable list of cart entries, an optional address
         * and the delivery type.
         */
        const val SHOPPING_CART_DATA = "shopping_cart_data"
        const val ADDRESS_DATA = "address_data"
        const val BUNDLE_DELIVERY_TYPE = "bundle_delivery_type"

        /**
         * The bundle is used as given, so callers must put the entries under the keys above.
         */
        fun newInstance(bundle: Bundle?): ShoppingCartOrderFragment {
            val mShoppingCartOrderFragment = ShoppingCartOrderFragment()
            mShoppingCartOrderFragment.arguments = bundle
            return mShoppingCartOrderFragment
        }
    }
}
