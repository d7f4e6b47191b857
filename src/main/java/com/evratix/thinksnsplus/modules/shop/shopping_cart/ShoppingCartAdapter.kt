/*
 * Lists cart lines, each with the price of one item and a checkbox that adds or removes the line
 * in the chosen set shared with the caller. The static getCartPrice sets that price: the member
 * price from GoodsBean when a member buys a member-type commodity, otherwise market_price, plus
 * the sku extra found by getPropertyFen.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import android.content.Context
import android.widget.CompoundButton
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.utils.ShopUtils
import com.evratix.thinksnsplus.utils.VipUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 购物车的一行：勾选、商品、规格、单价与数量；价格的算法也在这里（下单页共用）
 */
class ShoppingCartAdapter(context: Context, datas: List<ShoppingCartOrderBean>, private val chosen: MutableSet<ShoppingCartOrderBean>) :
        CommonAdapter<ShoppingCartOrderBean>(context, R.layout.item_shopping_cart, datas) {

    override fun convert(holder: ViewHolder, data: ShoppingCartOrderBean, position: Int) {
        holder.setText(R.id.tv_title, data.commodity?.title)
        // A line with no option shows only "  x" and its quantity, e.g. "  x2".
        holder.setText(R.id.tv_des, (data.commodity_option ?: "") + "  x" + data.quantity)
        // The price is for one item and is not multiplied by the quantity.
        holder.setText(R.id.tv_price, ShopUtils.convertPriceDisplay(mContext, getCartPrice(data)))
        val check = holder.getView<CompoundButton>(R.id.check_goods)
        // The row view may be recycled, and without removing the old listener first, setting
        // isChecked would add or remove the line last bound to it.
        check.setOnCheckedChangeListener(null)
        check.isChecked = chosen.contains(data)
        check.setOnCheckedChangeListener { _, isChecked -> if (isChecked) chosen.add(data) else chosen.remove(data) }
    }

    interface OnGoodNumChangeLisenler {
        fun onGoodsNumAdd(position: Int)

        fun onGoodsNumReduce(position: Int)
    }

    companion object {
        @JvmStatic
        fun isVip() = VipUtils.checkIsMember(AppApplication.getCurrentLoginAuth()?.user?.vip)

        /**
         * 所选规格的加价（分），没有规格为 0
         */
        @JvmStatic
        fun getPropertyFen(data: ShoppingCartOrderBean): Long =
                data.commodity?.sku?.firstOrNull { it.name == data.commodity_option }?.extra?.toLong() ?: 0L

        /**
         * 会员看到的原价比 market_price 多出的部分：规格加价
         */
        @JvmStatic
        fun getVipDiscount(data: ShoppingCartOrderBean): Long = getPropertyFen(data)

        /**
         * 一件的价格（分）：会员买会员商品按卡的等级价，其余按 market_price，都加上规格加价
         */
        @JvmStatic
        fun getCartPrice(data: ShoppingCartOrderBean): Long {
            // A line without a commodity is priced 0.
            val goods = data.commodity ?: return 0L
            // Example: market_price 1000 and a matching sku extra of 200 give 1200 for a
            // non-member, while a member buying a "member" commodity pays the GoodsBean user price
            // plus the same 200.
            val base = if (isVip() && "member" == goods.type) GoodsBean.getUserPrice(goods, AppApplication.getCurrentLoginAuth().user) else goods.market_price
            return base + getPropertyFen(data)
        }
    }
}
