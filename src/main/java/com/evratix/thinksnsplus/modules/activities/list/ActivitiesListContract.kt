package com.evratix.thinksnsplus.modules.activities.list

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean

/**
 * 活动列表：the view holds the filters the presenter sends.
 */
interface ActivitiesListContract {
    interface View : ITSListView<ActivitiesBean, Presenter> {
        /**
         * Reads the city chosen on the activities screen again and reloads with it.
         */
        fun updateLocation()

        /**
         * ActivitiesContainerFragment.CATEGORY_ID_ONE for the recommended list, a server category
         * id, or ActivitiesListFragment.CATEGORY_ID_ALL.
         */
        val categoryId: Long
        val userId: Long?
        val keyword: String?

        /**
         * The chosen city; null for nationwide.
         */
        val area: String?
    }

    interface Presenter : ITSListPresenter<ActivitiesBean>
}
