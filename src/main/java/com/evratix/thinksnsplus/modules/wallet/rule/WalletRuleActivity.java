package com.evratix.thinksnsplus.modules.wallet.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;

/**
 * Hosts the wallet's rule page. The page has no presenter.
 */
public class WalletRuleActivity extends TSActivity<BasePresenter, WalletRuleFragment> {

    /**
     * @param title the page's title; null keeps the default one
     * @param rule  the rule's text, shown as Markdown when it has a '#'
     */
    public static void start(Context context, String title, String rule) {
        Intent intent = new Intent(context, WalletRuleActivity.class);
        intent.putExtra(WalletRuleFragment.TITLE_KEY, title);
        intent.putExtra(WalletRuleFragment.BUNDLE_RULE_TYPE_KEY, rule);
        context.startActivity(intent);
    }

    @Override
    protected WalletRuleFragment getFragment() {
        return WalletRuleFragment.newInstance(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
    }

    @Override
    protected void componentInject() {
    }
}
