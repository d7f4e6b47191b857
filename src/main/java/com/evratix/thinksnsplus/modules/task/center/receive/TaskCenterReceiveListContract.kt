/*
 * Defines the contract for the task order list. The view exposes the filter values the presenter
 * reads when loading: sell flag, type, state and first-page flag. The presenter adds cancel and
 * server-complete actions, each keyed by order id and row position.
 */
package com.evratix.thinksnsplus.modules.task.center.receive

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean

interface TaskCenterReceiveListContract {

  interface View : ITSListView<TaskOrderBean, Presenter> {
    val isSell: Boolean
    val taskCenterType: String
    val state: Int
    val isFirstPage: Boolean
  }

  interface Presenter : ITSListPresenter<TaskOrderBean> {

    /**
     * 取消任务
     */
    fun cancelTask(taskOrderId: Long, position: Int)

    /**
     * 服务者主动完成任务
     */
    fun serverCompleteTask(taskOrderId: Long, position: Int)
  }
}
