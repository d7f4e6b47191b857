package com.evratix.thinksnsplus.modules.task.center

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.task.TaskBean

/**
 * The task center's list of the tasks the user released, one page per task state.
 */
interface TaskCenterListContract {

    interface View : ITSListView<TaskBean, Presenter> {
        /**
         * "release" for the tasks the user released.
         */
        val taskCenterType: String

        /**
         * The task state of the page; 0 for every state.
         */
        val state: Int
        val isSell: Boolean
    }

    interface Presenter : ITSListPresenter<TaskBean> {
        /**
         * 取消任务：取消接单者的订单，任务重新招募
         */
        fun cancelTask(orderId: Long, position: Int)
    }
}
