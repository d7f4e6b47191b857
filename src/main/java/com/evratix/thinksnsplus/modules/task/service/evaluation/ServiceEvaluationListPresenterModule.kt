package com.evratix.thinksnsplus.modules.task.service.evaluation

import dagger.Module
import dagger.Provides

/**
 * Hands Dagger the view given at construction, which the presenter's constructor requires.
 */
@Module
class ServiceEvaluationListPresenterModule(private val mView: ServiceEvaluationListContract.View) {
    @Provides
    fun provideView() = mView
}
