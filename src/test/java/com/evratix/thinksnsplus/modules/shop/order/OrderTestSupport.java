/*
 * Helpers for the order tests, built on the stub server's store. They read and write rows in it
 * and turn rows into the app's beans with Gson, in the shape the screens receive. They also
 * inspect the popup shown last and complete the round trip back from a WeChat payment. goods and
 * order work on deep copies of rows and add nested user or commodity objects, so the stored rows
 * never gain those fields. The class holds no state and cannot be instantiated.
 */
package com.evratix.thinksnsplus.modules.shop.order;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.stubserver.UserApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.evratix.thinksnsplus.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The goods as the goods screens hand them over, and the texts of the popup shown last.
 */
final class OrderTestSupport {
    private OrderTestSupport() {
    }

    static GoodsBean goods(AppTestRule app, long id) {
        // The row is deep-copied so that adding the seller's user object does not change the
        // stored commodity.
        JsonObject row = app.server.store.table("commodities").get(id).deepCopy();
        row.add("user", UserApi.user(app.server.store, row.get("user_id").getAsLong()));
        return new Gson().fromJson(row, GoodsBean.class);
    }

    /** The popup shown last, if it is showing, holds the text. */
    static boolean popupShows(String text) {
        // Only the most recently created popup is checked, and a popup that is not showing counts
        // as not showing the text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        View content = popup.getContentView();
        // The content is measured at exactly 1080 wide and at most 2000 tall, then laid out at its
        // measured height, so the text search works on laid-out views.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return ShopTestSupport.find(content, text) != null;
    }

    /** The site's settings as the app's start fetches them (pay methods, points ratio). */
    static void loadConfig(AppTestRule app) {
        // The settings are put on the AppConfigDataHandler singleton, where they stay until
        // something sets them again.
        AppConfigDataHandler.getInstance().setSystemConfigBean(new Gson().fromJson(app.server.store.settings.get("system_config"), SystemConfigBean.class));
    }

    /** WeChat, asked to pay, comes back to the app with its answer. */
    static void wechatAnswers() {
        // The pay request starts an activity asynchronously, so the helper first waits for that
        // start. It then builds WXPayEntryActivity from the recorded intent, which is how the
        // stubbed answer reaches the app.
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** A paid order of goods 1 (5kg) by user 1 from seller 2: delivered (pick_type 1) or picked up (2). */
    static JsonObject paidOrder(AppTestRule app, int pickType) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", 1);
        o.addProperty("commodity_id", 1);
        o.addProperty("shopkeeper_id", 2);
        o.addProperty("quantity", 1);
        o.addProperty("commodity_option", "5kg");
        // Amounts are in cents: 5990 is 59.90. pay_amount equals total_amount because no points or
        // balance are used.
        o.addProperty("total_amount", 5990);
        o.addProperty("total_score", 0);
        o.addProperty("pay_balance", 0);
        o.addProperty("pay_amount", 5990);
        // nanoTime gives each call its own trade number, so two orders from this helper never
        // share one.
        o.addProperty("trade_no", "t" + System.nanoTime());
        o.addProperty("pick_type", pickType);
        // Status 1 is the paid status; the tests compare it with OrderApi.PAID.
        o.addProperty("status", 1);
        o.addProperty("expresses_count", 0);
        o.addProperty("comment_id", 0);
        o.addProperty("created_at", "2026-12-16 10:00:00");
        o.addProperty("paid_at", "2026-12-16 10:01:00");
        // Only pickup orders get a code, and it is the one the tests type in.
        if (pickType == 2) {
            o.addProperty("pick_trade_no", "246810");
        }
        return app.server.store.insert("orders", o);
    }

    /** The order as the app reads it from the server. */
    static GoodsOrderBean order(AppTestRule app, long id) {
        JsonObject o = app.server.store.table("orders").get(id).deepCopy();
        o.add("user", UserApi.user(app.server.store, o.get("user_id").getAsLong()));
        // The commodity row is nested as well, so the bean carries the goods of the order.
        o.add("commodity", app.server.store.table("commodities").get(o.get("commodity_id").getAsLong()).deepCopy());
        return new Gson().fromJson(o, GoodsOrderBean.class);
    }

    static int status(AppTestRule app, long id) {
        return app.server.store.table("orders").get(id).get("status").getAsInt();
    }

    static long score(AppTestRule app, long userId) {
        // Reads the user's points total from the currency object on the user row.
        return app.server.store.table("users").get(userId).getAsJsonObject("currency").get("sum").getAsLong();
    }
}
