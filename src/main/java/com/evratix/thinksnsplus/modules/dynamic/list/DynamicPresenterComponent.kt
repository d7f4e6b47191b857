package com.evratix.thinksnsplus.modules.dynamic.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

/**
 * Fragment-scoped graph that gives a DynamicFragment its BaseDynamicPresenter, taking shared
 * dependencies from AppComponent.
 */
@FragmentScoped
@Component(modules = [DynamicPresenterModule::class], dependencies = [AppComponent::class])
interface DynamicPresenterComponent : InjectComponent<DynamicFragment>
