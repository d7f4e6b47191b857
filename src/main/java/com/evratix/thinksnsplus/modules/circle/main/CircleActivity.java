package com.evratix.thinksnsplus.modules.circle.main;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The 圈子 screen, whose feature lies outside this part of the app: it opens and shows its title.
 */
public class CircleActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.circle));
    }

    @Override
    protected void componentInject() {
    }
}
