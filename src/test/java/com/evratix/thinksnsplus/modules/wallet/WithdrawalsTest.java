/*
 * Tests the merchant's side of the wallet against the stub server. It covers the income figure and
 * the paged transaction list, the withdraw button and its config extra, the withdrawals list kept
 * on the device, and the rules page in both its markdown and plain text forms. Tests seed extra
 * rows or balances into the store before logging in as user 2, open each screen with Robolectric,
 * and wait on adapter counts or texts because loading is asynchronous. The list and text helpers
 * find views from any root view, so they work on whole windows and on single rows alike.
 */
package com.evratix.thinksnsplus.modules.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.wallet.rule.WalletRuleActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.WithdrawalsActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail.WithdrawalsDetailActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

/**
 * The merchant's side of the wallet: income and transactions, withdrawing, the withdrawals detail
 * and the rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class WithdrawalsTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void merchantSeesIncomeAndPagedTransactionsAndWithdrawOpensWithTheWalletConfig() {
        // Twenty copies of transaction 2 are inserted with their id removed, so the store assigns
        // each a new id.
        for (int i = 0; i < 20; i++) {
            JsonObject row = app.server.store.table("merchant_transactions").get(2L).deepCopy();
            row.remove("id");
            app.server.store.insert("merchant_transactions", row);
        }
        // Wallet balances are kept in hundredths: 12345 is shown as 123.45.
        app.server.store.table("users").get(2L).getAsJsonObject("wallet").addProperty("balance", 12345);
        app.loginAs(2);
        MerchantTransactionsListActivity activity = Robolectric.buildActivity(MerchantTransactionsListActivity.class).setup().get();
        View root = activity.findViewById(R.id.tv_income_money).getRootView();
        // The first page shows 20 rows; together with the 2 seeded rows the table holds 22, so a
        // second page is left.
        AppTestRule.waitFor(() -> "123.45".equals(text(root, R.id.tv_income_money)) && list(root).getAdapter().getItemCount() == 20);

        ((MerchantTransactionsListFragment) activity.getSupportFragmentManager().getFragments().get(0)).onLoadMore(null);
        // onLoadMore is called on the fragment directly with null, which fetches the second page
        // with the remaining 2 rows.
        AppTestRule.waitFor(() -> list(root).getAdapter().getItemCount() == 22);
        RecyclerView rv = list(root);
        rv.measure(0, 0);
        // A very tall layout gives every row a view holder, so position 21, the last row, can be
        // read.
        rv.layout(0, 0, 1080, 100000);
        // Worked example: a 20.0 payment with a 0.04 subsidy and a 0.1 fee totals 20.0 + 0.04 -
        // 0.1 = 19.94.
        assertEquals("王五 扫码付款 +20.0 元，平台补贴 +0.04 元，扣除费用 -0.1 元，合计收入 +19.94 元。",
                text(rv.findViewHolderForAdapterPosition(21).itemView, R.id.tv_list_detail));

        root.findViewById(R.id.tv_btn_withdrawal).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the wallet config as a Parcelable extra under walletconfig.
        assertTrue(withdraw.getParcelableExtra("walletconfig") instanceof SystemConfigBean.WalletBean);

        // a change of the wallet elsewhere has the income fetched again
        app.server.store.table("users").get(2L).getAsJsonObject("wallet").addProperty("balance", 500);
        // After the event, the new balance of 500 is shown as 5.0, a different format from the
        // 123.45 shown on the first load.
        EventBus.getDefault().post("5.00", "event_update_user_wallet");
        AppTestRule.waitFor(() -> "5.0".equals(text(root, R.id.tv_income_money)));
    }

    @Test
    public void withdrawalsDetailIsKeptOnTheDeviceAndShownWhenTheServerIsGone() {
        app.loginAs(2);
        View root = Robolectric.buildActivity(WithdrawalsDetailActivity.class).setup().get()
                .findViewById(R.id.swipe_target).getRootView();
        // The first opening loads the two withdrawals from the server.
        AppTestRule.waitFor(() -> list(root).getAdapter().getItemCount() == 2);

        // With the server stopped, a second opening can only use what the device kept, and it
        // still shows both rows.
        app.server.stop();
        View again = Robolectric.buildActivity(WithdrawalsDetailActivity.class).setup().get()
                .findViewById(R.id.swipe_target).getRootView();
        AppTestRule.waitFor(() -> list(again).getAdapter().getItemCount() == 2);
        RecyclerView rv = list(again);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        // The row at position 0 shows the amount with the method and account, and its state.
        View newest = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现 5.0 元到微信支付 lisi_shop", text(newest, R.id.tv_withdrawals_money));
        assertEquals("审核中", text(newest, R.id.tv_withdrawals_state));
    }

    @Test
    public void withdrawPageOpensTheRulesAsMarkdownAndPlainRulesAsText() {
        // The wallet config is read from the store's system settings and passed as the extra the
        // withdraw screen expects.
        SystemConfigBean.WalletBean config = new Gson().fromJson(
                app.server.store.settings.getAsJsonObject("system_config").get("wallet"), SystemConfigBean.WalletBean.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity.class).putExtra("walletconfig", (Parcelable) config);
        WithdrawalsActivity withdraw = Robolectric.buildActivity(WithdrawalsActivity.class, open).setup().get();
        withdraw.findViewById(R.id.tv_wallet_rule).performClick();
        // The rule link starts WalletRuleActivity, and with that intent the markdown view is shown
        // and the scroll view hidden.
        Intent markdown = shadowOf(withdraw).getNextStartedActivity();
        View md = Robolectric.buildActivity(WalletRuleActivity.class, markdown).setup().get().findViewById(R.id.md_user_rule).getRootView();
        assertEquals(View.VISIBLE, md.findViewById(R.id.md_user_rule).getVisibility());
        assertEquals(View.GONE, md.findViewById(R.id.scroll_view).getVisibility());

        // An intent with TITLE and BUNDLE_RULE_TYPE instead shows the rule as plain text in
        // tv_content, with the title in the toolbar.
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), WalletRuleActivity.class)
                .putExtra("TITLE", "规则").putExtra("BUNDLE_RULE_TYPE", "每日一次");
        View text = Robolectric.buildActivity(WalletRuleActivity.class, plain).setup().get().findViewById(R.id.md_user_rule).getRootView();
        assertEquals(View.GONE, text.findViewById(R.id.md_user_rule).getVisibility());
        assertEquals("每日一次", text(text, R.id.tv_content));
        assertEquals("规则", text(text, R.id.tv_toolbar_center));
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.swipe_target);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
