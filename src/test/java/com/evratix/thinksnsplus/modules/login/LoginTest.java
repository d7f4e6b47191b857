/*
 * Covers the login flow against the stub server. A cold start without a kept login sends home to
 * the login screen, and a good login stores the auth and opens home. A wrong password or a stopped
 * server shows an error and leaves no auth, and an empty field fails locally. A kept login is
 * either cleared when its token is rejected, or reused and refreshed. `startFromLauncher` and
 * `submit` are the shared steps: the first checks the redirect and builds login from the exact
 * intent home fired, and the second fills both fields and clicks the button.
 */
package com.evratix.thinksnsplus.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Home is expected to start the login screen at once and finish when no login is kept; login
     * is then built from that same intent, so any extras home put on it reach it.
     */
    private LoginActivity startFromLauncher() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void startLogsInAndOpensHome() {
        LoginActivity login = startFromLauncher();
        submit(login, "zhangsan", "123456");
        // Login is asynchronous; the screen finishing marks its end, after which the started
        // intent and the stored auth can be read.
        AppTestRule.waitFor(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        assertNotNull(auth.getToken());
        assertEquals(1, auth.getUser_id());
        assertEquals("张三", auth.getUser().getName());
        // the user's own feed types keep their order; the site's other types follow
        List<Long> feedTypes = new ArrayList<>();
        for (FeedTypeBean type : auth.getFeedTypeBeans()) {
            feedTypes.add(type.getId());
        }
        assertEquals(Arrays.asList(3L, 1L, 2L), feedTypes);
        // the logged-in user is in the local users' cache for screens that read it there
        assertEquals("张三", new UserInfoBeanGreenDaoImpl(login.getApplication()).getSingleDataFromCache(1L).getName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The first fragment being the home fragment, with the main tab selected, shows home
        // opened on its default tab.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.tv_home_tab_main).isSelected());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = startFromLauncher();
        submit(login, "zhangsan", "wrong");
        TextView tip = login.findViewById(R.id.tv_error_tip);
        AppTestRule.waitFor(() -> tip.getVisibility() == View.VISIBLE);

        assertEquals("密码错误", tip.getText().toString());
        assertFalse(login.isFinishing());
        // A rejected login must leave no auth stored.
        assertNull(AppApplication.getCurrentLoginAuth());
        // The button is enabled again so the user can retry.
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
    }

    @Test
    public void unreachableServerShowsTheNetworkMessage() {
        LoginActivity login = startFromLauncher();
        // Stopping the server before submitting makes the request fail at the network level, which
        // must show the app's generic network string rather than a server message.
        app.server.stop();
        submit(login, "zhangsan", "123456");
        TextView tip = login.findViewById(R.id.tv_error_tip);
        AppTestRule.waitFor(() -> tip.getVisibility() == View.VISIBLE);

        assertEquals(login.getString(R.string.ts_err_net_not_work), tip.getText().toString());
        assertNull(AppApplication.getCurrentLoginAuth());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginActivity login = startFromLauncher();
        submit(login, "zhangsan", "");

        TextView tip = login.findViewById(R.id.tv_error_tip);
        // Read without waiting: the empty-field check runs synchronously on the click.
        assertEquals(login.getString(R.string.login_account_password_empty), tip.getText().toString());
        // Checked against the recorded requests: the empty password must be caught before the
        // login POST is sent.
        assertFalse(app.server.requests().contains("POST api/v2/auth/login"));
    }

    @Test
    public void keptLoginTheServerNoLongerKnowsIsClearedWithTheUsersLocalData() {
        // Keeps user 1's login but with a token the server rejects, and puts the user in the local
        // cache so the test can see that cache emptied.
        AuthBean auth = app.loginAs(1);
        auth.setToken("expired");
        AppApplication.setCurrentLoginAuth(auth);
        UserInfoBeanGreenDaoImpl users = new UserInfoBeanGreenDaoImpl(RuntimeEnvironment.getApplication());
        users.insertOrReplace(auth.getUser());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home finishes once the token is rejected; after that the next screen is login, the auth
        // is gone and no cached users remain.
        AppTestRule.waitFor(home::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppApplication.getCurrentLoginAuth());
        assertTrue(users.getMultiDataFromCache().isEmpty());
    }

    @Test
    public void restartWithKeptLoginSkipsLoginAndRefreshesIt() {
        // Kept login for user 2; the server's copy of the name then changes, so the last wait can
        // see the refreshed user arrive.
        app.loginAs(2);
        app.server.store.table("users").get(2L).addProperty("name", "李四店");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With a kept login, home starts no other screen and stays open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        // the home tab gives the kept login the cached feed types (none here) at once; the refresh
        // brings the site's
        AppTestRule.waitFor(() -> AppApplication.getCurrentLoginAuth().getFeedTypeBeans() != null
                && AppApplication.getCurrentLoginAuth().getFeedTypeBeans().size() == 3);
        // The changed name showing up proves the user info was fetched again after start.
        AppTestRule.waitFor(() -> "李四店".equals(AppApplication.getCurrentLoginAuth().getUser().getName()));
    }
}
