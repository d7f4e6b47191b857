/*
 * Displays a wallet rule text passed in the fragment arguments, with an optional title. initView
 * reads both strings and sets the title when it is non-empty. It then shows the rule either in a
 * MarkdownView or in a plain TextView, depending on whether the text contains '#'.
 */
package com.evratix.thinksnsplus.modules.wallet.rule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import br.tiagohm.markdownview.MarkdownView;

import butterknife.BindView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;

public class WalletRuleFragment extends TSFragment {

    public static final String TITLE_KEY = "TITLE";

    /**
     * Rule text; shown as Markdown when it contains '#', otherwise as plain text
     */
    public static final String BUNDLE_RULE_TYPE_KEY = "BUNDLE_RULE_TYPE";

    @BindView(R.id.md_user_rule)
    public MarkdownView mMarkdownView;

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @BindView(com.zycx.video.R.id.scroll_view)
    public View mScrollContainer;

    private String ruleContent = "", title = "";

    /**
     * The given Bundle becomes the arguments unchanged, so callers put the rule under
     * BUNDLE_RULE_TYPE_KEY and the title under TITLE_KEY.
     */
    public static WalletRuleFragment newInstance(Bundle konwType) {
        WalletRuleFragment userRuleFragment = new WalletRuleFragment();
        userRuleFragment.setArguments(konwType);
        return userRuleFragment;
    }
    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_wallet_rule;
    }

    @Override
    public void initView(View rootView) {

        if (getArguments() != null) {
            // getString returns null when the key is absent, and the empty check below then sends
            // that null to the plain-text branch.
            ruleContent = getArguments().getString(BUNDLE_RULE_TYPE_KEY);
            title = getArguments().getString(TITLE_KEY);
        }
        if (!TextUtils.isEmpty(title)) {
            setCenterText(title);
        }

        // Any '#' selects Markdown, not only headings: "## Fees" and "Order #5 refunds" both go to
        // mMarkdownView, while "Fee is 1%" goes to mTvContent. Only one of the two views is made
        // visible, and the other is never hidden here.
        if (!TextUtils.isEmpty(ruleContent) && ruleContent.contains("#")) {
            mMarkdownView.setVisibility(View.VISIBLE);
            mMarkdownView.loadMarkdown(ruleContent);
        } else {
            mScrollContainer.setVisibility(View.VISIBLE);
            mTvContent.setText(ruleContent);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean showToolBarDivider() {
        return false;
    }

    @Override
    public String setCenterTitle() {
        return getString(R.string.recharge_and_withdraw_rule);
    }

}
