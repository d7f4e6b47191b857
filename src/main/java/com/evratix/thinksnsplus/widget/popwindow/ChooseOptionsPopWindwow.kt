/*
 * Lists goods options in a bottom popup. Builder supplies the options, the base price, single or
 * multiple mode and the sure callback. The adapter draws each row from the chosen set, and
 * onItemClick edits that set and redraws every row, so the set is the only selection state.
 * Pressing sure hands the callback a list of the chosen options in the order they were picked.
 */
package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.common.widget.popwindow.CustomPopupWindow
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * @Describe 选择商品规格：每项显示名称、价格（当前价加该项加价）与库存，无库存的不能选；
 * 单选时选一项即取消其他项，确定时交出选中的项
 */
class ChooseOptionsPopWindwow(builder: Builder) : CustomPopupWindow(builder), MultiItemTypeAdapter.OnItemClickListener {

    private val options: List<GoodsOptionBean> = builder.options
    /**
     * A LinkedHashSet keeps pick order and ignores a second add of an equal option.
     */
    private val chosen = LinkedHashSet<GoodsOptionBean>()
    private val multiple = builder.multiple
    private val adapter: CommonAdapter<GoodsOptionBean>

    init {
        val list = mContentView.findViewById<RecyclerView>(R.id.rv_goods_options)
        list.layoutManager = LinearLayoutManager(mActivity)
        adapter = object : CommonAdapter<GoodsOptionBean>(mActivity, R.layout.item_goods_option, options) {
            override fun convert(holder: ViewHolder, option: GoodsOptionBean, position: Int) {
                holder.setText(R.id.tv_option_name, option.name)
                // The shown price is the base plus the option's extra, e.g. base 1000 and extra
                // 200 give 1200 before formatting.
                holder.setText(R.id.tv_option_price, ShopUtils.convertPriceDisplay(mActivity, builder.currentPrice + option.extra))
                holder.setText(R.id.tv_option_inventory, if (option.inventory > 0) option.inventory.toString() else mActivity.getString(R.string.inventory_not_enough))
                // Rows with no stock look disabled; onItemClick also refuses them on its own.
                holder.convertView.isEnabled = option.inventory > 0
                holder.convertView.isSelected = chosen.contains(option)
                holder.getView<View>(R.id.tv_option_name).isSelected = chosen.contains(option)
            }
        }
        adapter.setOnItemClickListener(this)
        list.adapter = adapter
        // toList makes a new list, so later changes to the set don't alter what the callback
        // received. The popup is not hidden here, and with no callback sure does nothing.
        mContentView.findViewById<View>(R.id.tv_sure).setOnClickListener { builder.sureListener?.invoke(chosen.toList()) }
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val option = options[position]
        if (option.inventory <= 0) {
            return
        }
        // remove returns true when the option was already chosen, so a second click deselects it.
        // Otherwise it is added, and in single mode the others are cleared first.
        if (!chosen.remove(option)) {
            if (!multiple) {
                chosen.clear()
            }
            chosen.add(option)
        }
        // Redraws the whole list because, in single mode, another row may have just lost its
        // selection.
        adapter.notifyDataSetChanged()
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = false

    override fun show() {
        setWindowAlpha(mAlpha)
        // Falls back to the activity's decor view when no parent view was set.
        showAtLocation(mParentView ?: mActivity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    class Builder : CustomPopupWindow.Builder() {
        var options: List<GoodsOptionBean> = emptyList()
        var currentPrice = 0L
        var multiple = false
        var sureListener: ((List<GoodsOptionBean>) -> Unit)? = null

        fun bindData(options: List<GoodsOptionBean>) = apply { this.options = options }

        /**
         * 未加价时的单价（分）
         */
        fun currentPrice(currentPrice: Long) = apply { this.currentPrice = currentPrice }

        fun isMultipleChoose(multiple: Boolean) = apply { this.multiple = multiple }

        fun setOnSureClickListener(listener: (List<GoodsOptionBean>) -> Unit) = apply { this.sureListener = listener }

        override fun with(activity: Activity?) = apply { super.with(activity) }

        override fun build(): ChooseOptionsPopWindwow {
            contentViewId = R.layout.ppw_for_choose_options
            // The popup's height wraps the option list.
            isWrap = false
            height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            return ChooseOptionsPopWindwow(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
