/*
 * Connects the express input screen and its presenter. The view exposes the order and any record
 * being edited, and the presenter submits a company id together with the typed numbers.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

interface ExpressInputContract {
    interface View : IBaseView<Presenter> {
        /**
         * 要修改的快递单，新填时为空
         */
        fun getExpressInfo(): ExpressInfoBean?

        fun getGoodsOrder(): GoodsOrderBean?
    }

    interface Presenter : IBasePresenter {
        /**
         * companyId is null when no existing record with a company is being edited; expressNumbers
         * is the field text exactly as typed.
         */
        fun submitExpressInfo(companyId: Long?, expressNumbers: String)
    }
}
