/*
 * Exercises the mine tab and the user's own screens as a logged-in user. These are the tab's
 * profile, fan count and new-fans badge, the personal QR code, profile editing with tags and an
 * uploaded avatar, refusal of a blank name, and the daily check-in. Each test logs in through the
 * rule, builds the screen with Robolectric, and waits for the asynchronous server answers. Only
 * then does it assert on views and on the stub server's store. `openUserInfo` is shared by the two
 * profile tests and returns only after the tag checkboxes have loaded, so edits are made on a
 * complete form.
 */
package com.evratix.thinksnsplus.modules.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.baseproject.widget.BadgeView;
import com.evratix.stubserver.Store;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoFragment;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.home.mine.follow.FollowFansListActivity;
import com.evratix.thinksnsplus.modules.home.mine.mycode.MyCodeActivity;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The mine tab and the user's own screens, as user 1 (张三, 5000 points).
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Reads the text of a view by id under any root; it casts, so the id must name a TextView or
     * the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        app.loginAs(1);
        // A follow row from user 2 to user 1 gives user 1 exactly one fan, which the fan count "1"
        // and the visible new-fans badge depend on.
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", 2);
        follow.addProperty("target_id", 1);
        app.server.store.insert("follows", follow);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeFragment.BUNDLE_CHOOSE_HOME_TAB, HomeFragment.PAGE_MINE)).setup().get();
        // The header's root view lets ids inside the tab's fragment be found from one place.
        View root = home.findViewById(R.id.rl_userinfo_container).getRootView();
        AppTestRule.waitFor(() -> "1".equals(text(root, R.id.tv_fans_count)));
        assertEquals("张三", text(root, R.id.tv_user_name));
        assertEquals("热心邻居，乐于助人", text(root, R.id.tv_user_signature));
        BadgeView newFans = root.findViewById(R.id.bv_fans_new_count);
        assertEquals(View.VISIBLE, newFans.getVisibility());

        root.findViewById(R.id.ll_fans_container).performClick();
        Intent fans = shadowOf(home).getNextStartedActivity();
        assertEquals(FollowFansListActivity.class.getName(), fans.getComponent().getClassName());
        FollowFansListActivity list = Robolectric.buildActivity(FollowFansListActivity.class, fans).setup().get();
        AppTestRule.waitFor(() -> "李四".equals(text(list.getWindow().getDecorView(), R.id.tv_content)));
        // the fans seen, the badge goes when the tab shows again
        HomeFragment host = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        host.selectTab(HomeFragment.PAGE_MAIN);
        host.selectTab(HomeFragment.PAGE_MINE);
        AppTestRule.waitFor(() -> newFans.getVisibility() == View.GONE);

        // Runs the main looper's queued tasks before the click, so the click is handled after
        // everything the tab switches posted.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.rl_userinfo_container).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCodeShowsADecodableQrOfThePaymentCodeAndTheEmptyViewWithoutUser() throws Exception {
        app.loginAs(1);
        MyCodeActivity activity = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.tv_user_name));
        // Takes the bitmap behind the code image and decodes it with ZXing. The pixels are copied
        // with a stride equal to the width into an ARGB array, RGBLuminanceSource turns them into
        // luminance, and the hybrid binarizer feeds the QR reader. The decoded text must be the
        // payment code for user 1.
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_user_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("pay:1", decoded);

        // Clearing the auth makes a freshly built screen show the empty view and hide the code
        // image.
        AppApplication.setCurrentLoginAuth(null);
        MyCodeActivity empty = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.iv_user_code).getVisibility());
    }

    private UserInfoActivity openUserInfo() {
        app.loginAs(1);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        LinearLayout tags = activity.findViewById(R.id.ll_tags);
        // The form is complete only once all four tag checkboxes are in the layout; the save test
        // ticks the second of them.
        AppTestRule.waitFor(() -> tags.getChildCount() == 4);
        return activity;
    }

    @Test
    public void userInfoIsSavedWithTagsAndAnUploadedAvatar() throws Exception {
        UserInfoActivity activity = openUserInfo();
        ((EditText) activity.findViewById(R.id.et_name)).setText("张小三");
        ((EditText) activity.findViewById(R.id.et_intro)).setText("新的简介");
        activity.findViewById(R.id.rb_sex_girl).performClick();
        ((CheckBox) ((LinearLayout) activity.findViewById(R.id.ll_tags)).getChildAt(1)).setChecked(true);
        // An 8x8 PNG written to a temporary file is passed to the fragment as a picked photo, so
        // the save uploads real bytes that can be compared with what the server serves back.
        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean image = new ImageBean();
        image.setImgUrl(avatar.getPath());
        ((UserInfoFragment) activity.getSupportFragmentManager().getFragments().get(0)).getPhotoSuccess(Collections.singletonList(image));
        // The toolbar's right text saves the form; the screen finishing marks that the update went
        // through.
        activity.findViewById(R.id.tv_toolbar_right).performClick();

        AppTestRule.waitFor(activity::isFinishing);
        JsonObject user = app.server.store.table("users").get(1L);
        assertEquals("张小三", user.get("name").getAsString());
        assertEquals("新的简介", user.get("intro").getAsString());
        // Choosing the girl option is stored as sex 2.
        assertEquals(2, user.get("sex").getAsInt());
        // The ticked second checkbox is stored as the first tag, named "家政".
        assertEquals("家政", user.getAsJsonArray("tags").get(0).getAsJsonObject().get("name").getAsString());
        String avatarUrl = user.getAsJsonObject("avatar").get("url").getAsString();
        // The avatar URL is a relative storage path; it is joined to the server's base URL to
        // download the file and compare it byte for byte with the upload.
        assertTrue(avatarUrl.startsWith("api/v2/storage/public:"));
        try (InputStream served = new URL(app.server.baseUrl() + avatarUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), served.readAllBytes());
        }
        // The in-memory login's user carries the new name too, not only the server row.
        assertEquals("张小三", AppApplication.getCurrentLoginAuth().getUser().getName());
    }

    @Test
    public void anEmptyNameIsRefused() {
        UserInfoActivity activity = openUserInfo();
        ((EditText) activity.findViewById(R.id.et_name)).setText("  ");
        activity.findViewById(R.id.tv_toolbar_right).performClick();
        // Lets any work posted by the click run, so the negative assertions below are not checked
        // too early.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertFalse(app.server.requests().contains("PATCH api/v2/user"));
        assertEquals("张三", app.server.store.table("users").get(1L).get("name").getAsString());
    }

    @Test
    public void checkInAddsPointsOnceADay() {
        app.loginAs(1);
        MineCoinsActivity activity = Robolectric.buildActivity(MineCoinsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        View button = root.findViewById(R.id.bt_check_in);
        // Starts from 5000 points with an enabled button; the rule text states 10 points per
        // check-in and 0 days so far.
        AppTestRule.waitFor(() -> button.isEnabled() && "5000".equals(text(root, R.id.tv_score)));
        assertEquals("每天签到一次，每次获得 10 积分；已累计签到 0 天", text(root, R.id.tv_check_in_rule));

        button.performClick();
        // One check-in makes 5000 + 10 = 5010, after which the button shows the done text and is
        // disabled.
        AppTestRule.waitFor(() -> "5010".equals(text(root, R.id.tv_score)));
        assertFalse(button.isEnabled());
        assertEquals("今日已签到", text(root, R.id.bt_check_in));

        // a second check-in the same day, even from a page opened anew, is refused by the server
        Store store = app.server.store;
        MineCoinsActivity again = Robolectric.buildActivity(MineCoinsActivity.class).setup().get();
        View againButton = again.findViewById(R.id.bt_check_in);
        AppTestRule.waitFor(() -> "今日已签到".equals(((TextView) againButton).getText().toString()));
        assertFalse(againButton.isEnabled());
        // Re-enables the button by hand to push a second request past the screen's own guard, so
        // the server's refusal is what gets tested.
        againButton.setEnabled(true);
        againButton.performClick();
        // Two check-in PUTs recorded means the second request reached the server; the sum staying
        // at 5010 and a single check-in row show it was refused.
        AppTestRule.waitFor(() -> app.server.requests().stream().filter("PUT api/v2/user/checkin"::equals).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5010, store.table("users").get(1L).getAsJsonObject("currency").get("sum").getAsLong());
        assertEquals(1, store.rows("checkins").size());
    }
}
