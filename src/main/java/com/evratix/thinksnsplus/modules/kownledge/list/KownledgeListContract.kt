package com.evratix.thinksnsplus.modules.kownledge.list

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeBean
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean

/**
 * 知识列表 of one category, filtered by the searched key.
 */
interface KownledgeListContract {
    interface View : ITSListView<KownledgeBean, Presenter> {
        /**
         * Lists the matches of the key.
         */
        fun doSearch(key: String)

        val category: KownledgeCategoryBean?
        val keyword: String?
    }

    interface Presenter : ITSListPresenter<KownledgeBean>
}
