/*
 * Dagger module that supplies the view passed to its constructor for presenter injection.
 */
package com.evratix.thinksnsplus.modules.task.service

import dagger.Module
import dagger.Provides

@Module
class ApplyBecomeServiceUserPresenterModule(private val view: ApplyBecomeServiceUserContract.View) {
    @Provides
    fun provideView(): ApplyBecomeServiceUserContract.View = view
}
