/*
 * Declares the FragmentScoped Dagger component that injects OrderDetailActivity. The view comes
 * from OrderDetailPresenterModule and the app-wide dependencies from AppComponent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [OrderDetailPresenterModule::class], dependencies = [AppComponent::class])
interface OrderDetailPresenterComponent : InjectComponent<OrderDetailActivity>
