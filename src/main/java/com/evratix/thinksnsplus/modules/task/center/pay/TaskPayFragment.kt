/*
 * Shows a task's order before completing it: the task's cover, title, start time and price, the
 * most that can be paid with the user's gold currency, and the cash left to pay, and lets the user
 * pick WeChat or Alipay. onCreate reads the TaskBean and its server order from the arguments, and
 * initView reads goldName and the system config from the presenter and wires the click streams.
 * initData then fills the task info and the pay rows. payType is written by the select methods and
 * read by the confirm button, which sends the order id to the presenter. On success an EventBus
 * bundle is posted and the activity finishes.
 */
package com.evratix.thinksnsplus.modules.task.center.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.evratix.thinksnsplus.utils.TaskUtils

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_task_complete_pay.*

import org.simple.eventbus.EventBus

class TaskPayFragment : TSFragment<TaskPayContract.Presenter>(), TaskPayContract.View {

    /**
     * Set from the presenter in initView; used in the titles and appended to the gold amount in
     * the final price row.
     */
    var goldName: String? = null

    var taskOrder: TaskOrderBean? = null
    /**
     * Stays null until a method is chosen, then holds "AlipayOrder" or "WechatOrder", the value
     * passed to completeTask.
     */
    var payType: String? = null
    var taskBean: TaskBean? = null

    companion object {
        const val TASK_DATA_KEY = "bundle_task_data"

        @JvmStatic
        fun newInstance(bundle: Bundle? = null): TaskPayFragment {
            val args = Bundle()
            // A null bundle gives empty arguments, so taskBean stays null and refreshTaskInfo
            // shows nothing.
            args.putAll(bundle ?: Bundle())
            val fragment = TaskPayFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * 跳转到支付页面
         */
        @JvmStatic
        fun start(context: Context, taskBean: TaskBean) {
            val intent = Intent(context, TaskPayActivity::class.java)
            // Stored under the same key that onCreate reads from the fragment's arguments.
            intent.putExtra(TASK_DATA_KEY, taskBean as Parcelable)
            context.startActivity(intent)
        }
    }

    override val currentActivity: Activity
        get() = mActivity

    override val currentTaskBean: TaskBean?
       get() = taskBean

    override fun initData() {
        super.initData()
        refreshTaskInfo()
        setupPayTypes()
    }


    override fun setStatusbarGrey(): Boolean = false
    override fun initView(rootView: View?) {
        super.initView(rootView)
        setCenterTextColor(R.color.white)
        goldName = mPresenter.goldName
        mSystemConfigBean = mPresenter.systemConfigBean
        ck_wxpay.text = getString(R.string.choose_pay_style_formart, getString(R.string.wxpay))
        ck_alipay.text = getString(R.string.choose_pay_style_formart, getString(R.string.alipay))
        tv_score_max_title.text = getString(R.string.score_max_title, goldName)
        tv_score_useful_title.text = getString(R.string.score_useful_title, goldName)

        // 微信支付
        RxView.clicks(ll_wxpay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // throttleFirst drops any tap that comes within one second of the last one it
                    // let through; selecting only changes payType and the row styling.
                    selectWechatPay()
                }
        // 支付宝支付
        RxView.clicks(ll_alipay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    selectAlipay()
                }

        // 确定支付
        RxView.clicks(bt_sure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Without a chosen method the tap only shows a toast; if the task has no
                    // order, the tap does nothing.
                    if (TextUtils.isEmpty(payType)) {
                        ToastUtils.showToast(mActivity, getString(R.string.pz_choose_pay_type))
                        return@subscribe
                    }
                    taskOrder?.let {
                        mPresenter.completeTask(it.id, payType!!)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            taskBean = arguments!!.getParcelable(TASK_DATA_KEY)
            // 支付需要的数据
            taskOrder = taskBean?.server?.task_order
        }
    }

    /**
     * 设置充值的方式
     */
    private fun setupPayTypes() {
        // A null list from the config counts as empty, which hides the whole pay type container.
        val types = mSystemConfigBean.wallet.recharge.types?.toList() ?: mutableListOf()
        ll_pay_type_container.visibility = if (types.isEmpty()) View.GONE else View.VISIBLE
        if (types.contains("wechat") || types.contains("wx")) {
            ll_wxpay.visibility = View.VISIBLE
        } else {
            ll_wxpay.visibility = View.GONE
        }
        if (types.contains("alipay")) {
            ll_alipay.visibility = View.VISIBLE
        } else {
            // The Alipay row is hidden but still keeps its space in the layout, unlike the WeChat
            // row, which is GONE.
            ll_alipay.visibility = View.INVISIBLE
        }
        // 已经选择了支付方式时不再设置默认方式
        if (payType != null) {
            // Keeps the user's choice when this runs again.
            return
        }
        // The saved preference is used only if the config still offers it; otherwise WeChat is
        // chosen when offered. If neither applies, nothing is selected and confirming shows a
        // toast.
        val defauts = SharePreferenceUtils.getString(mActivity, "recharge_integration_way")
        if (!TextUtils.isEmpty(defauts) && types.contains(defauts)) {
            selectPayType(defauts)
        } else {
            if (types.contains("wechat") || types.contains("wx")) {
                selectPayType("wx")
            }
        }
    }

    /**
     * 选择支付宝支付
     */
    private fun selectAlipay() {
        // This is the order type string sent to the presenter, not the config's "alipay" key.
        payType = "AlipayOrder"
        rb_select_wxpay.isChecked = false
        rb_select_alipay.isChecked = true
        ck_alipay.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        ck_wxpay.setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
    }

    /**
     * 按类型选择支付方式
     */
    private fun selectPayType(type: String) {
        // Unknown types leave payType and the styling unchanged.
        if ("alipay" == type) {
            selectAlipay()
        } else if (("wechat" == type) || ("wx" == type)) {
            selectWechatPay()
        }
    }

    /**
     * 选择微信支付
     */
    private fun selectWechatPay() {
        payType = "WechatOrder"
        rb_select_wxpay.isChecked = true
        rb_select_alipay.isChecked = false
        ck_wxpay.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
        ck_alipay.setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
    }

    /**
     * 展示金币信息
     */
    private fun refreshTaskInfo() {
        taskBean?.let {
            ImageUtils.loadTaskImage(iv_task_publish_avatar, it.cover?.url)
            tv_task_title.text = it.title
            tv_task_start_time.text = getString(R.string.task_list_time_tip) + TimeUtils.getTimeTaskCenterList(it.startTime)

            tv_task_price.text = TaskUtils.displayTaskCenterPrice(mActivity, it, taskOrder)

            // The logged-in user's gold balance, in currency units rather than fen.
            val currencyBean = AppApplication.getCurrentLoginAuth().user.currency
            val goldSum: Long = currencyBean.sum

            // 商品总价
            tv_goods_price.text = getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(mActivity, taskOrder?.total_amount ?: 0L))
            // 可抵扣金额
            val scoreMax = TaskUtils.getPublishTaskMaxScore(taskOrder?.total_amount ?: 0L).takeIf { max -> max >= 1f }?.toLong() ?: 0L
            // scoreMax is the largest deduction in fen; a result below 1 becomes 0. scoreInt is
            // that deduction converted into gold units.
            val scoreInt = TaskUtils.fen2Score(scoreMax)
            tv_score_max.text = getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(mActivity, scoreMax))
            var realExchang: Pair<Long, Long>? = null
            // With a total of 1000 fen and scoreMax 200, where scoreInt is 20: a balance of 50
            // gives (800, 20). A balance of 5 only covers part of it and gives (1000 -
            // currency2Fen(5), 5).
            if (goldSum >= scoreInt) {
                // 够
                realExchang = Pair((taskOrder?.total_amount ?: 0L) - scoreMax, scoreInt)
            } else {
                realExchang = Pair((taskOrder?.total_amount ?: 0L) - mPresenter.currency2Fen(goldSum), goldSum)
            }
            //计算可用
            tv_score_useful.text = getString(R.string.goods_caculate_score_str,
                    ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(realExchang.second)),
                    goldSum - realExchang.second, goldName)

            // first is the cash still to pay in fen, after the gold deduction.
            tv_final_price.text = getString(R.string.goods_price_str, ShopUtils.convertPriceToStr(context, realExchang.first))

            // When no gold is used, the "+ gold" part of the final price is hidden.
            if (realExchang.second != 0L) {
                tv_final_score.visibility = View.VISIBLE
                tv_final_add.visibility = View.VISIBLE
                tv_final_score.text = realExchang.second.toString() + goldName
            } else {
                tv_final_score.visibility = View.GONE
                tv_final_add.visibility = View.GONE
            }

        }

    }

    override fun getBodyLayoutId(): Int = R.layout.fragment_task_complete_pay
    override fun setCenterTitle(): String = getString(R.string.confirm_complete)
    override fun setLeftImg(): Int = R.mipmap.ico_title_back_white
    override fun setToolBarBackgroud(): Int = R.color.themeColor

    /**
     * Listeners on the "event_task_update" tag receive the task id and the bean. A null bean skips
     * the event, but the activity still finishes.
     */
    override fun taskPaySuccess(taskBean: TaskBean?) {
        taskBean?.let {
            EventBus.getDefault().post(Bundle().apply {
                putString("event_task_type", "event_task_pay_completed")
                putLong("taskId", it.id)
                putParcelable("taskBean", it)
            }, "event_task_update")
        }
        mActivity.finish()
    }

    /**
     * The presenter calls this to turn the confirm button on or off, for example while a request
     * is running.
     */
    override fun updateBtnState(isEnable: Boolean) {
        bt_sure.isEnabled = isEnable
    }


}
