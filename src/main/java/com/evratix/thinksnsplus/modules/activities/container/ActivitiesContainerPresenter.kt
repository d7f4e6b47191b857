/*
 * Loads the activity categories for the container view. It asks ActivitiesRepository once per call
 * and registers the subscription through addSubscrebe. On success, the list goes to the view's
 * updateCategores. On failure or exception, handling is left to BaseSubscribeForV2, and the view
 * keeps only its built-in tab.
 */
package com.evratix.thinksnsplus.modules.activities.container

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository
import javax.inject.Inject

@FragmentScoped
class ActivitiesContainerPresenter @Inject constructor(rootContainerView: ActivitiesMainContract.ContainerView) :
    AppBasePresenter<ActivitiesMainContract.ContainerView>(rootContainerView),
    ActivitiesMainContract.Presenter {

    /**
     * Field-injected after construction, so it is set before getActivitiesCategores is called.
     */
    @Inject
    lateinit var mActivitiesRepository: ActivitiesRepository

    override fun getActivitiesCategores() {
        addSubscrebe(
            mActivitiesRepository.getActivitiesCategories(null, 0, null)
                .subscribe(object : BaseSubscribeForV2<List<ActivitiesCategoryBean>>() {
                    // These only pass on to the base class and never call the view, so an error
                    // adds no tabs.
                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                    }

                    override fun onSuccess(data: List<ActivitiesCategoryBean>) {
                        mRootView.updateCategores(data)
                    }
                })
        )
    }

}
