package com.evratix.thinksnsplus.modules.task.service.evaluation

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

/**
 * Dagger component that injects ServiceEvaluationListActivity, taking shared bindings from
 * AppComponent and the view from ServiceEvaluationListPresenterModule, within fragment scope.
 */
@FragmentScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ServiceEvaluationListPresenterModule::class))
interface ServiceEvaluationListPresenterComponent : InjectComponent<ServiceEvaluationListActivity>
