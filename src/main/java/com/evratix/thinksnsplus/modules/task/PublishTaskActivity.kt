/*
 * Hosts PublishTaskFragment, builds the Dagger component that wires the presenter to that fragment
 * as its view, and passes activity results down to the fragment.
 */
package com.evratix.thinksnsplus.modules.task

import android.content.Intent

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class PublishTaskActivity: TSActivity<PublishTaskPresenter, PublishTaskFragment>() {

    override fun getFragment(): PublishTaskFragment =
            PublishTaskFragment.newInstance(intent.extras)

    override fun componentInject() {
        // The container fragment must already exist and implement PublishTaskContract.View here,
        // or the cast throws.
        DaggerPublishTaskPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .publishTaskPresenterModule(PublishTaskPresenterModule((mContanierFragment as PublishTaskContract.View)))
                .build().inject(this)
    }

    fun noOp() = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
