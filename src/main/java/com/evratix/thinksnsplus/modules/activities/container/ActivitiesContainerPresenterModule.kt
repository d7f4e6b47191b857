/*
 * Hands Dagger the container view the module was built with, the same object on every call.
 */
package com.evratix.thinksnsplus.modules.activities.container

import dagger.Module
import dagger.Provides

@Module
class ActivitiesContainerPresenterModule(private val mView: ActivitiesMainContract.ContainerView) {
    @Provides
    fun provideContainerView(): ActivitiesMainContract.ContainerView = mView
}
