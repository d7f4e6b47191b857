/*
 * Exercises paying for task 102 after its service user has completed it, checking the amounts
 * shown and what the stub server records for each payment answer. open builds TaskPayActivity from
 * the task bean read out of the store. payOrder reads the newest payment order, and the tests
 * compare its fields with the order, task, point and wallet rows. An Alipay answer that is not
 * paid leaves everything as it was. A paid WeChat answer, confirmed by a server notice and then
 * delivered through the WeChat entry activity, settles the task.
 */
package com.evratix.thinksnsplus.modules.task.center;

import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.evratix.stubserver.TaskApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.modules.task.center.pay.TaskPayActivity;
import com.evratix.thinksnsplus.modules.task.center.pay.TaskPayFragment;
import com.evratix.thinksnsplus.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TaskPayTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** The payment of task 102, whose service user has completed it, as the task center opens it. */
    private TaskPayActivity open() {
        // The task's JSON from the store is parsed with Gson into the Parcelable bean the pay
        // fragment expects under TASK_DATA_KEY.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskPayActivity.class)
                .putExtra(TaskPayFragment.TASK_DATA_KEY, (Parcelable) new Gson().fromJson(TaskApi.task(app.server.store, 102), TaskBean.class));
        return Robolectric.buildActivity(TaskPayActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * lastEntry is the highest-keyed row, the payment order created by the latest tap on the pay
     * button.
     */
    private JsonObject payOrder() {
        return app.server.store.table("task_pay_orders").lastEntry().getValue();
    }

    @Test
    public void unpaidAnswerLeavesTheOrderUnpaid() {
        login(app, 1);
        TaskPayActivity activity = open();
        // 30 yuan, of which a tenth may be paid with points
        assertEquals("¥30.00", text(activity, R.id.tv_goods_price));
        // Worked example: a tenth of 30 yuan is 3 yuan, paid as 300 points at 100 points per yuan,
        // leaving 27.00 in cash.
        assertEquals("¥27.00", text(activity, R.id.tv_final_price));
        assertEquals("300积分", text(activity, R.id.tv_final_score));

        activity.findViewById(R.id.ll_alipay).performClick();
        activity.findViewById(R.id.bt_sure).performClick();
        // No paid answer is set for Alipay here, so the payment comes back as cancelled by the
        // user, and the test waits for that snackbar text.
        AppTestRule.waitFor(() -> "用户中途取消".equals(TaskCenterSupport.snack(activity)));

        assertEquals("Alipay_AopApp", payOrder().get("pay_method").getAsString());
        // Cash is stored in hundredths of a yuan: 2700 is the 27.00 cash part and 300 is the
        // points part, yet pay_status stays 0.
        assertEquals(2700, payOrder().get("pay_amount").getAsLong());
        assertEquals(300, payOrder().get("pay_score").getAsLong());
        assertEquals(0, payOrder().get("pay_status").getAsInt());
        assertEquals(3, app.server.store.table("task_orders").get(102L).get("state").getAsInt());
        // The order stays at state 3 and user 1 keeps all 5000 points. The pay button is enabled
        // again and the screen stays open for another try.
        assertEquals(5000, app.server.store.table("users").get(1L).getAsJsonObject("currency").get("sum").getAsLong());
        assertTrue(activity.findViewById(R.id.bt_sure).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidAnswerSettlesTheTask() throws IOException {
        login(app, 1);
        TaskPayActivity activity = open();
        // The answer-paid flag is static, so the finally block clears it to keep it from reaching
        // other tests, even when an assertion fails.
        WXAPIFactory.setAnswerPaidForTests(true);
        try {
            // No payment method is tapped, so the order records the default WeChat method.
            activity.findViewById(R.id.bt_sure).performClick();
            AppTestRule.waitFor(() -> app.server.store.table("task_pay_orders").size() == 1);
            assertEquals("WechatPay_App", payOrder().get("pay_method").getAsString());
            // WeChat's server tells the app's server of the payment, then WeChat answers the app
            app.notifyPaid("api/v2/task/pay/notify", payOrder().get("id"), "27.00");
            // The WeChat answer arrives as a started activity. Building WXPayEntryActivity from
            // that intent is what delivers the answer back to the pay screen.
            AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            AppTestRule.waitFor(activity::isFinishing);
        } finally {
            WXAPIFactory.setAnswerPaidForTests(false);
        }

        assertEquals(1, payOrder().get("pay_status").getAsInt());
        assertEquals(4, app.server.store.table("task_orders").get(102L).get("state").getAsInt());
        assertEquals(3, app.server.store.table("tasks").get(102L).get("state").getAsInt());
        // Once settled, 300 points leave user 1 (5000 down to 4700), and service user 3's wallet
        // holds 3000 hundredths, which is 30.00.
        assertEquals(4700, app.server.store.table("users").get(1L).getAsJsonObject("currency").get("sum").getAsLong());
        assertEquals(3000, app.server.store.table("users").get(3L).getAsJsonObject("wallet").get("balance").getAsLong());
    }
}
