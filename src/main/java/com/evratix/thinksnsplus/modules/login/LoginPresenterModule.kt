/*
 * Hands the view given to its constructor to the login Dagger graph.
 */
package com.evratix.thinksnsplus.modules.login

import dagger.Module
import dagger.Provides

@Module
class LoginPresenterModule(private val view: LoginContract.View) {
    @Provides
    fun provideView(): LoginContract.View = view
}
