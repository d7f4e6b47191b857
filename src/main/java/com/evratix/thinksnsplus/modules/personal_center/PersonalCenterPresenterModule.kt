/*
 * Supplies the fragment as PersonalCenterContract.View, which the presenter's constructor
 * receives.
 */
package com.evratix.thinksnsplus.modules.personal_center

import dagger.Module
import dagger.Provides

@Module
class PersonalCenterPresenterModule(private val mView: PersonalCenterContract.View) {
    @Provides
    fun provideView(): PersonalCenterContract.View = mView
}
