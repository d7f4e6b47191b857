/*
 * Hands the fragment given at construction to Dagger as the presenter's view.
 */
package com.evratix.thinksnsplus.modules.activities.list

import dagger.Module
import dagger.Provides

@Module
class ActivitiesListPresenterModule(private val mView: ActivitiesListContract.View) {
    @Provides
    fun provideView(): ActivitiesListContract.View = mView
}
