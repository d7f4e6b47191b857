/*
 * Builds the short-video list screen by copying the launch intent's extras into the fragment's
 * arguments, with the list type falling back to the newest videos. It then wires a
 * VideoListPresenter to that fragment through the generated Dagger component. componentInject
 * hands mContanierFragment to the presenter module as the view, so it is meant to run once that
 * field holds the fragment built by getFragment. Back presses go to the fragment first.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.shortvideo.list.DaggerVideoListPresenterComponent;
import com.evratix.thinksnsplus.modules.shortvideo.list.VideoListFragment;
import com.evratix.thinksnsplus.modules.shortvideo.list.VideoListPresenter;
import com.evratix.thinksnsplus.modules.shortvideo.list.VideoListPresenterModule;

/**
 * The short-video screen: the vertical video list (VideoListFragment) with the intent's extras as
 * its arguments; without a "dynamic_type" it lists the newest videos. Back closes the list's
 * comment sheet first.
 */
public class DynamicVideoListActivity extends TSActivity<VideoListPresenter, VideoListFragment> {
    @Override
    protected VideoListFragment getFragment() {
        // Copies the extras rather than reusing them, so adding the default type below leaves the
        // intent's own Bundle unchanged; an intent with no extras gives an empty Bundle.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        // A type the caller supplies is kept. Only an absent key falls back, so an intent with no
        // extras ends up with dynamic_type = "new".
        if (!args.containsKey(VideoListFragment.DYNAMIC_TYPE_KEY)) {
            args.putString(VideoListFragment.DYNAMIC_TYPE_KEY, "new");
        }
        return VideoListFragment.newInstance(args);
    }

    @Override
    protected void componentInject() {
        DaggerVideoListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .videoListPresenterModule(new VideoListPresenterModule(mContanierFragment))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // true means the fragment handled the press itself, so the activity must not also finish.
        // false falls through to the default back behaviour.
        if (mContanierFragment.backPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
