package com.evratix.thinksnsplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evratix.stubserver.StubServer;
import com.evratix.stubserver.UserApi;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Shared test setup: starts the stand-in server on a free loopback port, points the app's
 * base-URL setting at it, and can log a seeded user in.
 */
public class AppTestRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer();
        System.setProperty(ServiceManager.BASE_URL_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ServiceManager.BASE_URL_PROPERTY);
    }

    /** Logs the seeded user in as the login screen would leave it: token, id and user kept. */
    public AuthBean loginAs(long userId) {
        JsonObject user = UserApi.user(server.store, userId);
        AuthBean auth = new AuthBean();
        auth.setToken(server.store.login(userId));
        auth.setUser_id(userId);
        auth.setUser(new Gson().fromJson(user, UserInfoBean.class));
        AppApplication.setCurrentLoginAuth(auth);
        return auth;
    }

    /**
     * Lets the screen's loads still in flight come back (no new request for a moment): a late one
     * would bring its data back as it was before the test acts.
     */
    public void settle() {
        int seen;
        do {
            seen = server.requests().size();
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
        } while (seen != server.requests().size());
    }

    /** The payment service tells the server at route that it collected the trade's cash (yuan). */
    public void notifyPaid(String route, Object tradeNo, String yuan) throws IOException {
        HttpURLConnection notify = (HttpURLConnection) new URL(server.baseUrl() + route).openConnection();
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

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met in time");
    }
}
