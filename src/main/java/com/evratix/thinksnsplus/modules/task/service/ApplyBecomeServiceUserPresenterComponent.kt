/*
 * Dagger component that takes shared dependencies from AppComponent and the view from
 * ApplyBecomeServiceUserPresenterModule, then injects ApplyBecomeServiceUserActivity under
 * FragmentScoped.
 */
package com.evratix.thinksnsplus.modules.task.service

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(dependencies = [(AppComponent::class)], modules = [(ApplyBecomeServiceUserPresenterModule::class)])
interface ApplyBecomeServiceUserPresenterComponent : InjectComponent<ApplyBecomeServiceUserActivity>
