/*
 * The presenter's getKownledgeCategories starts the request and returns nothing; the loaded list
 * reaches the screen only through the view's updateCategories.
 */
package com.evratix.thinksnsplus.modules.kownledge.container

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean

/**
 * 知识分类页：one tab per category from the server.
 */
interface KownledgeContainerContract {
    interface View : IBaseView<Presenter> {
        fun updateCategories(categories: List<KownledgeCategoryBean>)
    }

    interface Presenter : IBasePresenter {
        fun getKownledgeCategories()
    }
}
