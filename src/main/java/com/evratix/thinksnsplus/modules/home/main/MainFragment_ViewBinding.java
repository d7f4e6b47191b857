/*
 * Looks up nine views under the source view and stores them in MainFragment's fields, then in
 * unbind sets each of those fields back to null so the fragment keeps no views afterwards. The
 * constructor must run before the fragment reads any of these fields, and unbind may run only once
 * per binding.
 */
package com.evratix.thinksnsplus.modules.home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

/**
 * Binds MainFragment's view fields to views found under the source view, and clears them again in
 * unbind.
 */
public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view with that id exists under source or the view
        // is not of the given class; the quoted field text is what appears in that error.
        target.tvHomeTopSearch = Utils.findRequiredViewAsType(source, com.xulianfuwu.www.R.id.tv_home_top_search, "field 'tvHomeTopSearch'", TextView.class);
        target.mTopBanner = Utils.findRequiredViewAsType(source, com.xulianfuwu.www.R.id.banner_home_top, "field 'mTopBanner'", Banner.class);
        target.mRvTopClassify = Utils.findRequiredViewAsType(source, R.id.rv_home_top_classify, "field 'mRvTopClassify'", RecyclerView.class);
        target.mLlMainCoanter = Utils.findRequiredViewAsType(source, R.id.ll_main_contiaenr, "field 'mLlMainCoanter'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.xulianfuwu.www.R.id.al_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTopRightIcon = Utils.findRequiredViewAsType(source, R.id.tv_homt_top_right, "field 'mTopRightIcon'", ImageView.class);
        target.mTopRightPlus = Utils.findRequiredViewAsType(source, com.xulianfuwu.www.R.id.iv_plus, "field 'mTopRightPlus'", ImageView.class);
        target.mMainToolbar = Utils.findRequiredViewAsType(source, com.youth.banner.R.id.toolbar, "field 'mMainToolbar'", Toolbar.class);
        // Looked up as a plain View, so only its presence is checked, not its class.
        target.mStatusBarPlaceholder = Utils.findRequiredView(source, R.id.v_status_bar_placeholder, "field 'mStatusBarPlaceholder'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind stops here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, then clears the fragment's fields through the
        // local copy.
        this.target = null;

        target.tvHomeTopSearch = null;
        target.mTopBanner = null;
        target.mRvTopClassify = null;
        target.mLlMainCoanter = null;
        target.mAppBarLayout = null;
        target.mTopRightIcon = null;
        target.mTopRightPlus = null;
        target.mMainToolbar = null;
        target.mStatusBarPlaceholder = null;
    }
}
