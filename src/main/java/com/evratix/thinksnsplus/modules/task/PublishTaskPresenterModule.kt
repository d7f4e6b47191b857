/*
 * Supplies the screen's view instance so Dagger can construct PublishTaskPresenter.
 */
package com.evratix.thinksnsplus.modules.task

import dagger.Module
import dagger.Provides

@Module
class PublishTaskPresenterModule(private val mView: PublishTaskContract.View) {

    @Provides
    fun provideView(): PublishTaskContract.View {
        return mView
    }
}
