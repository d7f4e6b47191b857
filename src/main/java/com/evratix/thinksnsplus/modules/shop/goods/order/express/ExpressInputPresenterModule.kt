/*
 * Hands Dagger the ExpressInputContract.View that was passed in at construction.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express

import dagger.Module
import dagger.Provides

@Module
class ExpressInputPresenterModule(private val mView: ExpressInputContract.View) {
    @Provides
    fun provideView(): ExpressInputContract.View = mView
}
