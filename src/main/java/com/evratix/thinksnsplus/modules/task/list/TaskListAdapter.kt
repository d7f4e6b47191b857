/*
 * Shows each task as an item_task_list row. The cover is loaded as a rounded image. Title, start
 * time, address, distance and price are written into the row's views through chained setText
 * calls.
 */
package com.evratix.thinksnsplus.modules.task.list

import android.content.Context

import com.evratix.baseproject.widget.imageview.FilterImageView
import com.evratix.common.utils.SpanUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.TaskUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class TaskListAdapter(context: Context, datas: List<TaskBean>) :
    CommonAdapter<TaskBean>(context, R.layout.item_task_list, datas) {

    override fun convert(holder: ViewHolder?, t: TaskBean?, position: Int) {
        // A null holder leaves nothing to bind. A null task is still bound, and each field falls
        // back through the safe calls.
        if (holder == null) return
        ImageUtils.loadRoundImageDefault(
            holder.getView<FilterImageView>(R.id.iv_task_publish_avatar),
            t?.cover?.url,
            mContext.resources.getDimensionPixelSize(R.dimen.spacing_small_4dp),
            mContext.resources.getDimensionPixelSize(R.dimen.task_list_avatar_width),
            mContext.resources.getDimensionPixelSize(R.dimen.task_list_avatar_height)
        )
        holder.setText(R.id.tv_task_title, t?.title)
            .setText(R.id.tv_task_start_time, TimeUtils.getTimeTaskList(t?.startTime))
            .setText(
                R.id.tv_task_address_tip, SpanUtils.getBuilder(mContext, "", false)
                    .setBold()
                    .append(mContext.getString(R.string.task_list_address_tip), true)
                    .setNormal()
                    .append(t?.detailAddress ?: "", true)
                    .create()
            )
            .setText(R.id.tv_task_distance, t?.distance ?: "未知")
            .setText(R.id.tv_task_price, TaskUtils.displayTaskListPrice(mContext, t))
    }
}
