/*
 * Fills the order detail list header from one GoodsOrderBean. setOrderData works out a status
 * text, a goods line, a price, an address or pickup code, and an optional action label. text()
 * writes each value and hides any view whose value is null or empty. isSaleOrder must be set
 * before setOrderData, because the pickup code and the action both depend on it. A click on the
 * action goes to the one listener set through setActionClickListener.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.utils.ShopUtils

/**
 * 订单详情的头部：订单状态、商品、金额、收货地址或取件码；自提订单的动作按钮（卖家核销、买家评价）
 */
class OrderDetailHeader(context: Context?) {
    val root: View = View.inflate(context, R.layout.header_order_detail, null).apply {
        // Inflated without its list, so it is given the list's width here.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Read only inside setOrderData, so changing it takes effect only when setOrderData is called
     * again.
     */
    var isSaleOrder = false
    private val tvAction: TextView = root.findViewById(R.id.tv_action)

    /**
     * Each call replaces the previous listener; taps can only happen while setOrderData has made
     * the action view visible.
     */
    fun setActionClickListener(listener: () -> Unit) {
        tvAction.setOnClickListener { listener() }
    }

    fun setOrderData(order: GoodsOrderBean?) {
        // A null order leaves every view as it was inflated.
        if (order == null) return
        val context = root.context
        val pickup = order.pick_type == 2
        val received = !order.receipt_at.isNullOrEmpty()
        // The first matching branch wins. An unpaid order shows order_unpaid even if comment_id is
        // 5. A paid pickup order with receipt_at set shows order_picked_up. A paid delivery order
        // with expresses_count 0 shows wait_send_goods.
        text(R.id.tv_order_state, context.getString(when {
            order.paid_at.isNullOrEmpty() -> R.string.order_unpaid
            order.comment_id > 0 -> R.string.had_commentd
            pickup -> if (received) R.string.order_picked_up else R.string.waiting_pick_up
            order.expresses_count <= 0 -> R.string.wait_send_goods
            else -> if (received) R.string.order_received else R.string.goods_sended
        }))
        // For example, title "Tea", option "Large" and quantity 2 give "Tea Large x 2"; a null
        // option adds nothing and a null commodity gives an empty title.
        text(R.id.tv_goods_name, (order.commodity?.title ?: "") + (order.commodity_option?.let { " $it" } ?: "") + " x " + order.quantity)
        text(R.id.tv_price, context.getString(R.string.money_format, ShopUtils.convertPriceToStr(context, order.total_amount)))
        // A null address gives null, which hides the address view.
        text(R.id.tv_address, order.address?.let { it.name + "  " + it.phone + "  " + (it.city ?: "") + (it.county ?: "") + it.detail })
        // 买家看自己的取件码
        text(R.id.tv_pickup_code, if (pickup && !isSaleOrder && !received) context.getString(R.string.pickup_code) + " " + (order.pick_trade_no ?: "") else null)
        // The seller gets the pickup check for a paid pickup order that is not received. The buyer
        // gets the comment action once it is received and comment_id is 0 or less. Every delivery
        // order, and every other case, hides the button.
        val action = when {
            !pickup -> null
            isSaleOrder && !received && !order.paid_at.isNullOrEmpty() -> context.getString(R.string.pickup_check)
            !isSaleOrder && received && order.comment_id <= 0 -> context.getString(R.string.goods_point_comment)
            else -> null
        }
        text(R.id.tv_action, action)
    }

    /**
     * The view is looked up on each call; an empty string hides it just as null does.
     */
    private fun text(id: Int, value: String?) {
        val view = root.findViewById<TextView>(id)
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
