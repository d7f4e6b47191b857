/*
 * Hands Dagger the GoodsOrderMsgListContract.View that was passed in at construction.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import dagger.Module
import dagger.Provides

@Module
class GoodsOrderMsgListPresenterModule(private val mView: GoodsOrderMsgListContract.View) {
    @Provides
    fun provideView(): GoodsOrderMsgListContract.View = mView
}
