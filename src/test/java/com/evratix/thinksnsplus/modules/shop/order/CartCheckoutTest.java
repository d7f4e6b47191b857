/*
 * Drives checkout from the shopping cart against the stub server. Two cart rows are seeded and
 * both are ticked, then the order screen totals them. Raising one quantity there is written back
 * to the cart. Buying turns the lines into orders that share one trade number, and a pay notice
 * plus the stubbed WeChat answer then mark them paid. setUp empties the orders table so row counts
 * start from zero, and tearDown restores the Rx hooks and the stubbed pay answer for later tests.
 */
package com.evratix.thinksnsplus.modules.shop.order;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.popupShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.stubserver.OrderApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void setUp() {
        ShopTestSupport.useTestClock();
        OrderTestSupport.loadConfig(app);
        // Needed because the test later waits for exactly two order rows; rows left from another
        // test would break that count.
        app.server.store.table("orders").clear();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        WXAPIFactory.setAnswerPaidForTests(false);
    }

    /**
     * Seeds a cart row owned by user 1, the user the test logs in as. A null option is stored as a
     * JSON null, because Gson's addProperty with a null string adds JsonNull.
     */
    private void cartLine(long goodsId, String option, int quantity) {
        JsonObject line = new JsonObject();
        line.addProperty("user_id", 1);
        line.addProperty("commodity_id", goodsId);
        line.addProperty("commodity_option", option);
        line.addProperty("quantity", quantity);
        app.server.store.insert("shopping_carts", line);
    }

    @Test
    public void theChosenLinesBecomeOneOrderPaidAtOnce() throws Exception {
        cartLine(1, "5kg", 1);
        cartLine(2, null, 2);
        app.loginAs(1);
        // Makes the stubbed WeChat report a successful payment; tearDown turns it back off.
        WXAPIFactory.setAnswerPaidForTests(true);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView lines = cart.findViewById(R.id.rv_goods);
        // The cart loads its rows asynchronously, so both must be present before rows are looked
        // up by their text.
        AppTestRule.waitFor(() -> lines.getAdapter().getItemCount() == 2);
        click(rowWithText(lines, "有机大米 5kg").findViewById(R.id.check_goods));
        click(rowWithText(lines, "手工皂").findViewById(R.id.check_goods));
        click(cart.findViewById(R.id.bt_sure));
        // Robolectric records the started intent without launching anything, so the order screen
        // is built by hand from that intent.
        Intent intent = shadowOf(cart).getNextStartedActivity();
        ShoppingCartOrderActivity order = Robolectric.buildActivity(ShoppingCartOrderActivity.class, intent).setup().get();
        AppTestRule.waitFor(() -> ((TextView) order.findViewById(R.id.tv_address)).getText().length() > 0);
        // 59.90 + 8.00 freight + 2 x 19.90
        AppTestRule.waitFor(() -> "¥107.70".equals(((TextView) order.findViewById(R.id.tv_final_price)).getText().toString()));

        // one more bag of rice, saved in the cart
        click(rowWithText(order.findViewById(R.id.rv_goods), "有机大米 5kg").findViewById(R.id.iv_num_add));
        // Worked total after the change: 2 × 59.90 + 8.00 + 2 × 19.90 = 119.80 + 8.00 + 39.80 =
        // 167.60, with the freight counted once.
        AppTestRule.waitFor(() -> "¥167.60".equals(((TextView) order.findViewById(R.id.tv_final_price)).getText().toString()));
        // Row 0 is the rice line because it was inserted first; the screen has saved the new
        // quantity to the server's cart.
        assertEquals(2, app.server.store.rows("shopping_carts").get(0).get("quantity").getAsInt());

        click(order.findViewById(R.id.bt_buy));
        AppTestRule.waitFor(() -> app.server.store.rows("orders").size() == 2);
        List<JsonObject> orders = app.server.store.rows("orders");
        // Every line of the checkout carries the same trade_no, so a single payment covers the
        // whole order.
        assertEquals(orders.get(0).get("trade_no").getAsString(), orders.get(1).get("trade_no").getAsString());
        assertTrue(app.server.store.rows("shopping_carts").isEmpty());
        // The notice carries the same sum the screen showed, 167.60.
        app.notifyPaid("api/v2/mall/pay/notify", orders.get(0).get("trade_no").getAsString(), "167.60");
        OrderTestSupport.wechatAnswers();
        AppTestRule.waitFor(() -> popupShows("支付成功"));
        assertEquals(OrderApi.PAID, orders.get(0).get("status").getAsInt());
        assertEquals(OrderApi.PAID, orders.get(1).get("status").getAsInt());
    }
}
