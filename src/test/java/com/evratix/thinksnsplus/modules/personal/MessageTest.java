/*
 * Opens the message screen from home's top-right button as user 1 and checks its three pages.
 * These are conversations with the newest first and an unread count, received comments, and a user
 * list whose follow button follows. `page` selects a tab and finds its list. `laidOut` forces a
 * fixed 1080x4000 layout so the RecyclerView creates row views, and `text` reads them through it.
 * Without a layout pass, `getChildAt` would find no rows.
 */
package com.evratix.thinksnsplus.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.message.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The message screen from the home tab's top bar: conversations, comments received, 达人.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Selects the tab first so its fragment has a created view, then takes that page's list
     * through the adapter's item at the same index.
     */
    private static RecyclerView page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        AppTestRule.waitFor(() -> true);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return laidOut(page.getView().findViewById(R.id.rv_message_list));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Lays the list out again before each read, so rows bound since the last layout are
        // children; `row` is a child index and reaches only laid-out rows.
        return ((TextView) laidOut(list).getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsNewestFirstCommentsAndDalmeRioToFollow() {
        app.loginAs(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_homt_top_right).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ViewPager pager = messages.findViewById(R.id.vp_fragment);

        RecyclerView conversations = page(pager, 0);
        AppTestRule.waitFor(() -> conversations.getAdapter().getItemCount() == 2);
        assertEquals("王五", text(conversations, 0, R.id.tv_name));
        assertEquals("1条未读", text(conversations, 0, R.id.tv_extra));
        assertEquals("有的，欢迎来店里看看", text(conversations, 1, R.id.tv_content));

        RecyclerView comments = page(pager, 1);
        AppTestRule.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("说得好", text(comments, 0, R.id.tv_content));

        RecyclerView users = page(pager, 2);
        AppTestRule.waitFor(() -> users.getAdapter().getItemCount() == 2);
        // The two users may come back in either order, so the row holding "王五" is found first and
        // the other row is 1 minus its index.
        int wangwu = "王五".equals(text(users, 0, R.id.tv_name)) ? 0 : 1;
        assertEquals("已关注", text(users, 1 - wangwu, R.id.tv_extra));
        assertEquals("+ 关注", text(users, wangwu, R.id.tv_extra));
        laidOut(users).getChildAt(wangwu).findViewById(R.id.tv_extra).performClick();
        AppTestRule.waitFor(() -> "已关注".equals(text(users, wangwu, R.id.tv_extra)));
        // Two follow rows after the click: the one behind the other user's "已关注" and the new one.
        assertEquals(2, app.server.store.rows("follows").size());
    }
}
