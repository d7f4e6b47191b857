/*
 * Shows each withdrawal as one row: the amount with its payout channel and account, the status,
 * and the local time. The list base class holds the rows in mListDatas, which the adapter reads
 * directly. The title comes from a string resource.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail

import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The user's withdrawals: amount, where it went, its state and time.
 */
class WithdrawalsDetailFragment : TSListFragment<WithdrawalsDetailConstract.Presenter, WithdrawalsListBean>(), WithdrawalsDetailConstract.View {

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return object : CommonAdapter<WithdrawalsListBean>(mActivity, R.layout.item_withdrawals_detail, mListDatas) {
            override fun convert(holder: ViewHolder, t: WithdrawalsListBean, position: Int) {
                // Any type other than "alipay", null included, is shown as the WeChat channel, and
                // a null account prints as an empty string.
                val way = getString(if (t.type == "alipay") R.string.alipay else R.string.wxpay)
                holder.setText(R.id.tv_withdrawals_money, getString(R.string.withdrawals_amount_format, ConvertUtils.fen2yuan(t.value).toString(), way, t.account ?: ""))
                // Status 1 shows done and 2 shows refused; every other value, such as 0, shows
                // pending.
                holder.setText(R.id.tv_withdrawals_state, getString(when (t.status) {
                    1 -> R.string.withdrawals_state_done
                    2 -> R.string.withdrawals_state_refused
                    else -> R.string.withdrawals_state_pending
                }))
                // created_at is converted from UTC to local time before formatting, so a row reads
                // like "2020.03.05 14:07:09".
                holder.setText(R.id.tv_time, TimeUtils.getTime(TimeUtils.utc2LocalLong(t.created_at), "yyyy.MM.dd HH:mm:ss"))
            }
        }
    }

    override fun setCenterTitle(): String = getString(R.string.withdrawals_detail)
}
