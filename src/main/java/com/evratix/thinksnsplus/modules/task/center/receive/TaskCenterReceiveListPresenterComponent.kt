/*
 * Dagger component that injects TaskCenterReceiveListFragment within fragment scope. It takes
 * app-wide bindings from AppComponent and the view binding from the module.
 */
package com.evratix.thinksnsplus.modules.task.center.receive

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(dependencies = [(AppComponent::class)], modules = [(TaskCenterReceiveListPresenterModule::class)])
interface TaskCenterReceiveListPresenterComponent : InjectComponent<TaskCenterReceiveListFragment>
