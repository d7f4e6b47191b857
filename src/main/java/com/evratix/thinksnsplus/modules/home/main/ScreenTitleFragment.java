package com.evratix.thinksnsplus.modules.home.main;

import android.os.Bundle;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;

/**
 * The body of a screen whose feature lies outside this part of the app: the toolbar with its
 * title and back, over an empty body.
 */
public class ScreenTitleFragment extends TSFragment {
    private static final String BUNDLE_TITLE = "bundle_title";

    public static ScreenTitleFragment newInstance(String title) {
        ScreenTitleFragment fragment = new ScreenTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_screen_title;
    }

    @Override
    public String setCenterTitle() {
        return getArguments() == null ? "" : getArguments().getString(BUNDLE_TITLE);
    }
}
