/*
 * Declares the FragmentScoped Dagger component that injects ExpressInputActivity. The view comes
 * from ExpressInputPresenterModule and shared services from AppComponent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [ExpressInputPresenterModule::class], dependencies = [AppComponent::class])
interface ExpressInputPresenterComponent : InjectComponent<ExpressInputActivity>
