/*
 * Provides the view it was built with, unchanged, to the graph.
 */
package com.evratix.thinksnsplus.modules.home.mine

import dagger.Module
import dagger.Provides

@Module
class MinePresenterModule(private val view: MineContract.View) {
    @Provides
    fun provideView(): MineContract.View = view
}
