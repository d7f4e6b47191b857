/*
 * Lists a goods item's options with the chosen one marked, comparing each option's inventory
 * against the current quantity on every bind. Tapping an enabled row moves the selection, rebinds
 * all rows and reports the pick. setQuantity rebinds, so availability follows quantity changes.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.content.Context
import android.view.View
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 下单页的规格选择：库存不够当前数量的规格不能选
 */
class ChoosePayOptionsAdapter(context: Context, options: List<GoodsOptionBean>, private var chosen: Int, private var quantity: Int) :
        CommonAdapter<GoodsOptionBean>(context, R.layout.item_goods_option, options) {

    private var listener: OnItemChoosedListener? = null

    fun setOnItemChoosedListener(listener: OnItemChoosedListener) {
        this.listener = listener
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, option: GoodsOptionBean, position: Int) {
        holder.setText(R.id.tv_option_name, option.name)
        holder.setText(R.id.tv_option_price, ShopUtils.convertPriceDisplay(mContext, option.extra))
        // With quantity 3, an option with inventory 2 shows the not-enough text and its row is
        // disabled; an option with inventory 3 shows 3.
        holder.setText(R.id.tv_option_inventory, if (option.inventory >= quantity) option.inventory.toString() else mContext.getString(R.string.inventory_not_enough))
        holder.getView<View>(R.id.tv_option_name).isSelected = position == chosen
        // A disabled view does not deliver clicks, so a short-stocked option cannot be chosen by
        // tap.
        holder.convertView.isEnabled = option.inventory >= quantity
        holder.convertView.setOnClickListener {
            chosen = position
            // A full rebind clears the old selection mark, which may be on any row.
            notifyDataSetChanged()
            listener?.onItemChoosed(position, option)
        }
    }

    interface OnItemChoosedListener {
        fun onItemChoosed(position: Int, data: GoodsOptionBean)
    }
}
