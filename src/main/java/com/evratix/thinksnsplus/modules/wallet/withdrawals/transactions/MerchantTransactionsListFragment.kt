/*
 * Shows the merchant's transaction history and wallet balance. The list base class drives paging
 * through the presenter, and the adapter turns each transaction bean into a one-line summary plus
 * a local timestamp. initData first shows the balance and frozen amount from the cached login
 * user. The presenter later replaces them through updateBalance. The built-in toolbar is hidden:
 * the layout's left text view closes the screen, and the withdrawal button opens
 * WithdrawalsActivity with the wallet part of the system config.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment

import com.jakewharton.rxbinding.view.RxView
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.MerchantTransactionsBean
import com.evratix.thinksnsplus.modules.wallet.withdrawals.WithdrawalsActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import com.evratix.thinksnsplus.R

class MerchantTransactionsListFragment: TSListFragment<MerchantTransactionsListContract.Presenter, MerchantTransactionsBean>(),MerchantTransactionsListContract.View
{

    override fun getAdapter(): RecyclerView.Adapter<*>
    {
        return object : CommonAdapter<MerchantTransactionsBean>(mActivity,R.layout.item_transactions_list,mListDatas)
        {
            override fun convert(holder: ViewHolder?, t: MerchantTransactionsBean?, position: Int)
            {
                holder?.apply {
                    setText(R.id.tv_list_detail, detailText(t))

                    // created_at is turned from UTC into local milliseconds and then formatted as
                    // "yyyy.MM.dd HH:mm:ss".
                    setText(R.id.tv_time, TimeUtils.getTime(TimeUtils.utc2LocalLong(t?.created_at),"yyyy.MM.dd HH:mm:ss"))
                }
            }

            /**
             * Builds the summary from the bean's type. A null bean or an unrecognised type yields
             * an empty string, which leaves the detail text blank.
             */
            fun detailText(trans: MerchantTransactionsBean?): String
            {
                if (trans == null)
                {
                    return ""
                }
                // Fees are always shown with a minus sign (zero as -0.0); the total income gets a "+" unless negative
                return  when(trans.type)
                {
                    "scan_code" ->  {
                        "${trans.resources?.data ?: "用户"} ${trans.title} +${ConvertUtils.fen2yuan(trans.total_amount)} 元，平台补贴 +${abs(ConvertUtils.currency2Yuan(trans.subsidy_score,mPresenter.rechargeRatio))} 元，扣除费用 ${ConvertUtils.currency2Yuan(BigDecimal(trans.cash_score).abs().add(BigDecimal(trans.tax_score).abs()).multiply(BigDecimal(-1)).toString(),mPresenter.rechargeRatio).let { if (it == 0.0) -0.0 else it }} 元，合计收入 ${ConvertUtils.fen2yuan(trans.shop_amount).let { if (it >= 0.0) "+$it" else it.toString() }} 元。"
                    }
                    "task" -> {
                        "${trans.title}${trans.resources?.data ?: ""} +${ConvertUtils.fen2yuan(trans.total_amount)} 元，扣除费用 ${ConvertUtils.fen2yuan((BigDecimal(trans.shop_amount).subtract(BigDecimal(trans.total_amount)).toString())).let { if (it == 0.0) -0.0 else it }} 元，合计收入 ${ConvertUtils.fen2yuan(trans.shop_amount).let { if (it >= 0.0) "+$it" else it.toString() }} 元。"
                    }
                    "mall_score" -> {

                        // The sale total in fen is the converted pay_score plus pay_amount. A
                        // missing or non-numeric pay_score counts as 0.
                        val total = BigDecimal.valueOf(mPresenter.currency2Fen(trans.pay_score.toLongOrNull() ?: 0L)).add(BigDecimal(trans.pay_amount))

                        "扣除费用 ${ConvertUtils.fen2yuan(BigDecimal(trans.shop_amount).abs().subtract(total).toString()).let { if (it == 0.0) -0.0 else it }} 元，卖出商品${trans.resources?.data ?: ""} +${ConvertUtils.fen2yuan(total.toString())} 元，合计收入 ${ConvertUtils.fen2yuan(trans.shop_amount).let { if (it >= 0.0) "+$it" else it.toString() }} 元。"
                    }
                    "mall_member" -> {
                        "平台补贴 +${abs(ConvertUtils.currency2Yuan(trans.subsidy_score,mPresenter.rechargeRatio))} 元，扣除费用 ${ConvertUtils.currency2Yuan(trans.cash_score,mPresenter.rechargeRatio).let { if (it >= 0.0) it * -1 else it }} 元，卖出商品${trans.resources?.data ?: ""} +${ConvertUtils.fen2yuan(trans.total_amount)} 元，合计收入 ${ConvertUtils.fen2yuan(trans.shop_amount).let { if (it >= 0.0) "+$it" else it.toString() }} 元。"
                    }
                    else -> ""
                }
            }
        }
    }

    override fun initData()
    {
        super.initData()
        // With no logged-in user or no wallet, both figures fall back to 0.0. A null frozen_amount
        // is read as "0".
        val money = AppApplication.getCurrentLoginAuth()?.user?.wallet?.let {wallet->
            ConvertUtils.fen2yuanD(wallet.balance) to ConvertUtils.fen2yuan(wallet.frozen_amount ?: "0")
        } ?: (0.0 to 0.0)

        updateBalance(money)
    }

    override fun initView(rootView: android.view.View?)
    {
        super.initView(rootView)
        // The !! throws if the fragment has no view yet or the layout lacks these ids.
        view?.findViewById<TextView>(R.id.users_caontainer_tv_toolbar_left)!!.text = ""
        view?.findViewById<TextView>(R.id.users_containertv_toolbar_center)!!.text = getString(R.string.withdraw)

        // The config is cached here. A withdrawal click is ignored while it is still null.
        mSystemConfigBean = mPresenter.systemConfigBean

        // throttleFirst drops any further clicks within one second of the first one, so a fast
        // double tap cannot finish or start twice.
        RxView.clicks(view?.findViewById<View>(R.id.users_caontainer_tv_toolbar_left)!!)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    mActivity.finish()
                }

        RxView.clicks(view?.findViewById<View>(R.id.tv_btn_withdrawal)!!)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    if (mSystemConfigBean == null)
                    {
                        return@subscribe
                    }
                    val intent = Intent(mActivity, WithdrawalsActivity::class.java)
                    // The receiving screen can only find the wallet config under the key
                    // "walletconfig".
                    intent.putExtras(Bundle().apply { putParcelable("walletconfig", mSystemConfigBean.wallet) })
                    startActivity(intent)
                }
    }

    override fun updateBalance(money: Pair<Double, Double>)
    {
        // The balance goes straight into the income text, and the frozen amount is formatted into
        // the merchant_freeze_money string.
        view?.findViewById<TextView>(R.id.tv_income_money)!!.text = money.first.toString()
        view?.findViewById<TextView>(R.id.tv_freeze_money)!!.text = getString(R.string.merchant_freeze_money,money.second.toString())
    }

    override fun getBodyLayoutId() = R.layout.fragment_merchant_transactions_list

    override fun setUseSatusbar() = false

    override fun showTipNotEmptyView() = false

    override fun showToolbar() = false

}
