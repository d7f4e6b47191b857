package com.evratix.thinksnsplus.modules.shortvideo.list

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppComponent
import com.evratix.thinksnsplus.base.InjectComponent
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListActivity
import dagger.Component

/**
 * Gives the short-video screen its VideoListPresenter; the view comes from
 * VideoListPresenterModule and everything else from AppComponent.
 */
@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [VideoListPresenterModule::class])
interface VideoListPresenterComponent : InjectComponent<DynamicVideoListActivity>
