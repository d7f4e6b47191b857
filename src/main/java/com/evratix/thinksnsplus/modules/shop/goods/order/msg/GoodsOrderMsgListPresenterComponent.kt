/*
 * Declares the FragmentScoped Dagger component that injects GoodsOrderMsgListFragment. The view
 * comes from GoodsOrderMsgListPresenterModule and shared services from AppComponent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [GoodsOrderMsgListPresenterModule::class], dependencies = [AppComponent::class])
interface GoodsOrderMsgListPresenterComponent : InjectComponent<GoodsOrderMsgListFragment>
