/*
 * Hosts TaskCenterDetailFragment, built from the intent extras, and injects its presenter through
 * a Dagger component that is given that fragment as the contract view. Activity results are passed
 * on to the fragment.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class TaskCenterDetailActivity : TSActivity<TaskCenterDetailPresenter, TaskCenterDetailFragment>(){
    override fun componentInject() {
        // The container fragment must already exist here, because it is cast to the contract View
        // that the presenter is constructed with.
        DaggerTaskCenterDetailPresenterComponent.newBuilder().appComponent(AppApplication.AppComponentHolder.getAppComponent()).presenterModule(TaskCenterDetailPresenterModule(mContanierFragment as TaskCenterDetailContract.View)).build().inject(this)
    }

    override fun handleEmptyAction() {}

    override fun getFragment(): TaskCenterDetailFragment = TaskCenterDetailFragment.newInstance(intent.extras)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this call, the fragment would never see results of screens it starts through the
        // activity.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }
}
