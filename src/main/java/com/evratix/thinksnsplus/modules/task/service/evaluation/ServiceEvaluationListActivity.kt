/*
 * Hosts the service evaluation list fragment, which is built from the launching intent's extras.
 * It also builds the Dagger component that gives that fragment to the presenter as its view and
 * then injects this activity.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class ServiceEvaluationListActivity : TSActivity<ServiceEvaluationListPresenter, ServiceEvaluationListFragment>() {
    override fun initViews() {
    }

    override fun getFragment(): ServiceEvaluationListFragment {
        return ServiceEvaluationListFragment.newInstance(intent.extras)
    }

    override fun componentInject() {
        // The cast requires mContanierFragment to be set and to implement
        // ServiceEvaluationListContract.View; otherwise it throws.
        DaggerServiceEvaluationListPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .presenterModule(ServiceEvaluationListPresenterModule(mContanierFragment as ServiceEvaluationListContract.View))
                .build()
                .inject(this)
    }
}
