/*
 * Binds each tracking record's content and time into the row layout given by the caller, using the
 * list exactly as passed in.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics

import android.content.Context
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ExpressDetailBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 一个快递单的物流跟踪记录
 */
class LogisticListAdapter(context: Context?, layoutId: Int, datas: List<ExpressDetailBean>) : CommonAdapter<ExpressDetailBean>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder, data: ExpressDetailBean, position: Int) {
        holder.setText(R.id.tv_content, data.content)
        holder.setText(R.id.tv_time, data.time)
    }
}
