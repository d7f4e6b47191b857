/*
 * Tests the goods detail screen against the stub server. It covers display with rotating
 * recent-buyer tips, collecting, adding to the cart with an option and buying. It also covers the
 * menu actions of the owner, of other users and of the shop admin. Each test installs a test clock
 * for Rx before it runs and resets the Rx hooks after. `goods` rebuilds the bean the way a list
 * passes it. `open` clears orders so the buyers' tip has nothing to cycle, starts the screen and
 * waits for its detail request. Clicks and popup choices go through `ShopTestSupport`.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.clickPopupItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity;
import com.evratix.thinksnsplus.modules.report.ReportActivity;
import com.evratix.thinksnsplus.modules.shop.goods.order.GoodsOrderActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity;
import com.evratix.stubserver.UserApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void useTestClock() {
        ShopTestSupport.useTestClock();
    }

    @After
    public void resetClock() {
        // `RxJavaHooks.reset` removes every installed hook, so the test clock does not leak into
        // later tests.
        RxJavaHooks.reset();
    }

    /** Opens the goods as a goods list hands it over: the row the server gave, seller included. */
    private GoodsBean goods(long id) {
        // A deep copy, so adding the seller does not change the stored row.
        JsonObject row = app.server.store.table("commodities").get(id).deepCopy();
        row.add("user", UserApi.user(app.server.store, row.get("user_id").getAsLong()));
        return new Gson().fromJson(row, GoodsBean.class);
    }

    /** Opens goods whose buyers' tip stays still: its buyers are taken away first. */
    private GoodsDetailActivity open(long id) {
        // With no orders the tip has no buyers to turn through, so its endless updates do not
        // disturb later waits.
        app.server.store.table("orders").clear();
        Intent intent = new Intent().putExtra(GoodsDetailActivity.BUNDLE_DATA_GOODS, (Parcelable) goods(id));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The detail request for this id shows the screen asked the server for fresh goods data.
        AppTestRule.waitFor(() -> app.server.requests().contains("GET api/v2/mall/commodities/" + id));
        AppTestRule.waitFor(() -> true);
        return detail;
    }

    private String text(GoodsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsAndItsRecentBuyers() {
        app.loginAs(1);
        // the buyers' tip turns from one buyer to the next for ever: the server answers once the
        // screen is up, and the looper then runs a task at a time
        Intent intent = new Intent().putExtra(GoodsDetailActivity.BUNDLE_DATA_GOODS, (Parcelable) goods(1));
        GoodsDetailActivity detail;
        // The store's monitor is held for the whole setup, so server work that synchronizes on the
        // same store waits until the screen is built.
        synchronized (app.server.store) {
            detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        }
        // Stepped with `ShopTestSupport.runUntil` rather than `AppTestRule.waitFor`, since the tip
        // never settles.
        ShopTestSupport.runUntil(() -> text(detail, R.id.tv_goods_buy_tip).startsWith("王五"));
        assertEquals("有机大米 5kg", text(detail, R.id.tv_goods_name));
        assertEquals("李四", text(detail, R.id.tv_user_name));
        // Stops the tip container's animation at the end of the test.
        detail.findViewById(R.id.ll_goods_buy_tip).animate().cancel();
    }

    @Test
    public void collectsAndUncollects() {
        app.loginAs(1);
        GoodsDetailActivity detail = open(3);
        // the seller's stores come with the goods, with call and map
        AppTestRule.waitFor(() -> detail.findViewById(R.id.rl_store_list).getVisibility() == View.VISIBLE);
        app.settle();
        click(detail.findViewById(R.id.ll_collect));
        AppTestRule.waitFor(() -> text(detail, R.id.bt_collect).equals("已收藏"));
        // One like row after collecting, and none after clicking again.
        assertEquals(1, app.server.store.rows("commodity_likes").size());
        click(detail.findViewById(R.id.ll_collect));
        AppTestRule.waitFor(() -> text(detail, R.id.bt_collect).equals("收藏"));
        assertTrue(app.server.store.rows("commodity_likes").isEmpty());
    }

    @Test
    public void addToCartNeedsAnOptionWhereTheGoodsHasOptions() {
        app.loginAs(1);
        GoodsDetailActivity detail = open(1);
        // member goods: the second button adds to the cart after the buying notice
        assertEquals("加入购物车", text(detail, R.id.bt_buy_origin));
        click(detail.findViewById(R.id.bt_buy_origin));
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The first confirm passes the buying notice; the second confirms with no option chosen,
        // which must send no cart request and store no cart line.
        clickPopupItem("确定");
        clickPopupItem("确定");
        AppTestRule.waitFor(() -> true);
        assertFalse(app.server.requests().contains("POST api/v2/mall/shopping-carts"));
        assertTrue(app.server.store.rows("shopping_carts").isEmpty());

        // Choosing "5kg" and confirming adds one cart line with that option and quantity 1.
        clickPopupItem("5kg");
        clickPopupItem("确定");
        AppTestRule.waitFor(() -> app.server.store.rows("shopping_carts").size() == 1);
        JsonObject line = app.server.store.rows("shopping_carts").get(0);
        assertEquals("5kg", line.get("commodity_option").getAsString());
        assertEquals(1, line.get("quantity").getAsInt());
    }

    @Test
    public void buyOpensTheOrderScreen() {
        app.loginAs(1);
        GoodsDetailActivity detail = open(3);
        click(detail.findViewById(R.id.bt_buy));
        AppTestRule.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives the goods under "goods_data", with id 3.
        assertEquals(Long.valueOf(3), ((GoodsBean) order.getParcelableExtra("goods_data")).getId());
    }

    @Test
    public void theOwnerDeletesTheGoodsAndItShowsDeleted() {
        // As user 2 on goods 2 the menu offers edit and delete; edit only starts the send-goods
        // screen.
        app.loginAs(2);
        GoodsDetailActivity detail = open(2);
        click(detail.findViewById(R.id.iv_more));
        clickPopupItem("编辑");
        assertEquals(SendGoodsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.iv_more));
        clickPopupItem("删除");
        // The confirmation is clicked by its popup text, which is the question itself.
        clickPopupItem("确定删除此商品？");
        AppTestRule.waitFor(() -> app.server.store.table("commodities").get(2L).has("deleted_at"));
        // The screen shows its deleted overlay after the server row gets `deleted_at`.
        AppTestRule.waitFor(() -> detail.findViewById(R.id.fl_deleted).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDeletedGoodsShowsItsState() {
        // Marks goods 3 deleted in the store before opening, so the screen's own load shows the
        // deleted state.
        app.server.store.table("commodities").get(3L).addProperty("deleted_at", "2026-12-01 10:00:00");
        app.loginAs(1);
        GoodsDetailActivity detail = open(3);
        AppTestRule.waitFor(() -> detail.findViewById(R.id.fl_deleted).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.ll_collect));
        // Collecting deleted goods stores no like.
        assertTrue(app.server.store.rows("commodity_likes").isEmpty());
    }

    @Test
    public void othersReportTheGoods() {
        // As user 2 on goods 3 the menu offers report, which starts the report screen.
        app.loginAs(2);
        GoodsDetailActivity detail = open(3);
        click(detail.findViewById(R.id.iv_more));
        clickPopupItem("举报");
        assertEquals(ReportActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShopAdminTopsGoods() {
        // As user 3 the menu offers a site-wide top; choosing it sets `topped_at` on the goods
        // row.
        app.loginAs(3);
        GoodsDetailActivity detail = open(2);
        click(detail.findViewById(R.id.iv_more));
        clickPopupItem("全站置顶");
        AppTestRule.waitFor(() -> app.server.store.table("commodities").get(2L).has("topped_at"));
    }
}
