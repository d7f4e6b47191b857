/*
 * Declares the injector for KownledgeContainerViewPagerFragment, with the view taken from
 * KownledgeContainerPresenterModule and application services from AppComponent.
 */
package com.evratix.thinksnsplus.modules.kownledge.container

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [KownledgeContainerPresenterModule::class], dependencies = [AppComponent::class])
interface KownledgeContainerPresenterComponent : InjectComponent<KownledgeContainerViewPagerFragment>
