/*
 * Binds StoreBean rows in one of two modes fixed at construction. Choice mode shows a selection
 * icon. Contact mode shows call and map-navigation buttons whose taps reach the two listener
 * fields. Every bind also sets the name, the detailed address and a divider that is hidden on the
 * last row.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers

/**
 * isSelect decides the mode for every row and is fixed for the adapter's lifetime.
 */
class GoodsStoreListAdapter(context: Context, datas: MutableList<StoreBean>, val isSelect: Boolean) : CommonAdapter<StoreBean>(context, R.layout.item_store_list, datas) {

    var callPhoneListener:Function2<Int, StoreBean, Unit>? = null
    var mapNavigationListener:Function2<Int, StoreBean, Unit>? = null

    override fun convert(holder: ViewHolder, data: StoreBean, position: Int) {
        if (isSelect) {
            holder.setVisible(R.id.iv_item_choose, View.VISIBLE)
                    .setVisible(R.id.iv_call_phone, View.GONE)
                    .setVisible(R.id.iv_map_navigation, View.GONE)
        } else {
            holder.setVisible(R.id.iv_item_choose, View.GONE)
                    .setVisible(R.id.iv_call_phone, View.VISIBLE)
                    .setVisible(R.id.iv_map_navigation, View.VISIBLE)
        }
        // The divider is hidden only when position equals datas.size - 1. With 3 stores, rows 0
        // and 1 show it and row 2 does not.
        holder.setText(R.id.tv_item_name, data.name)
                .setText(com.xulianfuwu.www.R.id.tv_address, data.detailAddress)
        .setVisible(R.id.v_bottom_line, if (position == datas.size - 1) View.GONE else View.VISIBLE)
        // The icon's selected state is copied from the bean's isSelected flag, so a changed choice
        // shows only after the bean is updated and the row is rebound.
        holder.getView<ImageView>(R.id.iv_item_choose).isSelected = data.isSelected
        // Each button drops taps within one second of the last accepted tap. A listener left null
        // ignores taps.
        RxView.clicks(holder.getView<View>(R.id.iv_call_phone)).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    callPhoneListener?.invoke(position, data)
                }
        RxView.clicks(holder.getView<View>(R.id.iv_map_navigation)).throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mapNavigationListener?.invoke(position, data)
                }
    }
}
