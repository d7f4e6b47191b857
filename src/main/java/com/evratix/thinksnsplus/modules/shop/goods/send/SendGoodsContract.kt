/*
 * Declares the calls between the goods form and its presenter. The presenter checks merchant info,
 * reads the membership config, loads goods categories and converts currency, and the view receives
 * each asynchronous result through its own callback.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean

/**
 * @Describe 发布、编辑商品
 */
interface SendGoodsContract {
    interface View : IBaseView<Presenter> {
        /**
         * @param needGoNextPage 检查由"下一步"发起时为 true
         */
        fun checkMerchantSuccess(data: MerchantInfoCheckBean, needGoNextPage: Boolean)

        fun getVipConfigSuccess(data: VipConfigBean)

        fun updateGoodsCategories(multiDataFromCache: List<GoodsCategoriesBean>)
    }

    interface Presenter : IBaseTouristPresenter {
        /**
         * 商户信息是否已完善
         */
        fun checkMerchantInfo(needGoNextPage: Boolean)

        /**
         * Returns its answer directly, while the other presenter calls report back through the
         * view's callbacks.
         */
        fun currency2Fen(currency: Int): Int

        fun checkVipConfig()

        fun getGoodsCategory()
    }
}
