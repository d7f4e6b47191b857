/*
 * Dagger component that injects TaskEvaluationActivity, taking shared bindings from AppComponent
 * and the view from TaskEvaluationPresenterModule.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = arrayOf(TaskEvaluationPresenterModule::class), dependencies = arrayOf(AppComponent::class))
interface TaskEvaluationPresenterComponent : InjectComponent<TaskEvaluationActivity> {

}
