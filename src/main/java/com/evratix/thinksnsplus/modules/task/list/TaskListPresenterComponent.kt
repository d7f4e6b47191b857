/*
 * Fragment-scoped Dagger component that injects TaskListFragment. It combines the bindings from
 * AppComponent with the view supplied by TaskListPresenterModule.
 */
package com.evratix.thinksnsplus.modules.task.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(modules = [TaskListPresenterModule::class], dependencies = [AppComponent::class])
interface TaskListPresenterComponent : InjectComponent<TaskListFragment>
