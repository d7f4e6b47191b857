/*
 * Shows GoodsListFragment in several modes and checks what it lists and what its rows show. Each
 * test logs in as user 1 and adds the fragment to a plain FragmentActivity through show. Tests
 * change the server store first (more goods, a like, a buy condition) and then wait for the
 * fragment's data or rows. The search case builds SearchGoodsContainerActivity and uses the list
 * fragment it holds. As in the other shop tests, the test clock is installed before each test and
 * the RxJava hooks are reset after.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment;
import com.evratix.thinksnsplus.modules.shop.goods.search.SearchGoodsContainerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Bare host activity: the fragment under test is added to its content view, and its started
     * activities are read from its shadow.
     */
    private FragmentActivity host;

    @Before
    public void login() {
        ShopTestSupport.useTestClock();
        app.loginAs(1);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    private GoodsListFragment show(GoodsListFragment list) {
        // commitNow makes the fragment's view exist when show returns, which onLoadMore's getView
        // lookup relies on.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    private static List<String> titles(GoodsListFragment list) {
        List<String> titles = new ArrayList<>();
        for (GoodsBean g : list.getListDatas()) {
            titles.add(g.getTitle());
        }
        return titles;
    }

    @Test
    public void aUsersGoodsPageByPagesWithPricesInTheSitesPoints() {
        // Twenty-four copies of commodity 3 titled "保温杯 0" to "保温杯 23"; with the original the list
        // has 25 goods.
        for (int i = 0; i < 24; i++) {
            JsonObject goods = app.server.store.table("commodities").get(3L).deepCopy();
            // Without its id the copy is not inserted under commodity 3's key.
            goods.remove("id");
            goods.addProperty("title", "保温杯 " + i);
            app.server.store.insert("commodities", goods);
        }
        GoodsListFragment list = show(GoodsListFragment.Companion.newInstance(null, GoodsListFragment.TYPE_USER, 3L));
        // The first page holds 20 of the 25 goods.
        AppTestRule.waitFor(() -> list.getListDatas().size() == 20);
        RecyclerView rows = host.findViewById(R.id.swipe_target);
        View row = rowWithText(rows, "保温杯 23");
        // A price of 89.00 is shown beside 8900 points, a factor of 100 between the two texts.
        assertEquals("¥89.00", ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString());
        assertEquals("8900积分", ((TextView) row.findViewById(R.id.tv_goods_currency)).getText().toString());

        // The load-more callback is called directly with the refresh layout instead of scrolling.
        list.onLoadMore(list.getView().findViewById(R.id.refreshlayout));
        // 20 + 5 = 25: the second page brings the rest, and the original "保温杯" ends last, at index
        // 24.
        AppTestRule.waitFor(() -> list.getListDatas().size() == 25);
        assertEquals("保温杯", titles(list).get(24));
    }

    @Test
    public void collectedOnlyAndKeywordSearch() {
        JsonObject like = new JsonObject();
        like.addProperty("user_id", 1);
        like.addProperty("commodity_id", 2);
        app.server.store.insert("commodity_likes", like);
        GoodsListFragment collected = show(GoodsListFragment.Companion.newInstance(null, GoodsListFragment.TYPE_ONLY, null));
        // The fragment is marked visible only once its presenter exists; the test then waits for
        // the liked commodity alone.
        AppTestRule.waitFor(() -> collected.mGoodsListPresenter != null);
        collected.setUserVisibleHint(true);
        AppTestRule.waitFor(() -> titles(collected).equals(List.of("手工皂")));

        SearchGoodsContainerActivity search = Robolectric.buildActivity(SearchGoodsContainerActivity.class).setup().get();
        GoodsListFragment found = (GoodsListFragment) search.getSupportFragmentManager().findFragmentById(R.id.fl_goods_list);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("大米");
        AppTestRule.waitFor(() -> found.mGoodsListPresenter != null);
        // The search action on the box runs the search with the text set just before.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestRule.waitFor(() -> titles(found).equals(List.of("有机大米 5kg")));
    }

    @Test
    public void theBuyConditionButtonOpensWhereTheConditionIsMet() {
        JsonObject conditions = new JsonObject();
        conditions.addProperty("checkin", 3);
        // get hands back the stored row, so the condition is added to commodity 3 in place before
        // the list loads it.
        app.server.store.table("commodities").get(3L).add("buy_conditions", conditions);
        GoodsListFragment list = show(GoodsListFragment.Companion.newInstance(null, GoodsListFragment.TYPE_USER, 3L));
        AppTestRule.waitFor(() -> list.getListDatas().size() == 1);
        View row = rowWithText(host.findViewById(R.id.swipe_target), "保温杯");
        click(row.findViewById(R.id.tv_goods_condition));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The condition button opens the home screen with PAGE_MINE chosen; -1 is only the default
        // if the extra is missing.
        assertEquals(HomeFragment.PAGE_MINE, next.getIntExtra(HomeFragment.BUNDLE_CHOOSE_HOME_TAB, -1));
    }
}
