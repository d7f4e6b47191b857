/*
 * Supplies the view given to its constructor wherever KownledgeContainerContract.View is needed.
 */
package com.evratix.thinksnsplus.modules.kownledge.container

import dagger.Module
import dagger.Provides

@Module
class KownledgeContainerPresenterModule(private val mView: KownledgeContainerContract.View) {
    @Provides
    fun provideView(): KownledgeContainerContract.View = mView
}
