package com.evratix.thinksnsplus.modules.infomation.container;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The 资讯 screen, whose feature lies outside this part of the app: it opens and shows its title.
 */
public class InfoActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.info));
    }

    @Override
    protected void componentInject() {
    }
}
