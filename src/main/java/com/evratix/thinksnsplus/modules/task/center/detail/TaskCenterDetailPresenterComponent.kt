/*
 * Dagger component, scoped to a fragment, that draws app-wide dependencies from AppComponent and
 * the view from TaskCenterDetailPresenterModule to inject a TaskCenterDetailActivity.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [(TaskCenterDetailPresenterModule::class)])
interface TaskCenterDetailPresenterComponent : InjectComponent<TaskCenterDetailActivity>
