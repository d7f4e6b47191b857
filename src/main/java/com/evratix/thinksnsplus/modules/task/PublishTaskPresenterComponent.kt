/*
 * Dagger component that takes app-wide bindings from AppComponent and the view from
 * PublishTaskPresenterModule to inject PublishTaskActivity.
 */
package com.evratix.thinksnsplus.modules.task

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent

import dagger.Component

@FragmentScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(PublishTaskPresenterModule::class))
interface PublishTaskPresenterComponent : InjectComponent<PublishTaskActivity>
