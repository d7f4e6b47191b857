/*
 * Hosts NearbyMerchantFragment as the screen's content. It builds the presenter through a Dagger
 * component created from the app component, passing the fragment in as the contract View.
 */
package com.evratix.thinksnsplus.modules.merchant

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class NearbyMerchantActivity : TSActivity<NearbyMerchantPresenter, NearbyMerchantFragment>() {

    override fun getFragment(): NearbyMerchantFragment {
        return NearbyMerchantFragment()
    }

    override fun componentInject() {
        DaggerNearbyMerchantPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .nearbyMerchantPresenterModule(NearbyMerchantPresenterModule(mContanierFragment as NearbyMerchantContract.View))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the content fragment after the activity has handled them.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

}
