/*
 * A fragment-scoped Dagger component that injects ScanToPayActivity from AppComponent bindings
 * plus the presenter module.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(dependencies = [(AppComponent::class)], modules = [(ScanToPayPresenterModule::class)])
interface ScanToPayComponent : InjectComponent<ScanToPayActivity>
