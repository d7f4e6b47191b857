/*
 * Covers the home tab opened from HomeActivity: the banner and search header, the classify grid's
 * targets, certification routing, the feed pages with their cache merge, paging and nearby order,
 * publishing a post, and the comment sheet. startHome logs in as user 1 and sets two feed types on
 * the auth before building the activity, then returns the MainFragment tagged home_tab_0 from
 * HomeFragment's child manager. page, ids and row read that fragment's pages and rows, and
 * clickClassify taps a grid entry by its visible name and returns the intent it started. Tests
 * poll with waitFor because answers arrive on other threads.
 */
package com.evratix.thinksnsplus.modules.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.beans.VerifiedBean;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.modules.certification.detail.CertificationDetailActivity;
import com.evratix.thinksnsplus.modules.certification.input.CertificationInputActivity;
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.search.container.SearchContainerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The home tab from the launcher: its header and grid, the feed pages, publishing and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Set by startHome and read by hostFragment and clickClassify, so both helpers need startHome
     * to have run first.
     */
    private HomeActivity home;

    private MainFragment startHome() {
        AuthBean auth = app.loginAs(1);
        // The feed types must be on the auth before the activity is built, because the tab makes
        // one page per feed type; with these two the tab has eight pages, as counted below.
        auth.setFeedTypeBeans(Arrays.asList(new FeedTypeBean(3, "求助"), new FeedTypeBean(1, "生活")));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The lookup uses HomeFragment's child manager, not the activity's own manager.
        return (MainFragment) hostFragment().getChildFragmentManager().findFragmentByTag("home_tab_0");
    }

    private HomeFragment hostFragment() {
        return (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Matches on getDynamicType and fails the test instead of returning null, so a missing page is
     * reported by its type.
     */
    private static DynamicFragment page(MainFragment main, String type) {
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            if (fragment instanceof DynamicFragment && type.equals(((DynamicFragment) fragment).getDynamicType())) {
                return (DynamicFragment) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static List<Long> ids(DynamicFragment page) {
        List<Long> ids = new ArrayList<>();
        for (DynamicDetailBean bean : page.getListDatas()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * Scrolls first because a RecyclerView binds holders only for rows on screen; the wait gives
     * layout time to create the holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppTestRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the grid item with this name and answers the screen it opened.
     */
    private Intent clickClassify(MainFragment main, int nameRes) {
        String name = home.getString(nameRes);
        // The loop has no bound of its own: if no item carries the name, row fails its waitFor
        // once the position runs past the end.
        for (int position = 0; ; position++) {
            View item = row(main.mRvTopClassify, position);
            if (name.equals(((TextView) item.findViewById(R.id.tv_classify_name)).getText().toString())) {
                item.performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
    }

    @Test
    public void headerShowsAdvertsAndOpensSearchAndTheGrid() {
        MainFragment main = startHome();
        AppTestRule.waitFor(() -> main.mTopBanner.getVisibility() == View.VISIBLE);

        // The banner's first child is taken as its pager, and the pager's first child as the first
        // advert page.
        ViewGroup pager = (ViewGroup) main.mTopBanner.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The advert link opens through a chooser, so the view intent sits inside the chooser's
        // EXTRA_INTENT.
        Intent advert = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, advert.getAction());
        assertEquals("https://example.com/opening", advert.getDataString());

        main.tvHomeTopSearch.performClick();
        assertEquals(SearchContainerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The target classes are compared by name, so the test does not have to import them.
        assertEquals("com.evratix.thinksnsplus.modules.circle.main.CircleActivity",
                clickClassify(main, R.string.circle).getComponent().getClassName());
        assertEquals("com.evratix.thinksnsplus.modules.task.list.TaskListActivity",
                clickClassify(main, R.string.pick_task).getComponent().getClassName());
        assertEquals("com.evratix.thinksnsplus.modules.task.service.find.FindServiceUserListActivity",
                clickClassify(main, R.string.find_service_members).getComponent().getClassName());
        assertEquals("com.evratix.thinksnsplus.modules.qa.main.QAMainActivity",
                clickClassify(main, R.string.qa_and_answer).getComponent().getClassName());
        // The delivery entry opens the task publisher with a preset category name, which is
        // checked together with the target.
        Intent delivery = clickClassify(main, R.string.delivery);
        assertEquals("com.evratix.thinksnsplus.modules.task.PublishTaskActivity", delivery.getComponent().getClassName());
        assertEquals(home.getString(R.string.default_task_category_delivery), delivery.getStringExtra("bundle_task_category_name"));
    }

    @Test
    public void certificationOpensDetailOrInputByState() {
        MainFragment main = startHome();
        VerifiedBean verified = new VerifiedBean();
        verified.setType("org");
        verified.setStatus(1);
        // loginAs replaces the current auth with a new one built from the server's user, and the
        // verification is set on that new object. The screen already built reads it on the next
        // click.
        app.loginAs(1).getUser().setVerified(verified);
        Intent detail = clickClassify(main, R.string.certification_personage_home);
        assertEquals(CertificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        Bundle data = detail.getBundleExtra(CertificationDetailActivity.BUNDLE_DETAIL_TYPE);
        assertEquals(1, ((VerifiedBean) data.getParcelable(CertificationDetailActivity.BUNDLE_DETAIL_DATA)).getStatus());

        // Status 1 routes to the detail screen; status 0 routes to the input screen with the type
        // already chosen, here "org".
        verified.setStatus(0);
        Intent again = clickClassify(main, R.string.certification_personage_home);
        assertEquals(CertificationInputActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("org", again.getStringExtra(CertificationInputActivity.BUNDLE_CERTIFICATION_TYPE));

        // Logging in again swaps in a user without the verification set above, so the input screen
        // opens with the "user" type.
        app.loginAs(1);
        Intent fresh = clickClassify(main, R.string.certification_personage_home);
        assertEquals(CertificationInputActivity.class.getName(), fresh.getComponent().getClassName());
        assertEquals("user", fresh.getStringExtra(CertificationInputActivity.BUNDLE_CERTIFICATION_TYPE));
    }

    @Test
    public void feedPagesLoadMergeTheCacheAndPage() {
        Context context = RuntimeEnvironment.getApplication();
        DynamicDetailBean stale = new DynamicDetailBean();
        stale.setId(3L);
        stale.setFeed_content("旧内容");
        DynamicDetailBean local = new DynamicDetailBean();
        local.setId(99L);
        // The cache is written before startHome so the "new" page finds it on its first load. It
        // holds post 3 with other content and post 99, which the server does not have.
        new DynamicDetailBeanGreenDaoImpl(RuntimeEnvironment.getApplication(), "new").saveDynamicList(Arrays.asList(stale, local));
        MainFragment main = startHome();

        // new, follow, hot, shopkeeper, nearby, one per feed type, goods comments
        assertEquals(8, main.initFragments().size());
        DynamicFragment fresh = page(main, "new");
        // Five rows result: the server's four plus cached post 99. Post 3 is not added twice.
        AppTestRule.waitFor(() -> fresh.getListDatas().size() == 5);
        // the cached post 99 stays, the server's copy of post 3 replaces the cached one
        assertEquals(Arrays.asList(99L, 4L, 3L, 2L, 1L), ids(fresh));
        // Index 2 is post 3, and its content must be the server's, not the cached text.
        assertEquals("出一台九成新的电饭煲", fresh.getListDatas().get(2).getFeed_content());

        // Together with the seeded post 3, the 21 inserted posts give category 1 twenty-two posts,
        // more than a first page of 20. Load-more must then bring the last 2, ending with post 3,
        // which has the lowest id.
        for (int i = 0; i < 21; i++) {
            JsonObject feed = new JsonObject();
            feed.addProperty("user_id", 2);
            feed.addProperty("feed_content", "生活 " + i);
            feed.addProperty("hot", 0);
            feed.add("categories", JsonParser.parseString("[{\"id\": 1, \"name\": \"生活\"}]"));
            app.server.store.insert("feeds", feed);
        }
        // By the order in the comment above (new 0, follow 1, hot 2, shopkeeper 3, nearby 4, type
        // 3 at 5, type 1 at 6), tab 6 is the category-1 page.
        main.selectTab(6);
        DynamicFragment life = page(main, "1");
        AppTestRule.waitFor(() -> life.getListDatas().size() == 20);
        life.onLoadMore(null);
        AppTestRule.waitFor(() -> life.getListDatas().size() == 22);
        assertEquals(Long.valueOf(3), life.getListDatas().get(21).getId());

        main.selectTab(2);
        DynamicFragment hot = page(main, "hot");
        AppTestRule.waitFor(() -> hot.getListDatas().size() == 20);
        // The four seeded posts come first in this order, ahead of the 21 inserted posts, which
        // all have hot 0.
        assertEquals(Arrays.asList(2L, 1L, 4L, 3L), ids(hot).subList(0, 4));
        hot.onLoadMore(null);
        // There are 4 seeded and 21 inserted posts, 25 in all. The second page must add the
        // remaining 5, and the set size proves none of them repeats.
        AppTestRule.waitFor(() -> hot.getListDatas().size() == 25);
        assertEquals(25, new HashSet<>(ids(hot)).size());

        // The nearby page needs location permission and a last known GPS position before its tab
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.93);
        here.setLongitude(116.45);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        main.selectTab(4);
        DynamicFragment nearby = page(main, "nearby");
        AppTestRule.waitFor(() -> nearby.getListDatas().size() == 3);
        // Only the seeded posts 3, 1 and 2 come back for this position, in this order; none of the
        // inserted posts appear.
        assertEquals(Arrays.asList(3L, 1L, 2L), ids(nearby));
    }

    @Test
    public void publishedPostAppearsFirstInNewAndAnEmptyOneIsRefused() throws Exception {
        MainFragment main = startHome();
        DynamicFragment fresh = page(main, "new");
        // The four seeded posts are the baseline that the published post is later added to.
        AppTestRule.waitFor(() -> fresh.getListDatas().size() == 4);

        main.mTopRightPlus.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_pop_item1).performClick();
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(SendDynamicActivity.class.getName(), send.getComponent().getClassName());
        // A long press opens the send screen just as the menu's first item does; the intent from
        // the menu is the one used below.
        main.mTopRightPlus.performLongClick();
        assertEquals(SendDynamicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        SendDynamicActivity sendActivity = Robolectric.buildActivity(SendDynamicActivity.class, send).setup().get();
        // Sending with neither text nor photo is refused on the device: no POST reaches the server
        // and the screen stays open.
        sendActivity.findViewById(R.id.tv_toolbar_right).performClick();
        assertFalse(app.server.requests().contains("POST api/v2/feeds"));
        assertFalse(sendActivity.isFinishing());

        // A real 4x4 JPEG in the cache directory gives the picker result a file that the send
        // screen can read and upload.
        File photo = new File(sendActivity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        sendActivity.findViewById(R.id.tv_add_photo).performClick();
        Intent pick = shadowOf(sendActivity).getNextStartedActivity();
        // The picker's result is fed back by hand, with the file's URI as its data.
        shadowOf(sendActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) sendActivity.findViewById(R.id.et_dynamic_content)).setText("今天天气不错");
        sendActivity.findViewById(R.id.tv_toolbar_right).performClick();
        AppTestRule.waitFor(sendActivity::isFinishing);
        // The new post takes id 5, one past the four seeded posts.
        JsonObject sent = app.server.store.require("feeds", 5, "");
        assertEquals("今天天气不错", sent.get("feed_content").getAsString());
        // The photo goes through the storage upload, and the saved post carries exactly one image.
        assertTrue(app.server.requests().contains("POST api/v2/storage/feed"));
        assertEquals(1, sent.getAsJsonArray("images").size());
        // The new page shows the post first without a manual refresh.
        assertEquals(Arrays.asList(5L, 4L, 3L, 2L, 1L), ids(fresh));
    }

    @Test
    public void commentsOpenInTheSheetAndUpdateTheCount() {
        MainFragment main = startHome();
        DynamicFragment fresh = page(main, "new");
        AppTestRule.waitFor(() -> fresh.getListDatas().size() == 4);
        RecyclerView list = fresh.getView().findViewById(R.id.swipe_target);
        // The list is in descending id order (4, 3, 2, 1), so row 3 is post 1, which starts with
        // one comment.
        row(list, 3).findViewById(R.id.tv_comment).performClick();

        // The comment sheet is hosted in HomeFragment's child manager under comment_content, not
        // inside the feed page.
        DynamicCommentFragment sheet = (DynamicCommentFragment) hostFragment().getChildFragmentManager().findFragmentById(R.id.comment_content);
        assertNotNull(sheet);
        RecyclerView comments = sheet.getView().findViewById(R.id.rv_comment);
        AppTestRule.waitFor(() -> comments.getAdapter().getItemCount() == 1);

        ((EditText) sheet.getView().findViewById(R.id.et_comment)).setText("我也想去");
        sheet.getView().findViewById(R.id.tv_send).performClick();
        AppTestRule.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // The server's counter for post 1 goes from 1 to 2.
        assertEquals(2, app.server.store.require("feeds", 1, "").get("feed_comment_count").getAsInt());
        // The page fetches post 1 again after the comment; waiting for that request lets the row
        // show the new count.
        AppTestRule.waitFor(() -> app.server.requests().contains("GET api/v2/feeds/1"));
        assertEquals(home.getString(R.string.dynamic_comment_count_format, 2),
                ((TextView) row(list, 3).findViewById(R.id.tv_comment)).getText().toString());

        // Back is taken by the open sheet first, so onBackPressed reports it as handled and the
        // sheet is then removed.
        assertTrue(hostFragment().onBackPressed());
        AppTestRule.waitFor(() -> !sheet.isAdded());
    }
}
