/*
 * Pairs the task detail view with its presenter. The presenter loads the task and runs actions on
 * it, then pushes results back through updateTaskDetail. It reads the current bean and taskId from
 * the view, and it keeps a flag that says whether task lists must be refreshed when the screen
 * closes.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.task.TaskBean

interface TaskCenterDetailContract {

    interface View : IBaseView<Presenter?> {
        fun isReceive(): Boolean
        fun finish()
        fun updateTaskDetail(taskBean: TaskBean)
        fun currentTaskBean(): TaskBean?
        var taskId: Long?
    }

    interface Presenter : IBasePresenter {

        fun getTaskDetail(taskId: Long)

        fun agreeClaim(orderId: Long)

        fun completeTask(orderId: Long, payMethod: String)

        fun serverCompleteTask(orderId: Long)

        fun deleteTask(taskId: Long)

        /**
         * The flag is read in the presenter's onDestroy to decide whether to broadcast the current
         * bean.
         */
        fun isNeedRefreshList(): Boolean

        fun setNeedRefreshList(needRefresh: Boolean)
    }
}
