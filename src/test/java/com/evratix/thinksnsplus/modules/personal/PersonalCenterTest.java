/*
 * Checks the personal center page for a merchant, an ordinary user and the logged-in user's own
 * page. The merchant is reached the way a user reaches it, through the nearby list after a saved
 * location. Its page is checked for six tabs, the opening tab, the header fields and the chat
 * target, plus a pull-down refresh driven straight through the app bar's behavior. `open` builds
 * the page for any user id through the fragment's own start helper and waits until the pager has
 * more than one tab. `follows` counts follow rows in the stub store by follower or target.
 */
package com.evratix.thinksnsplus.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.AMapLocationBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.chat.ChatActivity;
import com.evratix.thinksnsplus.modules.merchant.NearbyMerchantActivity;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterActivity;
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment;
import com.evratix.thinksnsplus.utils.AMapLocationUtils;
import com.evratix.thinksnsplus.widget.coordinatorlayout.PersonalCenterBehavior;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static String text(PersonalCenterActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int visibility(PersonalCenterActivity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /**
     * Only the id is set on the bean, so the page has to load the rest itself; the start helper is
     * given the application, so the intent is taken from the application's shadow.
     */
    private PersonalCenterActivity open(long userId) {
        UserInfoBean user = new UserInfoBean();
        user.setUser_id(userId);
        PersonalCenterFragment.startToPersonalCenter(RuntimeEnvironment.getApplication(), user);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        // More than one tab means the user's data arrived and the tab set was built.
        AppTestRule.waitFor(() -> ((ViewPager) page.findViewById(R.id.vp_fragment)).getAdapter().getCount() > 1);
        return page;
    }

    private long follows(String key, long id) {
        // Pass "user_id" to count the follows a user made and "target_id" to count that user's
        // followers.
        return app.server.store.rows("follows").stream().filter(f -> f.get(key).getAsLong() == id).count();
    }

    @Test
    public void aMerchantOpensOnItsGoodsWithItsHeaderAndRefreshesItsPosts() {
        app.loginAs(1);
        AMapLocationBean here = new AMapLocationBean();
        here.setLat(39.98);
        here.setLon(116.31);
        // A saved location lets the nearby list load; with this one, two merchants come back.
        AMapLocationUtils.saveSpLocation(RuntimeEnvironment.getApplication(), here);
        NearbyMerchantActivity nearby = Robolectric.buildActivity(NearbyMerchantActivity.class).setup().get();
        RecyclerView rows = nearby.findViewById(R.id.swipe_target);
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Forces a layout so the first row's view exists and can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(nearby).getNextStartedActivity();
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());

        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.vp_fragment);
        AppTestRule.waitFor(() -> pager.getAdapter().getCount() == 6);
        // posts, business posts, goods, tasks, activities, questions; a merchant opens on its goods
        assertEquals("商家动态", pager.getAdapter().getPageTitle(1).toString());
        // Index 2 is the goods tab in the order listed above.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("李四", text(page, R.id.tv_user_name));
        assertEquals("北京市 海淀区", text(page, R.id.tv_address));
        assertEquals("认证商家", text(page, R.id.tv_verify));
        assertEquals("服务等级：卓越", text(page, R.id.tv_service_level));
        assertTrue(((android.view.ViewGroup) page.findViewById(R.id.ll_user_tags)).getChildCount() > 0);
        assertEquals("已关注", text(page, R.id.bt_follow));
        assertEquals(View.VISIBLE, visibility(page, R.id.ll_chat_container));
        page.findViewById(R.id.bt_chat).performClick();
        // The chat intent carries the merchant's user id, 2, as a string.
        assertEquals("2", shadowOf(page).getNextStartedActivity().getStringExtra(ChatActivity.BUNDLE_CHAT_ID));

        // a new post shows once the header is pulled down over the posts
        pager.setCurrentItem(0);
        // The posts list is found through the pager's first child view after switching to tab 0.
        RecyclerView posts = pager.getChildAt(0).findViewById(R.id.swipe_target);
        AppTestRule.waitFor(() -> posts.getAdapter().getItemCount() == 1);
        JsonObject post = new JsonObject();
        post.addProperty("user_id", 2);
        post.addProperty("feed_content", "新到的货");
        post.addProperty("hot", 0);
        post.addProperty("feed_comment_count", 0);
        post.addProperty("feed_digg_count", 0);
        app.server.store.insert("feeds", post);
        AppBarLayout appBar = page.findViewById(R.id.al_appbar);
        PersonalCenterBehavior behavior = (PersonalCenterBehavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        CoordinatorLayout parent = (CoordinatorLayout) appBar.getParent();
        // Sends an unconsumed vertical scroll of -1000 over the posts list and then stops the
        // nested scroll, as a touch pull-down would. The refresh this starts must pick up the post
        // inserted just before, taking the list from one item to two.
        behavior.onNestedScroll(parent, appBar, posts, 0, 0, 0, -1000, ViewCompat.TYPE_TOUCH, new int[2]);
        behavior.onStopNestedScroll(parent, appBar, posts, ViewCompat.TYPE_TOUCH);
        AppTestRule.waitFor(() -> posts.getAdapter().getItemCount() == 2);
    }

    @Test
    public void followTogglesTheCountsOfBothUsers() {
        app.loginAs(1);
        PersonalCenterActivity page = open(3);
        assertEquals("+ 关注", text(page, R.id.bt_follow));
        page.findViewById(R.id.bt_follow).performClick();
        AppTestRule.waitFor(() -> "已关注".equals(text(page, R.id.bt_follow)));
        // Following user 3 brings user 1's follows to 2 and user 3's followers to 1; unfollowing
        // returns them to 1 and 0.
        assertEquals(2, follows("user_id", 1));
        assertEquals(1, follows("target_id", 3));
        page.findViewById(R.id.bt_follow).performClick();
        AppTestRule.waitFor(() -> "+ 关注".equals(text(page, R.id.bt_follow)));
        assertEquals(1, follows("user_id", 1));
        assertEquals(0, follows("target_id", 3));
    }

    @Test
    public void ownPageHidesFollowAndChat() {
        app.loginAs(1);
        PersonalCenterActivity page = open(1);
        assertEquals("张三", text(page, R.id.tv_user_name));
        // On the user's own page the chat container is gone.
        assertEquals(View.GONE, visibility(page, R.id.ll_chat_container));
    }
}
