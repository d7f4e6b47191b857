/*
 * Item delegate for the "add store" row in a multi-type list. A StoreBean with id -1 is drawn with
 * item_add_store, and tapping the row calls clickListener.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list.adapter

import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.zhy.adapter.recyclerview.base.IItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

class StoreAddItem : IItemViewDelegate<StoreBean> {

    var clickListener:Function0<Unit>? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_add_store
    }

    override fun isForViewType(item: StoreBean, position: Int): Boolean {
        // Only the id -1 sentinel matches. StoreItem takes ids above 0, so an id of 0 or any other
        // negative id matches neither delegate.
        return item.id == -1L
    }

    override fun convert(holder: ViewHolder?, t: StoreBean?, lastT: StoreBean?, position: Int, itemCounts: Int) {
        holder?: return
        // The whole row is the tap target, throttled to one tap per second.
        RxView.clicks(holder.getConvertView()).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe { clickListener?.invoke()
                }
    }



    override fun convert(holder: ViewHolder?, t: StoreBean?, lastT: StoreBean?, position: Int, itemCounts: Int, payloads: MutableList<Any>?) {
    }
}
