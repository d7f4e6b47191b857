package com.evratix.thinksnsplus.modules.personal_center

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

/**
 * Fragment-scoped graph that gives a PersonalCenterFragment its PersonalCenterPresenter, taking
 * shared dependencies from AppComponent.
 */
@FragmentScoped
@Component(modules = [PersonalCenterPresenterModule::class], dependencies = [AppComponent::class])
interface PersonalCenterPresenterComponent : InjectComponent<PersonalCenterFragment>
