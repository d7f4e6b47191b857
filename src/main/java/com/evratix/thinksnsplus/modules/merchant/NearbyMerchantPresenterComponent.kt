/*
 * Fragment-scoped Dagger component, built from NearbyMerchantPresenterModule and AppComponent,
 * that injects a NearbyMerchantActivity.
 */
package com.evratix.thinksnsplus.modules.merchant

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [NearbyMerchantPresenterModule::class], dependencies = [AppComponent::class])
interface NearbyMerchantPresenterComponent : InjectComponent<NearbyMerchantActivity>
