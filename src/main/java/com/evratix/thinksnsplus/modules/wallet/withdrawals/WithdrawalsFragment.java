/*
 * Fills the withdrawal page from the wallet configuration in its arguments. The right title opens
 * WithdrawalsDetailActivity, and the rule link opens WalletRuleActivity with the configuration's
 * rule text.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import android.view.View;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.wallet.rule.WalletRuleActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail.WithdrawalsDetailActivity;

/**
 * WithdrawalsActivity's page: the right title opens the withdrawals detail, the link at the
 * bottom the rules from the wallet's configuration.
 */
public class WithdrawalsFragment extends TSFragment {
    public static final String BUNDLE_WALLET_CONFIG = "walletconfig";

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_withdrawals;
    }

    @Override
    public void initView(View rootView) {
        // config is null when there are no arguments or when the "walletconfig" key is absent.
        SystemConfigBean.WalletBean config = getArguments() == null ? null
                : (SystemConfigBean.WalletBean) getArguments().getParcelable(BUNDLE_WALLET_CONFIG);
        View rule = rootView.findViewById(R.id.tv_wallet_rule);
        // The rule link shows only when both the configuration and its rule are non-null.
        rule.setVisibility(config != null && config.getRule() != null ? View.VISIBLE : View.GONE);
        // The null title makes the rule page keep its default title.
        rule.setOnClickListener(v -> WalletRuleActivity.start(mActivity, null, config.getRule()));
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.withdraw);
    }

    @Override
    public String setRightTitle() {
        return getString(R.string.withdrawals_detail);
    }

    @Override
    public void setRightClick() {
        WithdrawalsDetailActivity.start(mActivity);
    }
}
