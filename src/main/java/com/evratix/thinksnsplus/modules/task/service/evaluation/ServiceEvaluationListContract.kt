/*
 * Contract for a list of ServiceEvaluationBean items whose view also holds and displays a
 * UserInfoBean; the presenter adds nothing beyond the generic list presenter.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.task.ServiceEvaluationBean

interface ServiceEvaluationListContract {
    interface View : ITSListView<ServiceEvaluationBean, Presenter> {
        /**
         * Returns null until a user has been set.
         */
        fun getUserInfoBean(): UserInfoBean?
        fun setUserInfoBean(userInfoBean: UserInfoBean?)

        fun updateUserInfo(userInfoBean: UserInfoBean)
    }

    interface Presenter : ITSListPresenter<ServiceEvaluationBean>
}
