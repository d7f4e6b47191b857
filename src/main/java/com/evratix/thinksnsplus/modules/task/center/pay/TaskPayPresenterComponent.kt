package com.evratix.thinksnsplus.modules.task.center.pay

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

/**
 * des:订单支付
 */
@FragmentScoped
@Component(modules = [(TaskPayPresenterModule::class)], dependencies = [(AppComponent::class)])
interface TaskPayPresenterComponent : InjectComponent<TaskPayActivity>
