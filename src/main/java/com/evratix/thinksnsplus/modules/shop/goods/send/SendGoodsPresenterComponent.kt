/*
 * Component that builds SendGoodsPresenter from the module's view and the app component's bindings
 * and injects it into SendGoodsActivity, in fragment scope.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [SendGoodsPresenterModule::class], dependencies = [AppComponent::class])
interface SendGoodsPresenterComponent : InjectComponent<SendGoodsActivity>
