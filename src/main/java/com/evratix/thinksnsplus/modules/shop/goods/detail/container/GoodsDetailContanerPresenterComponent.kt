/*
 * Dagger component for GoodsDetailActivity, scoped with FragmentScoped, taking its view from
 * GoodsDetailContanerPresenterModule and app-wide bindings from AppComponent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [GoodsDetailContanerPresenterModule::class], dependencies = [AppComponent::class])
interface GoodsDetailContanerPresenterComponent : InjectComponent<GoodsDetailActivity>
