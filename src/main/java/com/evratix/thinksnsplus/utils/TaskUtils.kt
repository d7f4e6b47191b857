/*
 * Formats task prices in the task screens by splitting a price in fen into a cash part and a
 * point-deduction part. The split uses the task score_pay_rate and the recharge ratio, both read
 * from the global system config on every call. getPublishTaskMaxScore yields the deductible fen
 * and fen2Score turns them into points. The display methods subtract the deductible fen from the
 * price, show the rest in yuan, and append the points only when the deduction is at least one fen.
 */
package com.evratix.thinksnsplus.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.SpanUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean

object TaskUtils {

    /**
     * 获取发布任务时的最大分值
     *
     * @param price 单位 分
     * @return 单位 分
     */
    fun getPublishTaskMaxScore(price: Long): Float {
        // A missing config or a missing task section yields 0, so the display methods then show
        // the full price with no point part. Otherwise price 1000 at rate 0.1 gives 100f.
        val systemConfigBean: SystemConfigBean? = AppConfigDataHandler.getInstance().systemConfigBean
        return if (systemConfigBean == null || systemConfigBean.task == null) {
            0f
        } else price * systemConfigBean.task.score_pay_rate
    }

    /**
     * 分值转换为积分
     *
     * @param price 分值
     * @return 积分
     */
    fun fen2Score(price: Long): Long {
        val systemConfigBean = AppConfigDataHandler.getInstance().systemConfigBean

        // 1.0 is kept when reading the ratio throws, including when the config or one of its
        // nested settings is null, so fen are then counted one-for-one as points.
        var currencyRecharge = 1.0//充值积分汇率
        try {
            currencyRecharge = systemConfigBean.currency.settings.getRechargeratio()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The product is truncated toward zero, so price 3 at ratio 0.5 gives 1 point, not 1.5.
        return (price * currencyRecharge).toLong()
    }

    /**
     * 是否显示取消按钮
     *
     * @param date 任务订单生成的 UTC 时间
     * @return 是否仍在可取消时间内
     */
    fun isCancelVisible(date: String?): Boolean {
        if (date == null) {
            return false
        }
        // cancel_task is read as minutes and turned into milliseconds; 30 gives 1,800,000 ms. The
        // button stays visible while the time since the UTC order date is within that window.
        val systemConfigBean = AppConfigDataHandler.getInstance().systemConfigBean//取出规则，获取可取消时间
        if (systemConfigBean == null || systemConfigBean.task == null) {
            return false
        }
        // 判断是否超过了可取消时间
        return System.currentTimeMillis() - TimeUtils.utc2LocalLong((date)) <= systemConfigBean.task.cancel_task * 1 * 60 * 1000
    }

    /**
     * 格式化显示任务列表的价格
     */
    fun displayTaskListPrice(context: Context, taskBean: TaskBean?): CharSequence {
        return if (taskBean == null) {
            ""
        } else when (taskBean.priceType) {
            // 定价
            1 -> {
                // A negative price is clamped to 0 only for the deduction. The cash line below
                // still subtracts from the raw price.
                var score = getPublishTaskMaxScore(if (taskBean.price < 0) 0 else taskBean.price)
                // Deductions under one fen are dropped, so rate 0.001 on price 500 (0.5f) shows
                // only cash.
                score = if (score < 1) 0f else score
                // With price 1000 and deduction 300, the cash part is 700 fen passed to fen2yuan.
                val priceSpanBuilder = SpanUtils.getBuilder(context, context.getString(R.string.order_only_price_with_color, ConvertUtils.fen2yuan(taskBean.price - score.toLong()).toString()).toString(), false)
                if (score > 0) {
                    priceSpanBuilder.setTextColor(ContextCompat.getColor(context, R.color.colorW3))
                    priceSpanBuilder.append(" + ", true)
                    priceSpanBuilder.append(fen2Score(score.toLong()).toString(), false)
                    priceSpanBuilder.setTextColor(ContextCompat.getColor(context, R.color.colorShopMoney))
                            .setAbsoluteSize(10)
                    priceSpanBuilder.append(context.getString(R.string.defualt_golde_name), true)
                }
                priceSpanBuilder.create()
            }
            // 议价
            2 -> context.getString(R.string.task_price_type_bargaining)
            else -> {
                // Unknown price types show the raw fen value unconverted.
                taskBean.price.toString()
            }
        }
    }

    /**
     * 格式化显示任务详情的价格
     */
    fun displayTaskDetailPrice(context: Context, taskBean: TaskBean?): CharSequence {
        return if (taskBean == null) {
            ""
        } else when (taskBean.priceType) {
            // 定价
            1 -> {
                val total = taskBean.price
                var score = getPublishTaskMaxScore(if (total < 0) 0 else total)
                // Same sub-one-fen cutoff as the list price. Here the yuan sign and the amount get
                // separate sizes.
                score = if (score < 1) 0f else score
                val priceBuilder = SpanUtils.getBuilder(context, "", false)
                        .setAbsoluteSize(12)
                        .append("¥", true)
                        .setAbsoluteSize(20)
                        .append(ConvertUtils.fen2yuan(total - score.toLong()).toString(), true)
                if (score > 0) {
                    priceBuilder.setTextColor(ContextCompat.getColor(context, R.color.colorW3))
                    priceBuilder.append(" + ", true)
                    priceBuilder.append(fen2Score(score.toLong()).toString(), false)
                    priceBuilder.setAbsoluteSize(16)
                            .setTextColor(ContextCompat.getColor(context, R.color.colorShopMoney))
                    priceBuilder.append(context.getString(R.string.defualt_golde_name), true)
                }
                priceBuilder.create()
            }
            // 议价
            2 -> context.getString(R.string.task_price_type_bargaining)
            else -> {
                taskBean.price.toString()
            }
        }
    }

    /**
     * 格式化任务中心订单列表的价格
     */
    fun displayTaskCenterPrice(context: Context, taskBean: TaskBean, taskOrder: TaskOrderBean?): CharSequence {
        // 定价，或议价已结束（订单不处于议价状态）时显示具体价格
        if (taskBean.priceType == 1 || taskBean.priceType == 2 && taskBean.state > 1 && taskOrder?.state != -1) {
            // For a fixed price the base is the task price. For a finished bargain it is the
            // order's total_amount, or 0 without an order.
            val splitPrice = if (taskBean.priceType == 1) {
                var score = getPublishTaskMaxScore(if (taskBean.price < 0) 0 else taskBean.price)
                if (score < 1) score = 0f
                Pair(score.toLong(),
                        ConvertUtils.fen2yuan(taskBean.price - score.toLong()).toString()
                )
            } else {
                // A zero total makes getPublishTaskMaxScore return 0, so only "0" cash is shown.
                val total = if (taskOrder != null) taskOrder.total_amount else 0L
                var score = getPublishTaskMaxScore(total)
                if (score < 1) score = 0f
                Pair(score.toLong(),
                        ConvertUtils.fen2yuan(total - score.toLong()).toString()
                )
            }
            val score = splitPrice.first
            val price = splitPrice.second
            // Bargained prices get the bargaining label and a colon as prefix. Fixed prices start
            // empty.
            val priceBuilder = SpanUtils.getBuilder(
                    context,
                    if (taskBean.priceType == 1) "" else context.getString(R.string.task_price_type_bargaining) + "：",
                    false
            )
                    .append(context.getString(R.string.goods_price_format, price), false)
            if (score > 0) {
                priceBuilder.setTextColor(ContextCompat.getColor(context, R.color.colorW3))
                        .append(" + ", true)
                        .append(fen2Score(score).toString(), false).setTextColor(ContextCompat.getColor(context, R.color.important_for_content))
                        .setAbsoluteSize(10)
                        .append(context.getString(R.string.defualt_golde_name), true)
            }
            return priceBuilder.create()
        }
        // Reached for fixed-price tasks never, since the condition above always holds for them. It
        // covers bargaining tasks still open or with order state -1, and other price types get an
        // empty string.
        return if (taskBean.priceType == 2) {
            context.getString(R.string.task_price_type_bargaining)
        } else ""
    }

    /**
     * 格式化任务中心订单列表的价格
     */
    fun displayTaskCenterPrice(context: Context, taskOrder: TaskOrderBean?): CharSequence {
        // Without an attached task there is nothing to format, so the empty string is returned
        // instead of calling the overload.
        return if (taskOrder == null || taskOrder.tasks == null) {
            ""
        } else displayTaskCenterPrice(context, taskOrder.tasks!!, taskOrder)
    }

    /**
     * 格式化任务中心领取申请列表的价格
     */
    fun displayClaimApplyPrice(context: Context, taskOrder: TaskOrderBean?): String {
        // Uses the order's total_amount regardless of the task's price type.
        return if (taskOrder == null) {
            ""
        } else convertPriceDisplay(context, taskOrder.total_amount, context.getString(R.string.defualt_golde_name))

    }

    /**
     * Returns a single plain string, with no spans or colours.
     */
    fun convertPriceDisplay(context: Context, price: Long, goldName: String): String {
        return if (price <= 0) {
            context.getString(R.string.goods_price_format, "0")
        } else {
            // Price 1000 at rate 0.2 gives 200, shown as the yuan of 800 fen plus fen2Score(200)
            // points and goldName.
            val score = getPublishTaskMaxScore(price)
            // 小于一分钱，不参与抵扣积分
            if (score < 1) {
                // Falls back to the whole price in yuan when the deduction is under one fen.
                context.getString(R.string.goods_price_format, ConvertUtils.fen2yuan(price).toString())
            } else context.getString(R.string.publish_task_price_format,
                    ConvertUtils.fen2yuan(price - score.toLong()),
                    fen2Score(score.toLong()).toString(), goldName)
        }
    }
}
