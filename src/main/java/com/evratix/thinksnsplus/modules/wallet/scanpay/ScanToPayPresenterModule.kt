/*
 * Dagger module that hands the view given to its constructor to ScanToPayPresenter's injected
 * constructor through provideRootView.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay

import dagger.Module
import dagger.Provides

@Module
class ScanToPayPresenterModule(private val view: ScanToPayContract.View) {

    public fun getRootView(): ScanToPayContract.View {
        return view
    }

    @Provides
    public fun provideRootView(): ScanToPayContract.View {
        return view
    }
}
