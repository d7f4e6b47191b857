/*
 * Dagger module that provides the view passed to its constructor, so TaskEvaluationPresenter can
 * receive it at construction.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation

import dagger.Module
import dagger.Provides

@Module
class TaskEvaluationPresenterModule(private val mView: TaskEvaluationContract.View) {

    @Provides
    fun provideView(): TaskEvaluationContract.View {
        return mView
    }
}
