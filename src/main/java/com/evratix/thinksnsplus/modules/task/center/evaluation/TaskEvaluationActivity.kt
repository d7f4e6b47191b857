/*
 * Hosts a TaskEvaluationFragment built from the intent's extras and injects this activity through
 * a Dagger component, whose module wraps the contained fragment as the contract View.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class TaskEvaluationActivity : TSActivity<TaskEvaluationPresenter, TaskEvaluationFragment>() {

    override fun getFragment(): TaskEvaluationFragment {
        // Extras may be null when the intent carries none, and they are passed on unchanged.
        val bundle = intent.extras
        return TaskEvaluationFragment.newInstance(bundle)
    }

    override fun componentInject() {
        val builder = DaggerTaskEvaluationPresenterComponent
                .newBuilder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
        // This cast throws ClassCastException if mContanierFragment does not implement
        // TaskEvaluationContract.View.
        builder.presenterModule(TaskEvaluationPresenterModule(mContanierFragment as TaskEvaluationContract.View))
                .build()
                .inject(this)
    }


    fun initData() {

    }
}
