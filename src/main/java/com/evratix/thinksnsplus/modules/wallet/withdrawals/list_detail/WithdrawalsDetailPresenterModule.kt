/*
 * Dagger module that hands out the given list view wherever the contract's View is needed.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail

import dagger.Module
import dagger.Provides

@Module
class WithdrawalsDetailPresenterModule(private val mView: WithdrawalsDetailConstract.View) {
    @Provides
    fun provideView(): WithdrawalsDetailConstract.View = mView
}
