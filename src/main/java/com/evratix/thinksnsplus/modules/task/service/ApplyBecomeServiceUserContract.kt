/*
 * Pairs the application screen's view and presenter: the presenter loads task categories and
 * submits a certification request, and the view receives the results through the two update
 * callbacks.
 */
package com.evratix.thinksnsplus.modules.task.service

import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.SendCertificationBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean

interface ApplyBecomeServiceUserContract {
    interface View : IBaseView<Presenter> {
        fun updateTaskCategories(taskCategories: List<TaskCategoryBean>?)
        /**
         * isSending is true while a request is running; isSuccess only carries meaning once
         * isSending is false.
         */
        fun updateSendState(isSending: Boolean, isSuccess: Boolean, message: String?)
    }

    interface Presenter : IBaseTouristPresenter {
        fun getTaskCategories()
        fun applyBecome(applyServiceRequest: SendCertificationBean)
    }
}
