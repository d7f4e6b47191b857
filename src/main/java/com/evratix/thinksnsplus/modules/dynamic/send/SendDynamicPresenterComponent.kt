package com.evratix.thinksnsplus.modules.dynamic.send

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

/**
 * Fragment-scoped graph that gives SendDynamicActivity its SendDynamicPresenter, taking shared
 * dependencies from AppComponent.
 */
@FragmentScoped
@Component(modules = [SendDynamicPresenterModule::class], dependencies = [AppComponent::class])
interface SendDynamicPresenterComponent : InjectComponent<SendDynamicActivity>
