/*
 * Dagger component scoped to FragmentScoped, built on AppComponent and
 * GoodsStoreListPresenterModule, that injects GoodsStoreListActivity.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(dependencies = [(AppComponent::class)], modules = [(GoodsStoreListPresenterModule::class)])
interface GoodsStoreListPresenterComponent: InjectComponent<GoodsStoreListActivity>
