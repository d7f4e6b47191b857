/*
 * Gives Dagger the already-built list view, so the presenter's constructor can receive it.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions

import dagger.Module
import dagger.Provides

@Module
class MerchantTransactionsListPresenterModule(private val mView: MerchantTransactionsListContract.View)
{
    @Provides
    fun provideView() = mView
}
