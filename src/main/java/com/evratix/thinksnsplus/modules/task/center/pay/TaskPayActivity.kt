/*
 * Hosts the task payment fragment, passing it the launching intent's extras, and injects the
 * presenter through Dagger with that fragment as the view.
 */
package com.evratix.thinksnsplus.modules.task.center.pay

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class TaskPayActivity : TSActivity<TaskPayPresenter, TaskPayFragment>() {

    override fun getFragment(): TaskPayFragment {
        return TaskPayFragment.newInstance(intent.extras)
    }

    fun onPaymentReset() {
    }

    /**
     * The container fragment is cast to TaskPayContract.View, so the cast fails unless the
     * fragment implements it.
     */
    override fun componentInject() {
        DaggerTaskPayPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .taskPayPresenterModule(TaskPayPresenterModule(mContanierFragment as TaskPayContract.View))
                .build()
                .inject(this)
    }

}
