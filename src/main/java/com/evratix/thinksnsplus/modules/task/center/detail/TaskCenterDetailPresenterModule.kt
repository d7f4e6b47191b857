/*
 * Supplies the view given to its constructor to the Dagger graph as the contract View.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import dagger.Module
import dagger.Provides

@Module
class TaskCenterDetailPresenterModule(private val view: TaskCenterDetailContract.View) {
    @Provides
    fun getView() = view
}
