/*
 * Component that creates GoodsBrandListPresenter from the module's view and the app component's
 * bindings and injects it into GoodsBrandListActivity, in fragment scope.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [GoodsBrandListPresenterModule::class], dependencies = [AppComponent::class])
interface GoodsBrandListPresenterComponent : InjectComponent<GoodsBrandListActivity>
