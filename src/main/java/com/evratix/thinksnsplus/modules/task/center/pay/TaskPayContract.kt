/*
 * Defines the payment screen's contract. The view reports a successful payment, toggles its button
 * and exposes its activity and current task. The presenter completes a task for an order using a
 * chosen payment method.
 */
package com.evratix.thinksnsplus.modules.task.center.pay

import android.app.Activity
import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.task.TaskBean

interface TaskPayContract {
    interface View : IBaseView<Presenter> {
        /**
         * 支付成功
         */
        fun taskPaySuccess(taskBean: TaskBean? = null)

        /**
         * 刷新按钮状态
         */
        fun updateBtnState(isEnable: Boolean)

        val currentActivity: Activity

        /**
         * Nullable, so callers must handle the case where no task is loaded.
         */
        val currentTaskBean: TaskBean?
    }

    interface Presenter : IBaseTouristPresenter {
        /**
         * 完成任务
         */
        fun completeTask(orderId: Long, payMethod: String)
    }
}
