/*
 * Supplies the view that SendDynamicPresenter is constructed with; the activity passes in its
 * fragment.
 */
package com.evratix.thinksnsplus.modules.dynamic.send

import dagger.Module
import dagger.Provides

@Module
class SendDynamicPresenterModule(private val mView: SendDynamicContract.View) {
    @Provides
    fun provideView(): SendDynamicContract.View = mView
}
