package com.evratix.thinksnsplus.modules.wallet.coins;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.main.ScreenTitleFragment;

/**
 * The points and recharge screen, brought by the mine tab's work; until then it opens and shows
 * its title.
 */
public class MineCoinsActivity extends TSActivity<BasePresenter, ScreenTitleFragment> {
    @Override
    protected ScreenTitleFragment getFragment() {
        return ScreenTitleFragment.newInstance(getString(R.string.video_mine_coins));
    }

    @Override
    protected void componentInject() {
    }
}
