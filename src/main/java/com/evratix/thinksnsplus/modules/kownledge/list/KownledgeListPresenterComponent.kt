/*
 * Declares a fragment-scoped Dagger component that injects a KownledgeListFragment. It takes the
 * view from KownledgeListPresenterModule and app-wide objects from AppComponent.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [KownledgeListPresenterModule::class], dependencies = [AppComponent::class])
interface KownledgeListPresenterComponent : InjectComponent<KownledgeListFragment>
