/*
 * Robolectric tests of the short-video screen, run against the fake server that AppTestRule holds.
 * Each test seeds rows into app.server.store and opens the screen through open(). It then clicks
 * views on a list page and checks two things: what the screen shows (popups, snack text,
 * selection) and the rows the server ended up with. open() and shown() fill the shared fields
 * controller, activity and list. page(), snack() and the assertions read those fields, so open()
 * must run first, and shown() must run again after the activity is recreated.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.modules.dynamic.list.video.DynamicVideoListActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.main.MainFragment;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;
import com.evratix.thinksnsplus.widget.DynamicTopDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.util.Arrays;

/**
 * The short-video screen: the list of video posts and the actions on a post.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private ActivityController<DynamicVideoListActivity> controller;
    private Activity activity;
    /**
     * Set by shown(); tests read its loaded posts and the current post straight from it.
     */
    private VideoListFragment list;

    /** A video post of the user, newer than every other: the list's first page. */
    private long video(long userId, long category) {
        // The feed row is built in the shape the fake server stores. A relative video url is used
        // so the tests can check that the screen turns it into an absolute http address.
        JsonObject feed = new JsonObject();
        feed.addProperty("user_id", userId);
        feed.addProperty("feed_content", "视频 " + userId);
        feed.addProperty("state", 2);
        feed.addProperty("hot", 0);
        feed.addProperty("feed_comment_count", 0);
        feed.addProperty("feed_digg_count", 0);
        JsonObject video = new JsonObject();
        video.addProperty("url", "files/sample.mp4");
        feed.add("video", video);
        JsonArray categories = new JsonArray();
        // The category row is deep-copied so that later changes to this feed's categories, such as
        // a push to another feed type, leave the feed_types row untouched.
        categories.add(app.server.store.require("feed_types", category, "").deepCopy());
        feed.add("categories", categories);
        // insert returns the stored row, and the id the store assigned is read from it.
        return app.server.store.insert("feeds", feed).get("id").getAsLong();
    }

    /** Logs the user in with the site configuration the start loads, and opens the screen. */
    private VideoListFragment open(long userId, Intent intent) {
        app.loginAs(userId);
        // The configuration is set before the activity is built, so it is already in place when
        // setup() runs the create-start-resume cycle.
        AppConfigDataHandler.getInstance().setSystemConfigBean(new Gson().fromJson(app.server.store.settings.get("system_config"), SystemConfigBean.class));
        controller = Robolectric.buildActivity(DynamicVideoListActivity.class, intent).setup();
        return shown();
    }

    /** The screen's list once it shows posts. */
    private VideoListFragment shown() {
        activity = controller.get();
        // The list is found by its container id. The cast fails if another fragment sits there.
        list = (VideoListFragment) ((DynamicVideoListActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
        // Posts arrive asynchronously, so the test waits for a non-empty list. Assertions that run
        // earlier would see an empty list.
        AppTestRule.waitFor(() -> !list.getListDatas().isEmpty());
        return list;
    }

    private View page(int position) {
        RecyclerView pages = activity.findViewById(R.id.swipe_target);
        // A view holder exists only once the RecyclerView has laid out and bound that position, so
        // this polls until it does.
        AppTestRule.waitFor(() -> pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View popup() {
        // Each call returns the popup window shown most recently. A fresh call after a click
        // therefore reads the next popup, not the one that was clicked.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The snack message shown last. */
    private String snack() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The snack is taken to be the last child added to the content view. The method returns
        // null when that child is not a TextView, or when the content view has no children and
        // getChildAt(-1) returns null.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    private long points(long userId) {
        // Reads the balance kept in the user row's currency.sum on the server.
        return app.server.store.require("users", userId, "").getAsJsonObject("currency").get("sum").getAsLong();
    }

    private boolean follows(long userId, long targetId) {
        // Scans every follow row for the pair, so the answer reflects the server state and not the
        // button label.
        return app.server.store.rows("follows").stream()
                .anyMatch(f -> f.get("user_id").getAsLong() == userId && f.get("target_id").getAsLong() == targetId);
    }

    @Test
    public void homeGridOpensTheVideosOneAPagePagedWithLikesAndFollows() {
        for (int i = 0; i < 20; i++) {
            // Twenty videos by user 2 in category 1. They are the newest posts, so they fill the
            // first page.
            video(2, 1);
        }
        app.loginAs(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment host = home.getSupportFragmentManager().getFragments().get(0);
        MainFragment main = (MainFragment) host.getChildFragmentManager().findFragmentByTag("home_tab_0");
        RecyclerView grid = main.mRvTopClassify;
        // The grid is measured and laid out by hand so that its children exist and can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Clicks the grid entry whose label matches the short-video string. The click starts
            // the screen, and its intent is then checked.
            if (home.getString(R.string.short_video).equals(text(grid.getChildAt(i), R.id.tv_classify_name))) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicVideoListActivity.class.getName(), intent.getComponent().getClassName());

        open(1, intent);
        // The first page holds exactly the 20 seeded posts.
        AppTestRule.waitFor(() -> list.getListDatas().size() == 20);
        list.onLoadMore(activity.findViewById(R.id.refreshlayout));
        // the older videos come next; the post without a video is not listed
        AppTestRule.waitFor(() -> list.getListDatas().size() == 23);
        assertEquals(1L, (long) list.getListDatas().get(22).getId());
        for (DynamicDetailBean post : list.getListDatas()) {
            // The stored url was the relative files/sample.mp4, so each listed url must have been
            // made absolute.
            assertTrue(post.getVideo().getUrl().startsWith("http"));
        }

        long first = list.getListDatas().get(0).getId();
        page(0).findViewById(R.id.tv_like).performClick();
        // The like shows as selected at once, before the server count is checked.
        assertTrue(page(0).findViewById(R.id.tv_like).isSelected());
        AppTestRule.waitFor(() -> app.server.store.require("feeds", first, "").get("feed_digg_count").getAsInt() == 1);
        page(0).findViewById(R.id.tv_like).performClick();
        // A second click removes the like, and the server count drops back from 1 to 0.
        AppTestRule.waitFor(() -> app.server.store.require("feeds", first, "").get("feed_digg_count").getAsInt() == 0);

        // the author, 李四, is followed already: the button cancels
        assertEquals(activity.getString(R.string.followed), text(page(0), R.id.tv_follow));
        page(0).findViewById(R.id.tv_follow).performClick();
        AppTestRule.waitFor(() -> activity.getString(R.string.follow).equals(text(page(0), R.id.tv_follow)));
        // Cancelling the follow deletes the follow row from user 1 to user 2.
        assertFalse(follows(1, 2));
    }

    @Test
    public void rewardTakesTheGiftsPointsAndIsRefusedAboveTheScore() {
        video(2, 1);
        open(1, null);
        page(0).findViewById(R.id.tv_reward).performClick();
        View window = popup();
        // 5000 is user 1's balance, shown beside the recharge link.
        assertTrue(text(window, R.id.tv_recharge).contains("5000"));
        RecyclerView gifts = window.findViewById(R.id.rv_gifts);
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        for (int i = 0; i < 6; i++) {
            // The third gift is picked six times, which is more than the balance allows, so the
            // reward is refused and the balance stays at 5000.
            gifts.getChildAt(2).performClick();
        }
        window.findViewById(R.id.tv_reward).performClick();
        AppTestRule.waitFor(() -> "积分不足".equals(snack()));
        assertEquals(5000, points(1));

        page(0).findViewById(R.id.tv_reward).performClick();
        View again = popup();
        RecyclerView flowers = again.findViewById(R.id.rv_gifts);
        flowers.measure(0, 0);
        flowers.layout(0, 0, 1000, 1000);
        // Two clicks on the first gift make the amount 2. The message names the receiver, the
        // amount and the gift.
        flowers.getChildAt(0).performClick();
        flowers.getChildAt(0).performClick();
        again.findViewById(R.id.tv_reward).performClick();
        AppTestRule.waitFor(() -> activity.getString(R.string.reward_success_format, "李四", 2, "鲜花").equals(snack()));
        // 5000 - 4980 = 20 points for the two flowers. The receiver, user 2, ends with 220.
        assertEquals(4980, points(1));
        assertEquals(220, points(2));
        // The cached login of the current user also shows the new balance, not only the server
        // row.
        assertEquals(4980, AppApplication.getCurrentLoginAuth().getUser().getCurrency().getSum());

        again.findViewById(R.id.tv_recharge).performClick();
        assertEquals(MineCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadOnMobileDataWaitsForConsentThenSavesTheFile() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as connected mobile data, not Wi-Fi, which starts the
        // consent prompt.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // No video is seeded here; the page shows a video post the store already holds.
        open(1, null);
        page(0).findViewById(R.id.tv_share).performClick();
        assertEquals(activity.getString(R.string.share_download), text(popup(), R.id.tv_pop_item1));
        popup().findViewById(R.id.tv_pop_item1).performClick();

        View ask = popup();
        assertEquals(activity.getString(R.string.tips_not_wifi), text(ask, R.id.tv_pop_des));
        // Pending main-thread work is run first, so the absence of a file request is a real result
        // and not just a request still waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.server.requests().contains("GET files/sample.mp4"));

        // The second item gives consent, and only after that is the file fetched and saved under
        // the app files directory.
        ask.findViewById(R.id.tv_pop_item2).performClick();
        File file = new File(activity.getFilesDir(), "download/sample.mp4");
        AppTestRule.waitFor(() -> snack() != null && snack().equals(activity.getString(R.string.download_success_format, file.getPath())));
        assertEquals(40036, file.length());
        // The consent is kept in preferences, so the next download over mobile data does not ask
        // again.
        assertTrue(SharePreferenceUtils.getBoolean(activity, "ALLOW_GPRS"));
    }

    @Test
    public void othersPostsOfferReportAndBlacklistAndTheirDeleteIsRefused() {
        long post = video(2, 1);
        open(1, null);
        page(0).findViewById(R.id.iv_more).performClick();
        View more = popup();
        assertEquals(activity.getString(R.string.share_report), text(more, R.id.tv_pop_item1));
        assertEquals(activity.getString(R.string.ts_blacklist), text(more, R.id.tv_pop_item2));
        // With the third item gone, another user's post offers exactly two actions.
        assertEquals(View.GONE, more.findViewById(R.id.tv_pop_item3).getVisibility());
        more.findViewById(R.id.tv_pop_item1).performClick();
        AppTestRule.waitFor(() -> activity.getString(R.string.video_report_success).equals(snack()));
        assertEquals(1, app.server.store.rows("reports").size());

        // A delete request for another user's post is sent straight through the event bus, since
        // the menu does not offer it. The server's refusal message must show, and the row and the
        // list must stay unchanged.
        EventBus.getDefault().post(list.getCurrentDynamic(), "dynamic_list_delete_update");
        AppTestRule.waitFor(() -> "只能删除自己的动态".equals(snack()));
        assertTrue(app.server.store.table("feeds").containsKey(post));
        assertEquals(post, (long) list.getListDatas().get(0).getId());
    }

    @Test
    public void ownPostIsDeletedAndLeavesTheList() {
        long post = video(1, 1);
        open(1, null);
        // The count is taken before deleting, so the wait below can check for exactly one fewer
        // post.
        int shown = list.getListDatas().size();
        page(0).findViewById(R.id.iv_more).performClick();
        assertEquals(activity.getString(R.string.share_delete), text(popup(), R.id.tv_pop_item1));
        popup().findViewById(R.id.tv_pop_item1).performClick();
        // asked first
        assertEquals(activity.getString(R.string.dynamic_list_delete_dynamic), text(popup(), R.id.tv_pop_item1));
        // The confirmation popup's first item confirms; only then does the post leave the server
        // and the list.
        popup().findViewById(R.id.tv_pop_item1).performClick();
        AppTestRule.waitFor(() -> list.getListDatas().size() == shown - 1);
        assertFalse(app.server.store.table("feeds").containsKey(post));
    }

    private DynamicTopDialogFragment topDialog() {
        // Pending fragment transactions are run first, so the dialog can be found by its tag. The
        // result is null when no dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (DynamicTopDialogFragment) list.getChildFragmentManager().findFragmentByTag(DynamicTopDialogFragment.TAG);
    }

    @Test
    public void adminTopAsksDaysThenPointsAndIsRefusedWithoutDays() {
        long post = video(1, 1);
        // User 3 gets 100 points to pay for pinning with.
        app.server.store.require("users", 3, "").getAsJsonObject("currency").addProperty("sum", 100);
        open(3, null);
        page(0).findViewById(R.id.iv_more).performClick();
        View more = popup();
        // an admin: delete, disable, push to feed types, top
        assertEquals(activity.getString(R.string.ts_recommend), text(more, R.id.tv_pop_item3));
        assertEquals(activity.getString(R.string.ts_top), text(more, R.id.tv_pop_item4));
        more.findViewById(R.id.tv_pop_item4).performClick();
        // the activity is recreated while the dialog shows, and asks again
        topDialog();
        // Recreating the activity replaces it and its fragments. shown() reassigns activity and
        // list, and the top flow is started again from the menu.
        controller.recreate();
        shown();
        page(0).findViewById(R.id.iv_more).performClick();
        popup().findViewById(R.id.tv_pop_item4).performClick();

        View days = topDialog().requireView();
        assertEquals(activity.getString(R.string.dynamic_top_days_title), text(days, R.id.tv_title));
        // Confirming with no days entered gives the empty-days message and moves on to no further
        // step.
        days.findViewById(R.id.tv_right).performClick();
        assertEquals(activity.getString(R.string.dynamic_top_days_empty), snack());
        ((EditText) days.findViewById(R.id.et_input_time)).setText("3");
        days.findViewById(R.id.tv_right).performClick();

        View amount = topDialog().requireView();
        assertEquals(activity.getString(R.string.dynamic_top_amount_title), text(amount, R.id.tv_title));
        ((EditText) amount.findViewById(R.id.et_input_time)).setText("30");
        // 30 points for 3 days. The pin is recorded with day 3, and user 3's balance goes from 100
        // to 70.
        amount.findViewById(R.id.tv_right).performClick();
        AppTestRule.waitFor(() -> app.server.store.require("feeds", post, "").has("has_pinned"));
        assertTrue(app.server.store.require("feeds", post, "").get("has_pinned").getAsBoolean());
        assertEquals(3, app.server.store.rows("pinneds").get(0).get("day").getAsInt());
        assertEquals(70, points(3));
        // The current post in the list is also marked as pinned, not only the server row.
        AppTestRule.waitFor(() -> list.getCurrentDynamic().isHasPinned());

        // pushed to the business feed type as well (the feed types as the start keeps them)
        AppApplication.getAppComponent().localCacheManager().feedTypeBeanCache().saveMultiData(
                Arrays.asList(new FeedTypeBean(1, "生活"), new FeedTypeBean(2, "商家")));
        // The push popup builds one checkbox per cached feed type, in the order they were saved.
        page(0).findViewById(R.id.iv_more).performClick();
        popup().findViewById(R.id.tv_pop_item3).performClick();
        ViewGroup types = popup().findViewById(R.id.ll_feed_types);
        // The first box, type 1, is already checked because the post was seeded in category 1.
        assertTrue(((CheckBox) types.getChildAt(0)).isChecked());
        ((CheckBox) types.getChildAt(1)).setChecked(true);
        popup().findViewById(R.id.tv_sure).performClick();
        AppTestRule.waitFor(() -> activity.getString(R.string.push_to_category_success).equals(snack()));
        // Checking type 2 as well leaves the post with two categories.
        assertEquals(2, app.server.store.require("feeds", post, "").getAsJsonArray("categories").size());
    }

    @Test
    public void commentsSheetListsAndSendsAndTheCountFollows() {
        long post = video(2, 1);
        JsonObject comment = new JsonObject();
        comment.addProperty("feed_id", post);
        comment.addProperty("user_id", 3);
        comment.addProperty("body", "不错");
        // One comment by user 3 is seeded, and the post's comment count is set to 1 to match it.
        app.server.store.insert("feed_comments", comment);
        app.server.store.require("feeds", post, "").addProperty("feed_comment_count", 1);
        open(1, null);
        page(0).findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sheet is a fragment in the activity's comment container, found once the main
        // looper is idle.
        CommentFragment sheet = (CommentFragment) ((DynamicVideoListActivity) activity).getSupportFragmentManager().findFragmentById(R.id.comment_content);
        RecyclerView comments = sheet.requireView().findViewById(R.id.rv_comment);
        AppTestRule.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        ((EditText) sheet.requireView().findViewById(R.id.et_comment)).setText("拍得真好");
        sheet.requireView().findViewById(R.id.tv_send).performClick();
        AppTestRule.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals(2, app.server.store.require("feeds", post, "").get("feed_comment_count").getAsInt());
        // The count on the page's comment button follows the server count of 2.
        AppTestRule.waitFor(() -> "2".equals(text(page(0), R.id.tv_comment)));

        // Pressing back while the sheet is open hides the sheet and leaves the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(sheet.isVisible());
    }
}
