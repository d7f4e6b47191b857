/*
 * Dagger component that injects ActivitiesListFragment. The module supplies the view, and
 * AppComponent supplies the application and the service manager.
 */
package com.evratix.thinksnsplus.modules.activities.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [ActivitiesListPresenterModule::class], dependencies = [AppComponent::class])
interface ActivitiesListPresenterComponent : InjectComponent<ActivitiesListFragment>
