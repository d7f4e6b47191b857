/*
 * A Dagger component built over HomePresenterModule and the app-wide AppComponent, typed by
 * InjectComponent for injecting a HomeActivity, under FragmentScoped.
 */
package com.evratix.thinksnsplus.modules.home

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [HomePresenterModule::class], dependencies = [AppComponent::class])
interface HomePresenterComponent : InjectComponent<HomeActivity>
