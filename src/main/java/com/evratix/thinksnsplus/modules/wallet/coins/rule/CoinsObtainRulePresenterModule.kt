/*
 * Supplies the view that CoinsObtainRulePresenter's constructor needs.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule

import dagger.Module
import dagger.Provides

@Module
class CoinsObtainRulePresenterModule(private val view: CoinsObtainRuleContract.View) {
    @Provides
    fun provideView(): CoinsObtainRuleContract.View = view
}
