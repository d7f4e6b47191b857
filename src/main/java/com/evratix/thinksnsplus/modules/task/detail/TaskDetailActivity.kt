/*
 * Hosts the task detail screen: it builds the fragment from the launching intent's extras and
 * injects the presenter through a Dagger component that binds that fragment as the view.
 */
package com.evratix.thinksnsplus.modules.task.detail

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class TaskDetailActivity : TSActivity<TaskDetailPresenter, TaskDetailFragment>() {
    override fun getFragment() = TaskDetailFragment.newInstance(intent.extras)

    override fun componentInject() {
        DaggerTaskDetailPresenterComponent
            .builder()
            .appComponent(AppApplication.AppComponentHolder.getAppComponent())
            .taskDetailPresenterModule(TaskDetailPresenterModule(mContanierFragment as TaskDetailContract.View))
            .build()
            .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to the activity are passed on to the fragment as well.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }
}
