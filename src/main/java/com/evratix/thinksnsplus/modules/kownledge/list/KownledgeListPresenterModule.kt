/*
 * Supplies the view given to its constructor to the knowledge list presenter's Dagger graph.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import dagger.Module
import dagger.Provides

@Module
class KownledgeListPresenterModule(private val mView: KownledgeListContract.View) {
    @Provides
    fun provideView(): KownledgeListContract.View = mView
}
