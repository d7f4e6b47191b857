/*
 * Builds the coins presenter for MineCoinsActivity. The view comes from
 * CoinsObtainRulePresenterModule, and the context and service manager come from AppComponent.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity
import dagger.Component

@FragmentScoped
@Component(modules = [CoinsObtainRulePresenterModule::class], dependencies = [AppComponent::class])
interface CoinsObtainRulePresenterComponent : InjectComponent<MineCoinsActivity>
