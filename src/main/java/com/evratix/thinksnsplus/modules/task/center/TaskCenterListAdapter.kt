/*
 * Binds each TaskBean to a task center row: cover, participant or bargain count, service user,
 * times, price, and a status label paired with an operation label. convert fills the views and
 * then calls updateStatusViews, which sets label texts and enabled state from the state of the
 * server's task order. Clicks on the operation label, the cancel button and the service avatar are
 * throttled to the first click per second. The operation click checks the label's current text to
 * open either evaluation or payment. Cancel is passed to operationListener, and the avatar opens
 * the service user's profile.
 */
package com.evratix.thinksnsplus.modules.task.center

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.baseproject.widget.imageview.FilterImageView
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.UIUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationFragment
import com.evratix.thinksnsplus.modules.task.center.pay.TaskPayFragment
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.TaskUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

/**
 * describe :任务中心列表
 */
class TaskCenterListAdapter(context: Context, data: MutableList<TaskBean>) :
        CommonAdapter<TaskBean>(context, R.layout.item_task_center_list, data) {

    /**
     * Chooses the action from the text updateStatusViews put on the label, so those texts and the
     * resources compared here must stay in step. Any other label text does nothing.
     */
    private fun onOperationClicked(holder: ViewHolder, adapter: TaskCenterListAdapter, bean: TaskBean, aVoid: Void?) {

        val status = holder.getTextView(R.id.tv_status_operation).text
        if (status == adapter.mContext.getString(R.string.evaluation)) {
            // 去评价
            bean.server?.let {
                TaskEvaluationFragment.startWithServerUser(adapter.mContext, it.task_order.id, it)
            }
        } else if (status == adapter.mContext.getString(R.string.confirm_complete)) {
            // 确认完成
            TaskPayFragment.start(adapter.mContext, bean)
        }
    }

    /**
     * Does nothing when no listener is set. The position is the one captured when the row was last
     * bound.
     */
    private fun onCancelClicked(adapter: TaskCenterListAdapter, bean: TaskBean, position: Int, aVoid: Void?) {
        // 取消任务
        adapter.operationListener?.invoke(bean, position)
    }

    private fun onServiceAvatarClicked(bean: TaskBean, adapter: TaskCenterListAdapter, aVoid: Void?) {
        bean.server?.let { PersonalCenterFragment.startToPersonalCenter(adapter.mContext, it) }
    }

    /**
     * Set by the owner of the list to handle cancel requests, with the task and its row position.
     */
    var operationListener: ((bean: TaskBean, position: Int) -> Unit)? = null

    override fun onViewHolderCreated(holder: ViewHolder?, itemView: View?) {
        super.onViewHolderCreated(holder, itemView)
        // Sets the cancel button background once per view holder instead of on every bind.
        holder?.setBackgroundRes(R.id.tv_cancel_task, R.drawable.shape_goods_categories_unchoose_circle)
    }

    override fun convert(holder: ViewHolder?, t: TaskBean?, position: Int) {
        // Rows with a null holder or task are left unbound.
        if (holder == null || t == null) {
            return
        }
        // 任务横图
        holder.getView<FilterImageView>(R.id.iv_task_publish_avatar).apply {
            ImageUtils.loadTaskImage(this, t.cover?.url)
        }
        // 参与任务人数
        holder.getTextView(R.id.tv_receive_count).apply {
            // The count label shows only for tasks in state 1.
            visibility = if (t.state == 1) View.VISIBLE else View.GONE
            // Clears any arrow left by a recycled row before the bargain case adds it again.
            setCompoundDrawables(null, null, null, null)
            text = when (t.priceType) {
                1 -> {
                    mContext.getString(R.string.task_status_wait_claim)
                }
                2 -> {
                    // For example, priceType 2 with task_order_count 3 shows the bargain text
                    // formatted with 3 and a theme-tinted right arrow. With a count of 0 the text
                    // shows but no arrow.
                    if (t.task_order_count > 0) {
                        // 有刀友
                        setCompoundDrawables(null, null,
                                UIUtils.tintCompoundDrawables(mContext, R.mipmap.ico_small_right_arrow_grey, ContextCompat.getColor(mContext, R.color.themeColor)), null)
                    }
                    mContext.getString(R.string.task_center_detail_bargain_count, t.task_order_count)
                }
                else -> {
                    // Unknown price types show the raw number.
                    t.priceType.toString()
                }
            }
        }
        holder.setText(R.id.tv_service_user_name, t.server?.name)
        ImageUtils.loadUserHead(t.server, holder.getView<UserAvatarView>(R.id.iv_service_user), false)
        // The service info group shows when state is above 1, the completion time when state is 3
        // or more, and the operation label when state is anything but 1.
        holder.setVisible(R.id.group_service_info, if (t.state > 1) View.VISIBLE else View.GONE)
                .setText(R.id.tv_task_title, t.title)
                .setText(R.id.tv_task_start_time, mContext.getString(R.string.task_list_time_tip) + TimeUtils.getTimeTaskCenterList(t.startTime))
                .setText(R.id.tv_task_complete_time, mContext.getString(R.string.task_complete_time_tip, TimeUtils.getTimeTaskCenterList(t.completed_at)))
                .setVisible(R.id.tv_task_complete_time, if (t.state >= 3) View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_status_operation, if (t.state != 1) View.VISIBLE else View.GONE)
                // 价格
                .setText(R.id.tv_task_price, TaskUtils.displayTaskCenterPrice(mContext, t, t.server?.task_order))
                // 取消，仅接单状态为 2 时可见
                .setVisible(R.id.tv_cancel_task, if (t.server?.task_order?.state == 2 && TaskUtils.isCancelVisible(t.server?.task_order?.updated_at)) View.VISIBLE else View.GONE)

        // Runs after the chained setters because it can override the operation label's visibility
        // set above, for example hiding it when the task has no server order.
        updateStatusViews(t, holder.getTextView(R.id.tv_service_status), holder.getTextView(R.id.tv_status_operation))
        // New throttled click subscriptions are made on every bind. Each lambda captures the task
        // and position of this bind.
        holder.apply {
            // 评价或确认完成
            RxView.clicks(holder.getTextView(R.id.tv_status_operation))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onOperationClicked(holder, this@TaskCenterListAdapter, t, it) }
            // 取消
            RxView.clicks(holder.getTextView(R.id.tv_cancel_task))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onCancelClicked(this@TaskCenterListAdapter, t, position, it) }
            // 点击用户头像跳转个人详情
            RxView.clicks(holder.getView(R.id.iv_service_user))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onServiceAvatarClicked(t, this@TaskCenterListAdapter, it) }
        }
    }

    /**
     * Resets enabled to true first, so a recycled row does not keep a disabled label. Then task
     * state 1 hides the operation label and clears the status text.
     */
    private fun updateStatusViews(task: TaskBean, serviceText: TextView, operationText: TextView) {
        operationText.isEnabled = true
        if (task.state == 1) {
            operationText.visibility = View.GONE
            serviceText.text = ""
        } else {
            // Returns early with the operation label hidden when the task has no server or the
            // server has no order.
            val taskOrder: TaskOrderBean = task.server?.task_order ?: run { operationText.visibility = View.GONE; return }
            operationText.visibility = View.VISIBLE

            // 已被接
            when (taskOrder.state) {
                // Order state 1 leaves the label visible but empty and disabled.
                1 -> {
                    operationText.text = ""
                    serviceText.text = ""
                    operationText.isEnabled = false
                }
                2 -> {
                    // 进行中
                    operationText.text = mContext.getString(R.string.task_status_processing)
                    serviceText.text = mContext.getString(R.string.task_status_service_processing)
                    operationText.isEnabled = false
                }
                3 -> {
                    // 待完成
                    operationText.text = mContext.getString(R.string.confirm_complete)
                    serviceText.text = mContext.getString(R.string.service_complete)


                    operationText.isEnabled = true
                }
                4 -> {
                    // 待评价
                    operationText.text = mContext.getText(R.string.evaluation)
                    serviceText.text = mContext.getText(R.string.task_status_wait_evaluation)
                    operationText.isEnabled = true
                }
                5 -> {
                    // 已完成
                    operationText.text = mContext.getText(R.string.task_status_complete)
                    serviceText.text = ""

                    operationText.isEnabled = false
                }
                -1 -> {
                    // 取消
                    operationText.text = mContext.getText(R.string.task_status_cancel)
                    serviceText.text = ""

                    operationText.isEnabled = false
                }
                else -> {
                    // Unknown order states show the raw number on a disabled label.
                    operationText.text = taskOrder.state.toString()
                    serviceText.text = ""
                    operationText.isEnabled = false
                }
            }
        }
    }
}
