/*
 * Supplies the view that FindServiceUserListPresenter's constructor needs.
 */
package com.evratix.thinksnsplus.modules.task.service.find

import dagger.Module
import dagger.Provides

@Module
class FindServiceUserListPresenterModule(private val mView: FindServiceUserListContract.View) {
    @Provides
    fun provideView(): FindServiceUserListContract.View = mView
}
