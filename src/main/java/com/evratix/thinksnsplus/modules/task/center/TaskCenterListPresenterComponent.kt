/*
 * Fragment-scoped Dagger component built on AppComponent and TaskCenterListPresenterModule that
 * injects TaskCenterListFragment.
 */
package com.evratix.thinksnsplus.modules.task.center

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(dependencies = [(AppComponent::class)], modules = [(TaskCenterListPresenterModule::class)])
interface TaskCenterListPresenterComponent : InjectComponent<TaskCenterListFragment>
