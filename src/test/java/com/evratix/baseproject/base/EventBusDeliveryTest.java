package com.evratix.baseproject.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

/**
 * Presenters hear the event bus by tag, and only while their screen lives: the merchant's
 * transactions refetch the wallet on "event_update_user_wallet".
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusDeliveryTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private long walletFetches() {
        return app.server.requests().stream().filter("GET api/v2/user"::equals).count();
    }

    @Test
    public void deliversByTagOnlyToRegisteredSubscribers() {
        app.loginAs(2);
        ActivityController<MerchantTransactionsListActivity> controller = Robolectric.buildActivity(MerchantTransactionsListActivity.class).setup();
        TextView income = controller.get().findViewById(R.id.tv_income_money);
        AppTestRule.waitFor(() -> walletFetches() == 1 && "0.0".equals(income.getText().toString()));
        app.server.store.table("users").get(2L).getAsJsonObject("wallet").addProperty("balance", 500);

        EventBus.getDefault().post("5.00", "event_update_something_else");
        settle();
        assertEquals(1, walletFetches());

        EventBus.getDefault().post("5.00", "event_update_user_wallet");
        AppTestRule.waitFor(() -> "5.0".equals(income.getText().toString()));
        assertEquals(2, walletFetches());

        controller.pause().stop().destroy();
        EventBus.getDefault().post("5.00", "event_update_user_wallet");
        settle();
        assertEquals(2, walletFetches());
    }

    /** Gives a request that a delivery might have started the time to reach the server. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
