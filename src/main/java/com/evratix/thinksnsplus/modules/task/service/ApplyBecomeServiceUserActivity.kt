/*
 * Hosts the fragment for applying to become a service user and builds its Dagger component so the
 * presenter receives that fragment as its view. Any new intent delivered to this already-running
 * activity is passed to the fragment's applyAddressResult.
 */
package com.evratix.thinksnsplus.modules.task.service

import android.content.Intent

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class ApplyBecomeServiceUserActivity : TSActivity<ApplyBecomeServiceUserPresenter, ApplyBecomeServiceUserFragment>() {
    override fun getFragment(): ApplyBecomeServiceUserFragment = ApplyBecomeServiceUserFragment()

    /**
     * mContanierFragment must already be set here, since casting null to the non-null View type
     * throws.
     */
    override fun componentInject() {
        DaggerApplyBecomeServiceUserPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .applyBecomeServiceUserPresenterModule(ApplyBecomeServiceUserPresenterModule(mContanierFragment as ApplyBecomeServiceUserContract.View))
                .build()
                .inject(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mContanierFragment?.applyAddressResult(intent)
    }

    override fun initViews() {

    }
}
