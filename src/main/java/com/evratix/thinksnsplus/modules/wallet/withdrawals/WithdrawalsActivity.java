package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.common.mvp.BasePresenter;

/**
 * The withdrawal page, opened with the wallet's configuration under "walletconfig". The
 * withdrawal form itself lies outside this app's code: the page shows its title, the withdrawals
 * detail and the rules.
 */
public class WithdrawalsActivity extends TSActivity<BasePresenter, WithdrawalsFragment> {

    /**
     * @param walletConfig the site's wallet configuration (SystemConfigBean.getWallet())
     */
    public static void start(Context context, SystemConfigBean.WalletBean walletConfig) {
        context.startActivity(new Intent(context, WithdrawalsActivity.class)
                .putExtra(WithdrawalsFragment.BUNDLE_WALLET_CONFIG, (Parcelable) walletConfig));
    }

    @Override
    protected WithdrawalsFragment getFragment() {
        WithdrawalsFragment fragment = new WithdrawalsFragment();
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        return fragment;
    }

    @Override
    protected void componentInject() {
    }
}
