/*
 * Hands the given view instance to Dagger for constructing the presenter.
 */
package com.evratix.thinksnsplus.modules.task.detail

import dagger.Module
import dagger.Provides

@Module
class TaskDetailPresenterModule(private val view: TaskDetailContract.View) {
    @Provides
    fun provideView(): TaskDetailContract.View = view
}
