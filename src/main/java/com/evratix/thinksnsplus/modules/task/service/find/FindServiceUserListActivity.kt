/*
 * Hosts FindServiceUserListFragment and builds the Dagger component for its presenter, handing the
 * hosted fragment to the presenter module as the contract View.
 */
package com.evratix.thinksnsplus.modules.task.service.find

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class FindServiceUserListActivity : TSActivity<FindServiceUserListPresenter, FindServiceUserListFragment>() {
    override fun getFragment(): FindServiceUserListFragment {
        return FindServiceUserListFragment()
    }

    /**
     * The cast throws unless mContanierFragment already holds the FindServiceUserListFragment that
     * getFragment returns.
     */
    override fun componentInject() {
        DaggerFindServiceUserListPresenterComponent
            .builder()
            .appComponent(AppApplication.AppComponentHolder.getAppComponent())
            .presenterModule(
                FindServiceUserListPresenterModule(
                    mContanierFragment as FindServiceUserListContract.View
                )
            )
            .build()
            .inject(this)
    }
}
