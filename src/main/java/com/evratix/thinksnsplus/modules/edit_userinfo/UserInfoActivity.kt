/*
 * Hosts the user-info fragment and injects a UserInfoPresenter whose view is that fragment. Every
 * activity result is also handed to the fragment, which reads the location pick and the avatar
 * selector's results from it.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * Edits the logged-in user's data (UserInfoFragment), opened by the mine tab and goods publishing.
 */
class UserInfoActivity : TSActivity<UserInfoPresenter, UserInfoFragment>() {
    override fun getFragment() = UserInfoFragment()

    override fun componentInject() {
        DaggerUserInfoPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .userInfoPresenterModule(UserInfoPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The ?. call skips forwarding when no fragment is held.
        mContanierFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
