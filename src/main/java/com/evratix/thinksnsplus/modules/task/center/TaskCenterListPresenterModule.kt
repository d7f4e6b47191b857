/*
 * Dagger module that supplies the view passed to its constructor to the graph.
 */
package com.evratix.thinksnsplus.modules.task.center

import dagger.Module
import dagger.Provides

@Module
class TaskCenterListPresenterModule(private val view: TaskCenterListContract.View) {

    @Provides
    fun getView(): TaskCenterListContract.View = view
}
