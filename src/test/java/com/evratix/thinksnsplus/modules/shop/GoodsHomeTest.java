/*
 * Drives the goods tab of the home screen under Robolectric against the data in the app rule's
 * server store. openGoodsTab logs in as user 1 and adds one cart line. It then opens HomeActivity
 * on the goods tab and pulls the GoodsHomeFragment out of the home fragment's children, waiting
 * for its three unfiltered goods. The tests click categories, brands, toolbar buttons and list
 * rows, then check the listed titles, badges, banners and the activities started. Each test swaps
 * RxJava's computation scheduler for ShopTestSupport's clock first and resets the hooks after.
 */
package com.evratix.thinksnsplus.modules.shop;

import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.shop.goods.home.GoodsHomeFragment;
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListActivity;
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
public class GoodsHomeTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Set in openGoodsTab and shared by every test: the home activity for finding views and
     * starting activities, the fragment for reading the listed goods.
     */
    private HomeActivity home;
    private GoodsHomeFragment goods;

    @Before
    public void openGoodsTab() {
        // Installed before the activity is built, so the computation scheduler is
        // ShopTestSupport.CLOCK, which click() moves two seconds per click to pass the click
        // throttle.
        ShopTestSupport.useTestClock();
        app.loginAs(1);
        // One unit of commodity 3 in user 1's cart, which is why the basket badge is expected to
        // read "1".
        JsonObject line = new JsonObject();
        line.addProperty("user_id", 1);
        line.addProperty("commodity_id", 3);
        line.addProperty("quantity", 1);
        app.server.store.insert("shopping_carts", line);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra(HomeFragment.BUNDLE_CHOOSE_HOME_TAB, HomeFragment.PAGE_GOODS)).setup().get();
        // The home fragment is taken as the first fragment of the activity's manager, and the
        // goods fragment by the tag "home_tab_" plus the tab index, so both lookups follow how the
        // home screen adds them.
        HomeFragment host = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        goods = (GoodsHomeFragment) host.getChildFragmentManager().findFragmentByTag("home_tab_" + HomeFragment.PAGE_GOODS);
        // Three is the unfiltered count; the first test waits for it again after going back to
        // "推荐".
        AppTestRule.waitFor(() -> goods.getListDatas().size() == 3);
    }

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    /**
     * Titles in list order, so a filter's result can be compared whole with List.of.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (GoodsBean g : goods.getListDatas()) {
            titles.add(g.getTitle());
        }
        return titles;
    }

    @Test
    public void showsCategoriesCartCountAndFiltersGoodsByCategory() {
        RecyclerView categories = home.findViewById(R.id.rv_goods_home_classify);
        AppTestRule.waitFor(() -> categories.getAdapter().getItemCount() == 5);
        AppTestRule.waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.badge_basket)).getText().toString()));
        // the shop's adverts take the header's picture place
        AppTestRule.waitFor(() -> home.findViewById(R.id.banner_home_top).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.iv_goods_home_header_bg).getVisibility());

        // rowWithText lays the list out before searching and throws AssertionError if no visible
        // row reads the text, so a missing category fails here.
        click(rowWithText(categories, "日用"));
        AppTestRule.waitFor(() -> titles().equals(List.of("手工皂")));

        click(rowWithText(categories, "推荐"));
        AppTestRule.waitFor(() -> goods.getListDatas().size() == 3);
    }

    @Test
    public void brandsWithMoreOpenTheBrandListAndTheChosenBrandFiltersGoods() {
        RecyclerView brands = home.findViewById(R.id.rv_goods_home_brand);
        AppTestRule.waitFor(() -> brands.getAdapter().getItemCount() == 18);
        click(home.findViewById(R.id.tv_home_tab_brand));
        // the first brand is chosen on the brand tab: only its goods
        AppTestRule.waitFor(() -> titles().equals(List.of("有机大米 5kg")));

        // The started intent is only recorded by the shadow; the test builds the brand list from
        // it itself so the list gets the same extras.
        click(rowWithText(brands, "更多"));
        Intent toBrands = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsBrandListActivity.class.getName(), toBrands.getComponent().getClassName());
        GoodsBrandListActivity list = Robolectric.buildActivity(GoodsBrandListActivity.class, toBrands).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 18);
        click(rowWithText(rows, "山野"));
        // Picking a brand finishes the list, leaving its answer in the result intent.
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();

        // The two activities are built separately, so the result is handed to the fragment by
        // hand, with request code 1021 and RESULT_OK.
        goods.onActivityResult(1021, Activity.RESULT_OK, result);
        assertEquals("山野", ((TextView) home.findViewById(R.id.tv_brand_tip_name)).getText().toString());
        AppTestRule.waitFor(() -> titles().equals(List.of("保温杯")));
        assertEquals(3, ((BrandBean) result.getParcelableExtra(GoodsBrandListActivity.BUNDLE_BRAND)).getId());
    }

    @Test
    public void toolbarOpensCartSearchAndNearbyMerchants() {
        // getNextStartedActivity takes each started intent off the shadow's queue, so every
        // assertion sees the activity the click just before it started.
        click(home.findViewById(R.id.iv_basket));
        assertEquals("com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.iv_search));
        assertEquals("com.evratix.thinksnsplus.modules.shop.goods.search.SearchGoodsContainerActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(R.id.tv_nearby_business));
        assertEquals("com.evratix.thinksnsplus.modules.merchant.NearbyMerchantActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberGoodsShowTheCardNamesTheStartLoaded() {
        // no buyers: their tip would turn for ever
        app.server.store.table("orders").clear();
        // The row is searched in the goods list of the home screen, and the intent it starts opens
        // the detail screen.
        click(ShopTestSupport.rowWithText(home.findViewById(R.id.swipe_target), "有机大米 5kg"));
        Intent next = shadowOf(home).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        AppTestRule.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_member_low_tip)).getText().toString().contains("银卡会员"));
    }
}
