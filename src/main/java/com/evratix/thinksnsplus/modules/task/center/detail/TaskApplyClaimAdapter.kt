/*
 * Binds each claim application (a TaskOrderBean) to one list row showing the applicant's avatar,
 * name, star rating, comment count, offered price, apply time and a status button. Taps on the
 * button and the avatar are not handled here; they go to the two nullable lambdas that the owning
 * screen assigns. Both taps are throttled, and nothing happens while a lambda is unset.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.TaskUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

class TaskApplyClaimAdapter(
        context: Context,
        data: MutableList<TaskOrderBean?> = ArrayList()
) : CommonAdapter<TaskOrderBean?>(context, R.layout.item_task_apply_claim, data) {

    var claimClickListener: ((TaskOrderBean?, Int) -> Unit)? = null
    var avatarClickListener: ((UserInfoBean?, Int) -> Unit)? = null

    override fun convert(holder: ViewHolder?, t: TaskOrderBean?, position: Int) {
        if (holder == null) return
        // If the order, user or extra is missing, the rating falls back to 0.0. A value of 4.5
        // fills the bar to 4.5f and shows the text "4.5".
        val rating: Double = t?.user?.extra?.task_average_stars ?: 0.0
        ImageUtils.loadUserHead(t?.user, holder.getView<UserAvatarView>(R.id.avatar_service), false)
        holder.setText(R.id.tv_service_name, t?.user?.name)
        holder.setRating(com.xulianfuwu.www.R.id.rating_bar, rating.toFloat())
        holder.setText(R.id.tv_service_score, rating.toString())
        holder.setText(R.id.tv_comment_count, mContext.getString(R.string.task_comment_count, t?.user?.extra?.has_task_comment_count ?: 0))
        holder.setText(R.id.tv_apply_price, TaskUtils.displayClaimApplyPrice(mContext, t))
        // A null or empty created_at shows an empty string. Otherwise the UTC time string is
        // turned into local milliseconds and then formatted for the list.
        holder.setText(R.id.tv_apply_time, t?.created_at.takeIf { !TextUtils.isEmpty(it) }?.let { TimeUtils.getTimeTaskApplyList(TimeUtils.utc2LocalLong(it)) } ?: "")
        // 1: claim agreed, -1: cancelled
        val mStatus = when (t?.state) {
            1 -> {
                Pair(mContext.getString(R.string.task_apply_agree), true)
            }
            -1 -> {
                Pair(mContext.getString(R.string.task_status_cancel), false)
            }
            else -> {
                // Any other state gets an empty label and a disabled button.
                Pair("", false)
            }
        }
        holder.setText(R.id.tv_btn_agree, mStatus.first)
        // Only state 1 enables the button. Android does not deliver taps on a disabled view as
        // clicks, so a cancelled row shows its label but cannot be tapped.
        holder.getTextView(R.id.tv_btn_agree).isEnabled = mStatus.second
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap does not submit twice.
        RxView.clicks(holder.getView<View>(R.id.tv_btn_agree)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            claimClickListener?.invoke(t, position)
        }
        RxView.clicks(holder.getView<View>(R.id.avatar_service)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Avatar taps are ignored when the order has no user.
            if (t?.user != null) {
                avatarClickListener?.invoke(t.user, position)
            }
        }
    }
}
