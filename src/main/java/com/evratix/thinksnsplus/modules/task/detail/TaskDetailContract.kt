/*
 * Defines the two sides of the task detail MVP pair. The view renders a task, the claim button
 * state and error outcomes. The presenter loads, claims and deletes tasks, and keeps a flag that
 * decides whether an update is broadcast when the screen closes.
 */
package com.evratix.thinksnsplus.modules.task.detail

import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.task.TaskBean

interface TaskDetailContract {
    interface View : IBaseView<Presenter> {

        fun receiveTask()

        fun currentTaskDetail(): TaskBean?

        fun onResponseError()

        fun updateDetail(detail: TaskBean)

        fun updateTaskButtonState(enable: Boolean, confirmText: String? = null)

        fun handleTaskHasBeDelete()

        fun showCompleteServerPopup()

        fun finish()
    }

    interface Presenter : IBaseTouristPresenter {

        var isNeedRefreshData: Boolean


        fun canReceive()

        fun getTaskDetail(taskId: Long)

        fun applyClaim(taskId: Long, amount: Long = 0)

        fun deleteTask(taskId: Long)
    }
}
