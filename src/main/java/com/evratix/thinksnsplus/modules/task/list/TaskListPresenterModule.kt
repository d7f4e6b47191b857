/*
 * Supplies the view given at construction wherever TaskListContract.View is injected.
 */
package com.evratix.thinksnsplus.modules.task.list

import dagger.Module
import dagger.Provides

@Module
class TaskListPresenterModule(private val mView: TaskListContract.View) {
    @Provides
    fun provideView(): TaskListContract.View = mView
}
