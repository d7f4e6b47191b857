package com.evratix.thinksnsplus.modules.shop.store.store_list

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.shop.StoreBean

interface GoodsStoreListContract {

    interface View : ITSListView<StoreBean, Presenter> {

        fun getStoreList(): List<StoreBean>

        /**
         * isSelect and isStoreInfo match the two launch modes set by the activity's start methods.
         */
        fun isSelect(): Boolean

        fun isStoreInfo(): Boolean
    }

    interface Presenter : ITSListPresenter<StoreBean> {

    }

}
