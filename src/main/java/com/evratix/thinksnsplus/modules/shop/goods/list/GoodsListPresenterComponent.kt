package com.evratix.thinksnsplus.modules.shop.goods.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

/**
 * Injects GoodsListFragment and its subclass GoodsHomeFragment.
 */
@FragmentScoped
@Component(modules = [GoodsListPresenterModule::class], dependencies = [AppComponent::class])
interface GoodsListPresenterComponent : InjectComponent<GoodsListFragment>
