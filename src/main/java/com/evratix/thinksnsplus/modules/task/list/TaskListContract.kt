/*
 * Declares the contract between the task list screen and its presenter. The view holds the filter
 * state (location, category, city, distance, keyword, new flag and user id), which the presenter
 * reads when requesting tasks. The presenter sends loaded categories back to the view.
 */
package com.evratix.thinksnsplus.modules.task.list

import com.amap.api.services.core.LatLonPoint
import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean

interface TaskListContract {
    interface View : ITSListView<TaskBean, Presenter> {
        fun updateTaskCategories(taskCategories: List<TaskCategoryBean>)
        var currentLocation: LatLonPoint
        var categoryId: Long?
        var city: String?
        var distance: String?
        var keyWord: String?
        var isNew: String
        var user_id: Long?
    }

    interface Presenter : ITSListPresenter<TaskBean> {
        fun getTaskCategories()
    }
}
