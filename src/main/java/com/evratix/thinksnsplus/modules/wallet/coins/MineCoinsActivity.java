/*
 * Hosts CoinsObtainRuleFragment and gives it a CoinsObtainRulePresenter through Dagger. The
 * fragment itself serves as the presenter's view.
 */
package com.evratix.thinksnsplus.modules.wallet.coins;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.CoinsObtainRuleFragment;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.CoinsObtainRulePresenter;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.CoinsObtainRulePresenterModule;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.DaggerCoinsObtainRulePresenterComponent;

/**
 * The points screen: the user's score and the check-in that earns more (CoinsObtainRuleFragment).
 */
public class MineCoinsActivity extends TSActivity<CoinsObtainRulePresenter, CoinsObtainRuleFragment> {
    @Override
    protected CoinsObtainRuleFragment getFragment() {
        return new CoinsObtainRuleFragment();
    }

    @Override
    protected void componentInject() {
        // The module takes mContanierFragment as the view, so this relies on the fragment from
        // getFragment already being in that field when injection runs.
        DaggerCoinsObtainRulePresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .coinsObtainRulePresenterModule(new CoinsObtainRulePresenterModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
