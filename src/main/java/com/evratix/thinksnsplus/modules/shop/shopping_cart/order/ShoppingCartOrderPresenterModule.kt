/*
 * Holds the view it is built with and provides it to the component for the presenter's
 * constructor.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import dagger.Module
import dagger.Provides

@Module
class ShoppingCartOrderPresenterModule(private val mView: ShoppingCartOrderContract.View) {
    @Provides
    fun provideView(): ShoppingCartOrderContract.View = mView
}
