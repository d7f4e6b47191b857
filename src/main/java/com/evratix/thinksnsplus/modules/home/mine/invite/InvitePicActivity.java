package com.evratix.thinksnsplus.modules.home.mine.invite;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The 邀请好友 screen, whose feature lies outside this part of the app: it opens and shows its title.
 */
public class InvitePicActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.invite_friends));
    }

    @Override
    protected void componentInject() {
    }
}
