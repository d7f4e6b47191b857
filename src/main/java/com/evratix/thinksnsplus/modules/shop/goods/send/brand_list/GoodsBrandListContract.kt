/*
 * Ties the brand list to the shared list view and list presenter contracts, typed to BrandBean,
 * and adds no calls of its own.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.shop.BrandBean

interface GoodsBrandListContract {
    interface View : ITSListView<BrandBean, Presenter>

    interface Presenter : ITSListPresenter<BrandBean>
}
