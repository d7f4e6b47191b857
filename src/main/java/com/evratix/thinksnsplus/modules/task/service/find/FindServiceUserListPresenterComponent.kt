package com.evratix.thinksnsplus.modules.task.service.find

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

/**
 * Injects FindServiceUserListActivity; the module supplies the view, AppComponent the rest.
 */
@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [FindServiceUserListPresenterModule::class])
interface FindServiceUserListPresenterComponent : InjectComponent<FindServiceUserListActivity>
