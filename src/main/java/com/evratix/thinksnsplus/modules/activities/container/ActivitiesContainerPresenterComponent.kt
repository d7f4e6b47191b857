/*
 * Dagger component, scoped per fragment, that injects ActivitiesActivity using the container
 * module plus whatever AppComponent exposes.
 */
package com.evratix.thinksnsplus.modules.activities.container

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import dagger.Component

@FragmentScoped
@Component(modules = [ActivitiesContainerPresenterModule::class], dependencies = [AppComponent::class])
interface ActivitiesContainerPresenterComponent : InjectComponent<ActivitiesActivity>
