/*
 * Declares the fragment-scoped Dagger component that takes app-wide bindings from AppComponent and
 * the view from the presenter module, and injects the list activity.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(dependencies = [AppComponent::class],modules = [MerchantTransactionsListPresenterModule::class])
interface MerchantTransactionsListPresenterComponent: InjectComponent<MerchantTransactionsListActivity>
