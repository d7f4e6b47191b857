/*
 * Contract between the store list screen and its presenter: the view exposes the chosen store list
 * and the select and store-info mode flags.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.shop.StoreBean

interface GoodsStoreListContract {

    interface View : ITSListView<StoreBean, Presenter> {

        val storeList: List<StoreBean>

        val isSelect: Boolean

        val isStoreInfo: Boolean
    }

    interface Presenter : ITSListPresenter<StoreBean> {

    }

}
