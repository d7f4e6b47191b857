/*
 * Mall money is held in fen as a Long. convertPriceToStr divides by 100 into a two-decimal string,
 * and the display, order-colour and share helpers all build on it. The buy-condition helpers read
 * a goods' buy_conditions and treat any non-null field as a condition. payChannel maps order types
 * to channel names.
 */
package com.evratix.thinksnsplus.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import java.util.Locale

/**
 * @Describe 商城：金额（分）显示、购买条件与限购说明、分享商品
 */
object ShopUtils {

    /**
     * 分转成元，保留两位小数：5990 -> "59.90"
     */
    @JvmStatic
    fun convertPriceToStr(context: Context?, fen: Long): String {
        // Locale.US keeps the decimal mark a dot whatever the device locale. For example, 5 fen
        // gives "0.05" and -150 gives "-1.50".
        return String.format(Locale.US, "%.2f", fen / 100.0)
    }

    /**
     * 订单金额："¥59.90 + 500积分"，数字用 valueColor，符号和积分单位用 unitColor
     */
    @JvmStatic
    fun convertDisplayPriceWithColorForOrder(context: Context, fen: Long, score: Long, scoreUnit: String, unitColor: Int, valueColor: Int): CharSequence {
        // unitColor and valueColor are colour resource ids, resolved here to actual colours.
        val unit = ContextCompat.getColor(context, unitColor)
        val value = ContextCompat.getColor(context, valueColor)
        val text = SpannableStringBuilder()
        // Each piece gets its own span, so the ¥ sign and the score unit take the unit colour and
        // the numbers take the value colour.
        text.append("¥", ForegroundColorSpan(unit), 0).append(convertPriceToStr(context, fen), ForegroundColorSpan(value), 0)
        // A score of 0 or below leaves only the money part: 5990 fen with score 0 gives "¥59.90".
        if (score > 0) {
            text.append(" + ", ForegroundColorSpan(unit), 0).append(score.toString(), ForegroundColorSpan(value), 0)
                    .append(scoreUnit, ForegroundColorSpan(unit), 0)
        }
        return text
    }

    /**
     * The pay channel as the config names it ("alipay", "wx"), saved as the preferred channel, for
     * an order type ("AlipayOrder", "WechatOrder").
     */
    @JvmStatic
    fun payChannel(orderType: String?): String? = when (orderType) { "AlipayOrder" -> "alipay"; "WechatOrder" -> "wx"; else -> orderType }

    /**
     * 带货币符号的价格："¥59.90"
     */
    @JvmStatic
    fun convertPriceDisplay(context: Context?, fen: Long): String {
        // The !! throws on a null context, so callers must pass one despite the nullable type. The
        // price_format string wraps the two-decimal amount.
        return context!!.getString(R.string.price_format, convertPriceToStr(context, fen))
    }

    /**
     * The Int overload widens to Long, so both overloads give the same text for the same amount.
     */
    @JvmStatic
    fun convertPriceDisplay(context: Context?, fen: Int): String = convertPriceDisplay(context, fen.toLong())

    /**
     * 商品带有未完成的购买条件（签到、评论、邀请、分享、话题）时要先提示
     */
    @JvmStatic
    fun checkGoodsConditionShow(goods: GoodsBean): Boolean {
        // No conditions object means nothing to show. Otherwise one non-null field out of the
        // seven listed is enough, whatever its value, since only null is tested.
        val c = goods.buy_conditions ?: return false
        return listOf(c.checkin, c.comments, c.invite_users, c.share_commodities, c.share_topics, c.topic_feeds, c.topics).any { it != null }
    }

    /**
     * 购买前还要完成的条件，一条一行
     */
    @JvmStatic
    fun getBuyGoodsConditionWithDoneTip(context: Context?, goods: GoodsBean): String {
        // Without a conditions object the result is an empty string, with no tip line.
        val c = goods.buy_conditions ?: return ""
        // Each value is paired with its string, so lines keep this fixed order, and each non-null
        // value is passed as the format argument of its own string.
        val lines = listOf(c.checkin to R.string.buy_condition_checkin, c.comments to R.string.buy_condition_comments,
                c.invite_users to R.string.buy_condition_invite_users, c.share_commodities to R.string.buy_condition_share_commodities,
                c.share_topics to R.string.buy_condition_share_topics, c.topic_feeds to R.string.buy_condition_topic_feeds,
                c.topics to R.string.buy_condition_topics)
                .filter { it.first != null }
                .map { context!!.getString(it.second, it.first) }
        // If the conditions object exists but all seven fields are null, the result is the tip
        // followed by a lone newline. A null context throws here and in the map above.
        return context!!.getString(R.string.buy_condition_tip) + "\n" + lines.joinToString("\n")
    }

    /**
     * 用系统的分享面板分享商品的标题与价格
     */
    @JvmStatic
    fun shareGoods(context: Context, goods: GoodsBean) {
        // goods.price is read as fen through convertPriceDisplay, so 5990 appears as the formatted
        // 59.90 price.
        val text = context.getString(R.string.share_goods_format, goods.title, convertPriceDisplay(context, goods.price))
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the chooser.
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
