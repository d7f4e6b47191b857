/*
 * Supplies to Dagger the view it was built with, for VideoListPresenter's constructor.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list

import dagger.Module
import dagger.Provides

@Module
class VideoListPresenterModule(private val mView: VideoListContract.View) {
    @Provides
    fun provideView(): VideoListContract.View = mView
}
