/*
 * MVP contract for the publish/edit task screen: the presenter validates and sends a request bean,
 * then reports progress through updateState and category lists through updateCategory.
 */
package com.evratix.thinksnsplus.modules.task

import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.task.PublishTaskRequestBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean

interface PublishTaskContract {
    interface View : IBaseView<Presenter>{

        val isEdit: Boolean

        /**
         * 更新发布按钮状态
         */
        fun updateState(isSending: Boolean, isSuccess: Boolean)

        fun updateCategory(categories: List<TaskCategoryBean>?)
    }

    interface Presenter : IBaseTouristPresenter{

        fun publishTask(publishTaskRequestBean: PublishTaskRequestBean)

        /**
         * id selects the existing task to overwrite.
         */
        fun editTask(id: Long, publishTaskRequestBean: PublishTaskRequestBean)

        fun getTaskCategories()

    }
}
