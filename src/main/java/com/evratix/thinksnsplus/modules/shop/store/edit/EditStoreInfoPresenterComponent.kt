/*
 * Dagger component that injects EditStoreInfoActivity, taking shared bindings from AppComponent
 * and the view from EditStoreInfoPresenterModule.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [EditStoreInfoPresenterModule::class])
interface EditStoreInfoPresenterComponent : InjectComponent<EditStoreInfoActivity>
