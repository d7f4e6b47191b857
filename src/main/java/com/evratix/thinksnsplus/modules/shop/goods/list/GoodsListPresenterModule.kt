/*
 * Dagger module exposing the constructor's view as the list contract's View.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list

import dagger.Module
import dagger.Provides

@Module
class GoodsListPresenterModule(private val mView: GoodsListContract.View) {
    @Provides
    fun provideView(): GoodsListContract.View = mView
}
