/*
 * Binds each StoreBean to an item_me_store_list row, showing its name, address and phone. Taps on
 * the row's edit button go to editListener.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import android.content.Context
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

class StoreListAdapter(context: Context, datas: MutableList<StoreBean>) : CommonAdapter<StoreBean>(context, R.layout.item_me_store_list, datas) {


    /**
     * Receives the bound position and bean. It is read on each tap, so it can be set after
     * binding; while it is null, edit taps do nothing.
     */
    var editListener: Function2<Int, StoreBean, Unit>? = null

    override fun convert(holder: ViewHolder, data: StoreBean, position: Int) {
        holder.setText(R.id.tv_item_name, data.name)
                .setText(com.xulianfuwu.www.R.id.tv_address, data.address)
                .setText(R.id.tv_store_phone, data.phone)
        // throttleFirst keeps only the first tap in each one-second window, so a double tap fires
        // the listener once.
        RxView.clicks(holder.getView<View>(R.id.tv_edit_store)).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    editListener?.invoke(position, data)
                }
    }
}
