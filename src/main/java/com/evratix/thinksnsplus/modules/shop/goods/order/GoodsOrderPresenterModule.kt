/*
 * Dagger module exposing the constructor's view as the order contract's View.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import dagger.Module
import dagger.Provides

@Module
class GoodsOrderPresenterModule(private val mView: GoodsOrderContract.View) {
    @Provides
    fun provideView(): GoodsOrderContract.View = mView
}
