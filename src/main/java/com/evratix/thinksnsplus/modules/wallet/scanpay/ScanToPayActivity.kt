/*
 * Hosts the scan-to-pay fragment, passing it the activity extras, and injects the presenter
 * through Dagger.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class ScanToPayActivity : TSActivity<ScanToPayPresenter, ScanToPayFragment>() {
    override fun getFragment(): ScanToPayFragment {
        return ScanToPayFragment.newInstance(intent.extras)
    }

    override fun componentInject() {
        // The container fragment, cast to the contract View, is handed to the presenter module.
        DaggerScanToPayComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .scanToPayPresenterModule(ScanToPayPresenterModule(mContanierFragment as ScanToPayContract.View))
                .build()
                .inject(this)
    }

}
