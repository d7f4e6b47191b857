/*
 * Dagger component for GoodsOrderActivity, built from GoodsOrderPresenterModule and AppComponent
 * and scoped with FragmentScoped.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [GoodsOrderPresenterModule::class], dependencies = [AppComponent::class])
interface GoodsOrderPresenterComponent : InjectComponent<GoodsOrderActivity>
