/*
 * Dagger module that supplies the view passed in by the fragment as the Contract.View the
 * presenter's constructor needs.
 */
package com.evratix.thinksnsplus.modules.task.center.receive

import dagger.Module
import dagger.Provides

@Module
class TaskCenterReceiveListPresenterModule(
        private val mView: TaskCenterReceiveListContract.View) {
    @Provides
    fun provideView(): TaskCenterReceiveListContract.View {
        return mView
    }
}
