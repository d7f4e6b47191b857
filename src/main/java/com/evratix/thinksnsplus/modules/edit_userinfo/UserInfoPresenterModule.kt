/*
 * Hands Dagger the UserInfoContract.View given to this module's constructor.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import dagger.Module
import dagger.Provides

@Module
class UserInfoPresenterModule(private val view: UserInfoContract.View) {
    @Provides
    fun provideView(): UserInfoContract.View = view
}
