/*
 * Tests paying a merchant by code from the payer's side. Scanning opens the pay screen, and the
 * merchant's rate splits the typed amount into cash and points. The chosen payment service's
 * answer then decides whether the stub server settles the order. Alipay and WeChat answers are
 * faked through static flags on PayTask and WXAPIFactory, which each test sets and tearDown
 * clears. The checks read the scan_pay_orders, merchant_transactions and users tables, plus texts
 * found anywhere in the window. They cover the paid, unpaid, cancelled and notice-settled cases
 * and the refusal of empty or zero amounts.
 */
package com.evratix.thinksnsplus.modules.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.stubserver.Store;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.wallet.scanpay.ScanCodeActivity;
import com.evratix.thinksnsplus.modules.wallet.scanpay.ScanToPayActivity;
import com.evratix.thinksnsplus.modules.wallet.scanpay.ScanToPayFragment;
import com.evratix.thinksnsplus.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * Paying a merchant by its code: user 1 (张三) pays merchant 2 (李四), whose collection rate lets 10%
 * of the amount be paid with points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ScanToPayTest {
    @Rule
    public AppTestRule app = new AppTestRule();
    /**
     * Shortcut to the stub server's data, set in setUp after the rule has created the server.
     */
    private Store store;

    @Before
    public void setUp() {
        store = app.server.store;
        // The server's system config is loaded into AppConfigDataHandler before any screen opens,
        // so screens that read it find it already set.
        AppConfigDataHandler.getInstance().setSystemConfigBean(
                new Gson().fromJson(store.settings.get("system_config"), SystemConfigBean.class));
    }

    @After
    public void tearDown() {
        // Both fake-answer flags are static, so resetting them after every test keeps a paid
        // answer from carrying into the next one, even when a test fails.
        PayTask.setAnswerPaidForTests(false);
        WXAPIFactory.setAnswerPaidForTests(false);
    }

    @Test
    public void scannedMerchantIsPaidWithAlipayAndPointsThenHome() {
        app.loginAs(1);
        // The code pay:2 names merchant 2, and the scanner hands it on by starting
        // ScanToPayActivity.
        Activity scanner = Robolectric.buildActivity(ScanCodeActivity.class, new Intent().putExtra(ScanCodeActivity.EXTRA_CODE, "pay:2")).setup().get();
        Intent pay = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanToPayActivity.class.getName(), pay.getComponent().getClassName());
        ScanToPayActivity activity = open(pay);
        // Views are found from the window's root view so the helpers can reach the whole screen.
        View root = activity.findViewById(R.id.et_input).getRootView();

        type(root, "100");
        // Worked example: 10% of 100 yuan is 10 yuan, paid as 1000 points at 100 points per yuan,
        // leaving 90.0 in cash.
        assertEquals("实付：¥90.0 + 1000积分", text(root, R.id.tv_pay_result));
        root.findViewById(R.id.tv_alipay).performClick();
        // The paid answer is set after choosing Alipay and before tapping pay. For Alipay the test
        // expects settlement without any server notice.
        PayTask.setAnswerPaidForTests(true);
        root.findViewById(R.id.tv_btn_pay).performClick();
        ScanToPayFragment fragment = (ScanToPayFragment) activity.getSupportFragmentManager().getFragments().get(0);
        AppTestRule.waitFor(() -> fragment.getPayResultPopwindow() != null && fragment.getPayResultPopwindow().isShowing());

        // Once settled, user 1's points fall from 5000 to 4000. Merchant 2's wallet, which reads 0
        // in the unpaid test, ends at 10000 + 20 - 50 = 9970 hundredths, the same figure as the
        // income row's shop_amount.
        assertEquals(4000, user(1).getAsJsonObject("currency").get("sum").getAsLong());
        assertEquals(10000 + 20 - 50, user(2).getAsJsonObject("wallet").get("balance").getAsLong());
        JsonObject income = store.table("merchant_transactions").lastEntry().getValue();
        // The merchant's income row names the payer in resources.data.
        assertEquals("张三", income.getAsJsonObject("resources").get("data").getAsString());
        assertEquals("9970", income.get("shop_amount").getAsString());

        // The result popup's first button leads to HomeActivity.
        fragment.getPayResultPopwindow().getContentView().findViewById(R.id.tv_pay_result_one).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrZeroAmountCannotBePaid() {
        app.loginAs(1);
        // payIntent opens the pay screen for merchant 2 directly, without going through the
        // scanner.
        View root = open(payIntent()).findViewById(R.id.et_input).getRootView();
        root.findViewById(R.id.tv_alipay).performClick();
        // Empty, 0 and 0.00 all keep the pay button disabled; 0.01, the smallest two-decimal
        // amount, enables it.
        for (String amount : new String[]{"", "0", "0.00"}) {
            type(root, amount);
            assertFalse(root.findViewById(R.id.tv_btn_pay).isEnabled());
        }
        type(root, "0.01");
        assertTrue(root.findViewById(R.id.tv_btn_pay).isEnabled());
    }

    @Test
    public void deductionIsCappedByThePointsAndAnUnpaidAlipayAnswerChangesNothing() {
        // User 1's points are cut to 300 before login, below the 1000 points that 10% of 100 yuan
        // would need.
        store.table("users").get(1L).getAsJsonObject("currency").addProperty("sum", 300);
        app.loginAs(1);
        View root = open(payIntent()).findViewById(R.id.et_input).getRootView();
        type(root, "100");
        // Worked example: the deduction is capped at the 300 points held, which is 3 yuan, so 97.0
        // is paid in cash.
        assertEquals("实付：¥97.0 + 300积分", text(root, R.id.tv_pay_result));

        root.findViewById(R.id.tv_alipay).performClick();
        root.findViewById(R.id.tv_btn_pay).performClick();
        // No paid answer is set, so Alipay answers that the user cancelled. The message is
        // searched for across the whole window, and the button must be enabled again.
        AppTestRule.waitFor(() -> findText(root.getRootView(), "用户中途取消") && root.findViewById(R.id.tv_btn_pay).isEnabled());

        // The order is still created with its split of 300 points and 9700 hundredths in cash, but
        // its status stays 0 and neither balance changes.
        JsonObject order = store.table("scan_pay_orders").lastEntry().getValue();
        assertEquals(300, order.get("score").getAsLong());
        assertEquals(9700, order.get("cash").getAsLong());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(300, user(1).getAsJsonObject("currency").get("sum").getAsLong());
        assertEquals(0, user(2).getAsJsonObject("wallet").get("balance").getAsLong());
        // The income table is expected to stay at its seeded size of 2, so no income row was
        // written for the unpaid order.
        assertEquals(2, store.table("merchant_transactions").size());
    }

    @Test
    public void cancelledWeChatAnswerComesBackThroughTheEntryActivityAndChangesNothing() {
        app.loginAs(1);
        View root = open(payIntent()).findViewById(R.id.et_input).getRootView();
        type(root, "10");
        root.findViewById(R.id.tv_wx_pay).performClick();
        root.findViewById(R.id.tv_btn_pay).performClick();
        // With no paid flag set, the WeChat answer is a cancel, and it arrives as an activity
        // started on the application.
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXPayEntryActivity from the started intent delivers the answer back to the pay
        // screen, which then shows the cancelled message.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        AppTestRule.waitFor(() -> findText(root.getRootView(), "已取消支付"));
        assertEquals(0, store.table("scan_pay_orders").lastEntry().getValue().get("status").getAsInt());
        assertEquals(5000, user(1).getAsJsonObject("currency").get("sum").getAsLong());
    }

    @Test
    public void weChatPaymentSettlesOnThePaymentServicesNotice() throws IOException {
        app.loginAs(1);
        View root = open(payIntent()).findViewById(R.id.et_input).getRootView();
        type(root, "100");
        root.findViewById(R.id.tv_wx_pay).performClick();
        root.findViewById(R.id.tv_btn_pay).performClick();
        AppTestRule.waitFor(() -> store.table("scan_pay_orders").size() == 1);
        JsonObject order = store.table("scan_pay_orders").lastEntry().getValue();
        // The notice names the order by id and carries its cash part, 90.00. Status and balances
        // are read straight after it with no wait.
        app.notifyPaid("api/v2/wallet/pay/notify", order.get("id"), "90.00");
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(4000, user(1).getAsJsonObject("currency").get("sum").getAsLong());
        assertEquals(10000 + 20 - 50, user(2).getAsJsonObject("wallet").get("balance").getAsLong());
    }

    private Intent payIntent() {
        // Merchant 2 is passed under the same user id extra the scanner's intent leads to.
        return new Intent(RuntimeEnvironment.getApplication(), ScanToPayActivity.class).putExtra("bundle_data_user_id", 2L);
    }

    /** Opens the pay screen and waits for the merchant's rate in the input's hint. */
    private static ScanToPayActivity open(Intent intent) {
        ScanToPayActivity activity = Robolectric.buildActivity(ScanToPayActivity.class, intent).setup().get();
        // Once the merchant's rate has loaded, the hint contains 10%. Waiting for it means every
        // split checked afterwards uses that rate.
        AppTestRule.waitFor(() -> String.valueOf(((EditText) activity.findViewById(R.id.et_input)).getHint()).contains("10%"));
        return activity;
    }

    private static void type(View root, String amount) {
        ((EditText) root.findViewById(R.id.et_input)).setText(amount);
    }

    private JsonObject user(long id) {
        return store.table("users").get(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly. It is used for messages whose view is not looked up by id.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
