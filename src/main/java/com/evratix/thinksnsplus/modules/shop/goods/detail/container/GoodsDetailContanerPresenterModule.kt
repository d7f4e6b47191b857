/*
 * Dagger module that hands the view given to its constructor to anything asking for the contract's
 * View.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import dagger.Module
import dagger.Provides

@Module
class GoodsDetailContanerPresenterModule(private val mView: GoodsDetailContanerContract.View) {
    @Provides
    fun provideView(): GoodsDetailContanerContract.View = mView
}
