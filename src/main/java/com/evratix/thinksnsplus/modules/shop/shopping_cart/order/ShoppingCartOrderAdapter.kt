/*
 * Binds each cart order item to a row showing cover, title, a VIP-only market price, a
 * purchase-limit tip, earned score, an option and freight line, price and quantity. The plus and
 * minus buttons report the row position to goodNumChangeListener, and tapping the row opens the
 * goods detail page. isLogistics decides whether freight is charged in the description line.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.content.Context
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartAdapter
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

class ShoppingCartOrderAdapter(context: Context, datas: MutableList<ShoppingCartOrderBean>, isLogistics: Boolean = true)
    : CommonAdapter<ShoppingCartOrderBean>(context, R.layout.item_shopping_cart_order, datas) {

    /**
     * While null, taps on the quantity buttons are dropped.
     */
    var goodNumChangeListener: ShoppingCartAdapter.OnGoodNumChangeLisenler? = null
    /**
     * Read at bind time, so a change shows only on rows bound afterwards.
     */
    var isLogistics = isLogistics


    override fun convert(holder: ViewHolder, data: ShoppingCartOrderBean, position: Int) {
        data.commodity?.let {
            ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_cover),
                    (if (it.photos.isNullOrEmpty()) null else it.photos[0].image.url) ?: "")
            holder.setText(R.id.tv_title, it.title)
            val isVip = ShoppingCartAdapter.isVip()
            // The market price is filled in for every row but shown only to VIP users.
            holder.setVisible(R.id.tv_market_prcie, if (isVip) View.VISIBLE else View.GONE)
            holder.setVisible(R.id.tv_market_prcie_line, if (isVip) View.VISIBLE else View.GONE)
            // Shown value is market_price plus the VIP discount, e.g. 1000 + 200 passes 1200 to
            // convertPriceToStr.
            holder.setText(R.id.tv_market_prcie, holder.convertView.resources.getString(R.string.goods_origin_format,
                    ShopUtils.convertPriceToStr(holder.convertView.context, it.market_price + ShoppingCartAdapter.getVipDiscount(data)))
            )
            val limitTip = SendGoodsFragment.buildLimitTip(context!!, it.order_min_qty, it.buy_limit_days, it.buy_limit_qty,"")
            // An empty tip hides both the tip and the divider above it.
            if (limitTip.isEmpty()){
                holder.setVisible(R.id.line_price_bottom,View.GONE)
                holder.setVisible(R.id.tv_limit_tip,View.GONE)
            }else{
                holder.setVisible(R.id.line_price_bottom,View.VISIBLE)
                holder.setVisible(R.id.tv_limit_tip,View.VISIBLE)
                holder.setText(R.id.tv_limit_tip,limitTip)
            }

        }

        // 积分
        val price = ShoppingCartAdapter.getCartPrice(data)
        // A row without a commodity earns 0, which hides the score text below.
        val earnScore = data.commodity?.getEarnScore(price)?:0L
        holder.setText(R.id.tv_earn_score,mContext.getString(R.string.order_earn_score,earnScore.toString()))
        holder.setVisible(R.id.tv_earn_score,if (earnScore > 0) View.VISIBLE else View.GONE)
        holder.setText(R.id.tv_des, buildDescription(data))
        holder.setText(R.id.tv_price, ShopUtils.convertPriceDisplay(mContext, price))
        holder.setText(R.id.tv_num, data.quantity.toString())
        // throttleFirst ignores repeat taps within one second. The position passed is the one
        // captured when this row was bound.
        RxView.clicks(holder.getView(R.id.iv_num_add))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe { aVoid -> goodNumChangeListener?.onGoodsNumAdd(position)  }
        RxView.clicks(holder.getView(R.id.iv_num_reduce))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe { aVoid -> goodNumChangeListener?.onGoodsNumReduce(position)  }
        RxView.clicks(holder.convertView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe { aVoid ->
                    val goods = data.commodity
                    // Rows without a commodity have nothing to open, so the tap is ignored.
                    if (goods == null) {
                        return@subscribe
                    }
                    GoodsDetailActivity.start(holder.convertView.context, goods)
                }
        // The last row hides its divider with INVISIBLE, so the row keeps its height.
        holder.setVisible(R.id.line_bottom,if (position == itemCount -1) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Joins the option text and a freight note. For example, option "Red" with freight 500 and
     * isLogistics true gives "Red  ·  " plus the formatted freight. With no option, only the note
     * is returned.
     */
    private fun buildDescription(shoppingCartOrderBean: ShoppingCartOrderBean): String{
        val description = shoppingCartOrderBean.commodity_option
        // Without logistics, freight is forced to 0, so the free-freight text is shown.
        val freight = if (isLogistics) shoppingCartOrderBean.commodity?.freight else 0
        val tips = if ((freight?:0) > 0)
            mContext.getString(R.string.freight_format_with_dot_on_member, ShopUtils.convertPriceToStr(context!!, shoppingCartOrderBean.commodity!!.freight.toLong()))
        else
            mContext.getString(R.string.free_frieght)
        return if (description.isNullOrEmpty()) tips else description + "  ·  " + tips
    }
}
