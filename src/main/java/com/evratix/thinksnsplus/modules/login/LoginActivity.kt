/*
 * Hosts a LoginFragment. In componentInject, it builds the login Dagger component from the app
 * component and the container fragment as view, which sets this activity's presenter.
 */
package com.evratix.thinksnsplus.modules.login

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

class LoginActivity : TSActivity<LoginPresenter, LoginFragment>() {
    override fun getFragment() = LoginFragment()

    override fun componentInject() {
        DaggerLoginPresenterComponent
            .builder()
            .appComponent(AppApplication.AppComponentHolder.getAppComponent())
            .loginPresenterModule(LoginPresenterModule(mContanierFragment))
            .build()
            .inject(this)
    }
}
