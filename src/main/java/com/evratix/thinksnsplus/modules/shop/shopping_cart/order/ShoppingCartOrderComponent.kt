/*
 * Dagger component, FragmentScoped, that injects a ShoppingCartOrderActivity from
 * ShoppingCartOrderPresenterModule and the bindings of the AppComponent.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [ShoppingCartOrderPresenterModule::class], dependencies = [AppComponent::class])
interface ShoppingCartOrderComponent : InjectComponent<ShoppingCartOrderActivity>
