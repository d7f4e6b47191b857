/*
 * Hands Dagger the OrderDetailContract.View that was passed in at construction.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import dagger.Module
import dagger.Provides

@Module
class OrderDetailPresenterModule(private val mView: OrderDetailContract.View) {
    @Provides
    fun provideView(): OrderDetailContract.View = mView
}
