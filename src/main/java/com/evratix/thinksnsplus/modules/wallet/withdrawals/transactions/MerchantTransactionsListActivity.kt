/*
 * Hosts the merchant transaction list screen. It supplies a new list fragment, and on injection it
 * builds the Dagger component that hands that fragment to the presenter module as the contract
 * view.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class MerchantTransactionsListActivity : TSActivity<MerchantTransactionsListPresenter, MerchantTransactionsListFragment>()
{
    override fun getFragment() =  MerchantTransactionsListFragment()

    override fun componentInject()
    {
        // The cast throws if mContanierFragment is null or is not a contract view, so the fragment
        // must exist before injection runs.
        DaggerMerchantTransactionsListPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .merchantTransactionsListPresenterModule(MerchantTransactionsListPresenterModule(mContanierFragment as MerchantTransactionsListContract.View))
                .build()
                .inject(this)
    }


}
