/*
 * Hands the view passed at construction to Dagger as TaskPayContract.View.
 */
package com.evratix.thinksnsplus.modules.task.center.pay

import dagger.Module
import dagger.Provides

@Module
class TaskPayPresenterModule(val view: TaskPayContract.View) {

    @Provides
    fun provideTaskPayContractView(): TaskPayContract.View {
        return view
    }
}
