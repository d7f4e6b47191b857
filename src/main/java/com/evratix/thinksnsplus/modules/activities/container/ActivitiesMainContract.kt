/*
 * Two steps keep a container view and its presenter in step: getActivitiesCategores loads the
 * activity categories, and the presenter returns them through updateCategores.
 */
package com.evratix.thinksnsplus.modules.activities.container

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean

/**
 * 活动主页：推荐页之后，每个分类一页
 */
interface ActivitiesMainContract {
    interface ContainerView : IBaseView<Presenter> {
        fun updateCategores(categoriesBeans: List<ActivitiesCategoryBean>)
    }

    interface Presenter : IBasePresenter {
        fun getActivitiesCategores()
    }
}
