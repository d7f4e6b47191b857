/*
 * Hands the view given to its constructor to the nearby merchant Dagger graph.
 */
package com.evratix.thinksnsplus.modules.merchant

import dagger.Module
import dagger.Provides

@Module
class NearbyMerchantPresenterModule(private val mView: NearbyMerchantContract.View) {
    @Provides
    fun provideView(): NearbyMerchantContract.View = mView
}
