/*
 * Finds the iv_exit view under the source view, stores it in the fragment's mIvExit, and clears
 * the field on unbind. The binding can be unbound only once.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

/**
 * Binds VideoListFragment's view fields to views found under the source view, and clears them
 * again in unbind.
 */
public class VideoListFragment_ViewBinding implements Unbinder {
    private VideoListFragment target;

    @UiThread
    public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an ImageView, and the message names the field.
        target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListFragment target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvExit = null;
    }
}
