package com.evratix.thinksnsplus.modules.shop.order;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.stubserver.UserApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.evratix.thinksnsplus.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The goods as the goods screens hand them over, and the texts of the popup shown last.
 */
final class OrderTestSupport {
    private OrderTestSupport() {
    }

    static GoodsBean goods(AppTestRule app, long id) {
        JsonObject row = app.server.store.table("commodities").get(id).deepCopy();
        row.add("user", UserApi.user(app.server.store, row.get("user_id").getAsLong()));
        return new Gson().fromJson(row, GoodsBean.class);
    }

    /** The popup shown last, if it is showing, holds the text. */
    static boolean popupShows(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return ShopTestSupport.find(content, text) != null;
    }

    /** The site's settings as the app's start fetches them (pay methods, points ratio). */
    static void loadConfig(AppTestRule app) {
        AppConfigDataHandler.getInstance().setSystemConfigBean(new Gson().fromJson(app.server.store.settings.get("system_config"), SystemConfigBean.class));
    }

    /** WeChat, asked to pay, comes back to the app with its answer. */
    static void wechatAnswers() {
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** The payment service tells the server it collected the trade's cash. */
    static void notifyPaid(AppTestRule app, String tradeNo, String yuan) throws IOException {
        HttpURLConnection notify = (HttpURLConnection) new URL(app.server.baseUrl() + "api/v2/mall/pay/notify").openConnection();
        notify.setRequestMethod("POST");
        notify.setDoOutput(true);
        notify.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = notify.getOutputStream()) {
            out.write(("out_trade_no=" + tradeNo + "&trade_status=TRADE_SUCCESS&total_amount=" + yuan).getBytes(StandardCharsets.UTF_8));
        }
        if (notify.getResponseCode() != 200) {
            throw new AssertionError("notify answered " + notify.getResponseCode());
        }
    }

    static long score(AppTestRule app, long userId) {
        return app.server.store.table("users").get(userId).getAsJsonObject("currency").get("sum").getAsLong();
    }
}
