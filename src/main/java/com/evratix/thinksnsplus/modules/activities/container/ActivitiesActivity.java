package com.evratix.thinksnsplus.modules.activities.container;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The 活动 screen, whose feature lies outside this part of the app: it opens and shows its title.
 */
public class ActivitiesActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.activity));
    }

    @Override
    protected void componentInject() {
    }
}
