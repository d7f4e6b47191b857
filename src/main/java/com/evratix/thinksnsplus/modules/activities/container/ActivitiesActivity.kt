/*
 * Hosts ActivitiesContainerFragment and wires its presenter through Dagger, with that fragment
 * serving as the container view. It also passes activity results on to the fragment.
 */
package com.evratix.thinksnsplus.modules.activities.container

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * 活动主页
 */
class ActivitiesActivity : TSActivity<ActivitiesContainerPresenter, ActivitiesContainerFragment>() {
    override fun getFragment(): ActivitiesContainerFragment {
        return ActivitiesContainerFragment()
    }

    /**
     * Builds the component from the app component and from a module holding mContanierFragment,
     * then injects this activity. The fragment must already exist when this runs.
     */
    override fun componentInject() {
        DaggerActivitiesContainerPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .activitiesContainerPresenterModule(ActivitiesContainerPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    /**
     * The fragment opens the location screen through this activity, so the result is handed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }
}
