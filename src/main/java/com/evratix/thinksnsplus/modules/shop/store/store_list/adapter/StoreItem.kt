/*
 * Item delegate for real stores, meaning those with a positive id, drawn with item_me_store_list.
 * It fills in name, detailed address and phone. It adds a top margin to the first row only. It
 * sends throttled edit-button taps to editListener with the position and bean.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.zhy.adapter.recyclerview.base.IItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

class StoreItem : IItemViewDelegate<StoreBean> {

    var editListener: Function2<Int, StoreBean, Unit>? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_me_store_list
    }

    override fun isForViewType(item: StoreBean, position: Int): Boolean {
        // Positive ids only, which keeps this delegate apart from StoreAddItem's id -1 row.
        return item.id > 0L
    }

    override fun convert(holder: ViewHolder?, t: StoreBean?, lastT: StoreBean?, position: Int, itemCounts: Int) {
        holder?: return
        val layoutParams = holder.convertView.layoutParams as RecyclerView.LayoutParams
        // The margin is set back to 0 for other positions because recycled views keep their layout
        // params. Without this, a view first bound at position 0 would carry its spacing to later
        // rows.
        layoutParams.setMargins(0,if(position == 0) holder.convertView.resources.getDimensionPixelSize(R.dimen.spacing_normal) else 0,0,0)
        holder.setText(R.id.tv_item_name, t?.name)
                .setText(com.xulianfuwu.www.R.id.tv_address, t?.detailAddress?: "")
                .setText(R.id.tv_store_phone, t?.phone)
        RxView.clicks(holder.getView<View>(R.id.tv_edit_store)).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A null bean means no callback.
                    t?.let { it1 -> editListener?.invoke(position, it1) }
                }
    }



    override fun convert(holder: ViewHolder?, t: StoreBean?, lastT: StoreBean?, position: Int, itemCounts: Int, payloads: MutableList<Any>?) {
        // The payload overload ignores payloads and does a full bind.
        convert(holder, t, lastT, position, itemCounts)
    }
}
