/*
 * Binds one task order per row of the task center list. It fills in the user avatar and name, the
 * task cover, title, times and price, and shows or hides parts of the row according to the order's
 * numeric state. bindStatus then sets the status label and the operation button's text and enabled
 * flag. Taps on the cancel and operation buttons go to callbacks that the owning list sets. A tap
 * on the avatar opens that user's personal center. All three taps are throttled to one per second.
 */
package com.evratix.thinksnsplus.modules.task.center.receive

import android.content.Context
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.baseproject.widget.imageview.FilterImageView
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.TaskUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

class TaskCenterReceiveListAdapter : CommonAdapter<TaskOrderBean> {

    /**
     * Set by the owner of the adapter. It is called with the bound order and its adapter position
     * when cancel is tapped, and it is ignored while null.
     */
    var onCancelClick: ((task: TaskOrderBean?, position: Int) -> Unit)? = null
    var onOperationClick: ((task: TaskOrderBean?, position: Int) -> Unit)? = null
    constructor(context: Context, data: MutableList<TaskOrderBean>) : super(context, R.layout.item_task_center_list, data)

    /**
     * This background depends only on the layout, so it is set once when the holder is created
     * rather than on every bind.
     */
    override fun onViewHolderCreated(holder: ViewHolder?, itemView: View?) {
        super.onViewHolderCreated(holder, itemView)
        holder?.setBackgroundRes(R.id.tv_cancel_task,R.drawable.shape_bg_radus_huge_big_line)
    }

    override fun convert(holder: ViewHolder?, t: TaskOrderBean?, position: Int) {
        // A null holder or item skips binding completely, so a recycled row keeps whatever it
        // showed before.
        holder?:return
        t?:return
        ImageUtils.loadCircleUserHeadPic(t!!.user,holder!!.getView<UserAvatarView>(R.id.iv_service_user))
        holder?.setText(R.id.tv_service_user_name,t.user?.getName())
        ImageUtils.loadTaskImage(holder.getView<FilterImageView>(R.id.iv_task_publish_avatar), t!!.tasks?.cover?.url)
        // Visibility by state: the service info group shows only when state is above 1 (2 to 5,
        // not -1 or 1). The completion time shows only for 4 or 5. Cancel shows only for state 2
        // when TaskUtils.isCancelVisible accepts updated_at. The receive count is always hidden.
        holder.setVisible(R.id.group_service_info,if(t.state>1)View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_receive_count,View.GONE)
                .setText(R.id.tv_task_title, t.tasks?.title)
                .setText(R.id.tv_task_start_time, mContext.getString(R.string.task_list_time_tip)+ TimeUtils.getTimeTaskCenterList(t.tasks?.startTime))
                .setText(R.id.tv_task_complete_time, mContext.getString(R.string.task_complete_time_tip, TimeUtils.getTimeTaskCenterList(t.tasks?.completed_at)))
                .setVisible(R.id.tv_task_complete_time,if(t.state==4||t.state==5) View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_status_operation,if(t.state!=1) View.VISIBLE else View.GONE)
                .setText(R.id.tv_task_price, TaskUtils.displayTaskCenterPrice(mContext, t))
                .setVisible(R.id.tv_cancel_task, if (t.state ==2 && TaskUtils.isCancelVisible(t.updated_at)) View.VISIBLE else View.GONE)
        val serviceTextView = holder.getTextView(R.id.tv_service_status)
        val operationTextView = holder.getTextView(R.id.tv_status_operation)
        // This runs after the chain above, so its text, enabled flag and visibility for the
        // operation view are the ones that last.
        bindStatus(t!!, serviceTextView, operationTextView)
        // throttleFirst lets the first tap through and drops any others within one second, so a
        // double tap sends only one cancel.
        RxView.clicks(holder.getTextView(R.id.tv_cancel_task))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onCancelClick?.invoke(t,position) }
        RxView.clicks(holder.getTextView(R.id.tv_status_operation))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onOperationClick?.invoke(t,position) }
        // Nothing happens when the order has no user. Otherwise that user's personal center opens.
        RxView.clicks(holder.getView<View>(R.id.iv_service_user))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    t?.user?.apply {
                        PersonalCenterFragment.startToPersonalCenter(mContext,this)
                    }
                }
    }

    /**
     * Recycled rows keep their old state, so enabled and visibility are reset before each branch
     * sets both texts. Only state 2 leaves the operation button enabled, as "confirm complete".
     * For example, state 3 shows "wait confirm complete" disabled, with the service status
     * "service complete".
     */
    private fun bindStatus(task: TaskOrderBean, tvServiceStatus: TextView,tvOperation:TextView) {
        tvOperation.isEnabled = true
        tvOperation.visibility = View.VISIBLE
        when (task.state) {
            -1 -> {
                tvOperation.text = mContext.getString(R.string.task_status_cancel)
                tvServiceStatus.text = ""
                tvOperation.isEnabled = false
            }
            1 -> {
                tvOperation.text = mContext.getString(R.string.task_status_claiming)
                tvOperation.isEnabled = false
                tvServiceStatus.text = ""
            }
            2 -> {
                tvOperation.text = mContext.getString(R.string.confirm_complete)
                tvServiceStatus.text = mContext.getString(R.string.task_status_service_processing)
                tvOperation.isEnabled = true
            }
            3 -> {
                tvOperation.text = mContext.getString(R.string.task_status_wait_confirm_complete)
                tvServiceStatus.text = mContext.getString(R.string.service_complete)
                tvOperation.isEnabled = false
            }
            5 -> {
                tvOperation.text = mContext.getString(R.string.task_status_complete)
                tvServiceStatus.text = ""
                tvOperation.isEnabled = false
            }

            4 -> {
                tvOperation.text = mContext.getString(R.string.task_status_wait_evaluation)
                tvServiceStatus.text = mContext.getString(R.string.task_status_wait_evaluation)
                tvOperation.isEnabled = false
            }
            else -> {
                // An unmapped state shows its raw number. For example, state 0 shows "0" on a
                // disabled button.
                tvOperation.text = task.state.toString()
                tvServiceStatus.text = ""
                tvOperation.isEnabled = false
            }
        }
    }
}
