/*
 * Dagger component that injects TaskDetailActivity, taking app-wide bindings from AppComponent and
 * the view from TaskDetailPresenterModule.
 */
package com.evratix.thinksnsplus.modules.task.detail

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [(TaskDetailPresenterModule::class)])
interface TaskDetailPresenterComponent : InjectComponent<TaskDetailActivity>
