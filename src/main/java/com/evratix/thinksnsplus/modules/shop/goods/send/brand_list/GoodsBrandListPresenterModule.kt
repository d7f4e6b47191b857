/*
 * Supplies the view given at construction as GoodsBrandListContract.View for the presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import dagger.Module
import dagger.Provides

@Module
class GoodsBrandListPresenterModule(private val mView: GoodsBrandListContract.View) {
    @Provides
    fun provideView(): GoodsBrandListContract.View = mView
}
