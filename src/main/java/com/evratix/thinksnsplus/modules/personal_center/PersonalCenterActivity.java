package com.evratix.thinksnsplus.modules.personal_center;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.modules.personal_center.container.PersonalCenterContainerFragment;

/**
 * A user's personal page; the extras (the user under PersonalCenterFragment.PERSONAL_CENTER_DATA,
 * the tab to open) are its arguments.
 */
public class PersonalCenterActivity extends TSActivity<BasePresenter, PersonalCenterContainerFragment> {
    @Override
    protected PersonalCenterContainerFragment getFragment() {
        return PersonalCenterContainerFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }

    @Override
    public void onBackPressed() {
        if (mContanierFragment != null && mContanierFragment.backPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
