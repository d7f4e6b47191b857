/*
 * Hands Dagger the HomeContract.View given to this module's constructor.
 */
package com.evratix.thinksnsplus.modules.home

import dagger.Module
import dagger.Provides

@Module
class HomePresenterModule(private val view: HomeContract.View) {
    @Provides
    fun provideView(): HomeContract.View = view
}
