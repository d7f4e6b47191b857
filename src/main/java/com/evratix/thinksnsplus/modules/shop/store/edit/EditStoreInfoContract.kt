/*
 * Declares both sides of the store edit screen. The view exposes the store being edited, toggles
 * the save button and closes once a save succeeds. The presenter receives a filled request bean to
 * save, or a store id to delete.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit

import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.beans.shop.StoreInfoRequestBean

/**
 * @Describe 商铺信息编辑
 */
interface EditStoreInfoContract {
    interface View : IBaseView<Presenter> {
        /**
         * 按钮状态
         * @param isEnable 可否点击
         */
        fun updateBtnState(isEnable: Boolean)

        /**
         * 获取商铺信息
         */
        fun getStoreInfo(): StoreBean?

        /**
         * 保存商铺成功
         */
        fun saveStoreSuccess()

    }

    interface Presenter : IBaseTouristPresenter {
        /**
         * 保存商铺信息
         * @param data 参数
         */
        fun saveStoreInfo(data: StoreInfoRequestBean)

        /**
         * 删除商铺
         */
        fun deleteStore(id: Long)
    }
}
