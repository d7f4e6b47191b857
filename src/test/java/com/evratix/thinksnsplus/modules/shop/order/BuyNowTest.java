/*
 * Places orders from GoodsOrderActivity, opened as the goods detail's buy button opens it. setUp
 * clears the orders table, so orders().get(0) is always the order the test made, and it loads the
 * shop configuration through OrderTestSupport. Tests fill the screen, press buy, and let
 * OrderTestSupport play WeChat's answer. They then check the popup text and the order, stock,
 * wallet and points rows on the server. tearDown resets the RxJava hooks and sets the WeChat paid
 * answer back to false, so a paid answer from one test does not reach the next.
 */
package com.evratix.thinksnsplus.modules.shop.order;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.goods;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.popupShows;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.score;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.stubserver.OrderApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.thinksnsplus.modules.shop.goods.order.GoodsOrderActivity;
import com.evratix.thinksnsplus.modules.wallet.scanpay.ScanToPayActivity;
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
public class BuyNowTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void setUp() {
        ShopTestSupport.useTestClock();
        // With no earlier orders, each assertion on orders() sees only the rows this test created.
        app.server.store.table("orders").clear();
        OrderTestSupport.loadConfig(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        // The paid answer is a static setting; false is what anUnpaidAnswerLeavesTheOrderUnpaid
        // relies on.
        WXAPIFactory.setAnswerPaidForTests(false);
    }

    /** The order screen as the goods detail's buy button opens it. */
    private GoodsOrderActivity open(long goodsId) {
        // The goods are parcelled from the server's row for goodsId.
        Intent intent = new Intent().putExtra("goods_data", (Parcelable) goods(app, goodsId)).putExtra("is_origin", false);
        GoodsOrderActivity order = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
        AppTestRule.waitFor(() -> true);
        return order;
    }

    private List<JsonObject> orders() {
        return app.server.store.rows("orders");
    }

    @Test
    public void buyNowWithDeliveryPaysTheRestThroughWechat() throws Exception {
        app.loginAs(1);
        WXAPIFactory.setAnswerPaidForTests(true);
        GoodsOrderActivity order = open(1);
        AppTestRule.waitFor(() -> ((TextView) order.findViewById(R.id.tv_address)).getText().toString().contains("望京街道"));
        // member goods: 59.90 and 8.00 freight, option 5kg preselected
        AppTestRule.waitFor(() -> "¥67.90".equals(((TextView) order.findViewById(R.id.tv_final_price)).getText().toString()));
        ((EditText) order.findViewById(R.id.tv_goods_num)).setText("2");
        click(order.findViewById(R.id.bt_buy));
        AppTestRule.waitFor(() -> !orders().isEmpty());
        JsonObject row = orders().get(0);
        assertEquals(2, row.get("quantity").getAsInt());
        assertEquals("5kg", row.get("commodity_option").getAsString());
        // Amounts are in hundredths: 2 × 5990 + 800 = 12780, i.e. 127.80, the sum notified below.
        assertEquals(5990 * 2 + 800, row.get("pay_amount").getAsLong());
        assertEquals(1, row.get("address").getAsJsonObject().get("id").getAsInt());
        // the payment service tells the server, WeChat answers the app: the order is paid, the
        // stock and the seller's balance change
        app.notifyPaid("api/v2/mall/pay/notify", row.get("trade_no").getAsString(), "127.80");
        // The server is told first and WeChat answers the app second; the popup is awaited only
        // after both.
        OrderTestSupport.wechatAnswers();
        AppTestRule.waitFor(() -> popupShows("支付成功"));
        assertEquals(OrderApi.PAID, orders().get(0).get("status").getAsInt());
        JsonObject option = app.server.store.table("commodities").get(1L).getAsJsonArray("sku").get(0).getAsJsonObject();
        // The option's stock of 10 less the 2 bought leaves 8.
        assertEquals(8, option.get("inventory").getAsInt());
        // User 2 receives the whole 12780 in their wallet balance.
        assertEquals(5990 * 2 + 800, app.server.store.table("users").get(2L).getAsJsonObject("wallet").get("balance").getAsLong());
    }

    @Test
    public void theChannelChosenWhenBuyingIsPreselectedWhenPayingAMerchant() {
        app.loginAs(1);
        GoodsOrderActivity order = open(1);
        AppTestRule.waitFor(() -> "¥67.90".equals(((TextView) order.findViewById(R.id.tv_final_price)).getText().toString()));
        click(order.findViewById(R.id.ll_alipay));
        Intent toPay = new Intent().putExtra("bundle_data_user_id", 2L);
        ScanToPayActivity pay = Robolectric.buildActivity(ScanToPayActivity.class, toPay).setup().get();
        // The channel tapped on the order screen is still checked on a different screen.
        assertTrue(((CheckedTextView) pay.findViewById(R.id.tv_alipay)).isChecked());
    }

    @Test
    public void anUnpaidAnswerLeavesTheOrderUnpaid() {
        app.loginAs(1);
        GoodsOrderActivity order = open(2);
        // the quantity starts at the goods' minimum, 2
        assertEquals("2", ((EditText) order.findViewById(R.id.tv_goods_num)).getText().toString());
        // score goods: 2 x (9.90 + 500 points), the points taken off leave 19.80 to pay
        AppTestRule.waitFor(() -> "¥19.80".equals(((TextView) order.findViewById(R.id.tv_final_price)).getText().toString()));
        // Score goods are bought with bt_sure instead of bt_buy.
        click(order.findViewById(R.id.bt_sure));
        // setAnswerPaidForTests was left false, so WeChat answers unpaid.
        OrderTestSupport.wechatAnswers();
        AppTestRule.waitFor(() -> popupShows("支付失败"));
        assertEquals(OrderApi.UNPAID, orders().get(0).get("status").getAsInt());
        // The points part is 2 × 500 = 1000, kept on the order as pay_balance.
        assertEquals(1000, orders().get(0).get("pay_balance").getAsLong());
        // User 1's score still reads 5000 after the unpaid answer.
        assertEquals(5000, score(app, 1));
    }

    @Test
    public void anOrderIsRefusedWithoutAnAddressOverTheStockOrBeyondTheScore() {
        // Cleared before login, so the order screen finds no address.
        app.server.store.table("addresses").clear();
        app.loginAs(1);
        GoodsOrderActivity order = open(1);
        // The address request is awaited before checking that the add-address entry is shown.
        AppTestRule.waitFor(() -> app.server.requests().contains("GET api/v2/mall/addresses"));
        assertTrue(order.findViewById(R.id.tv_add_address).isShown());
        click(order.findViewById(R.id.bt_buy));
        assertTrue(popupShows("请设置收货地址"));

        // pickup needs no address, but 11 is over the option's stock of 10
        click(order.findViewById(R.id.rb_pick_up_store));
        ((EditText) order.findViewById(R.id.tv_goods_num)).setText("11");
        click(order.findViewById(R.id.bt_buy));
        assertTrue(popupShows("库存不足"));
        // Neither refusal reached the server: no order row exists.
        assertTrue(orders().isEmpty());
    }

    @Test
    public void pointsGoneOnTheServerShowTheInsufficientPopup() {
        app.loginAs(1);
        // 100 points is below the 2 × 500 = 1000 these goods need, and it is changed only in the
        // server's user row.
        app.server.store.table("users").get(1L).getAsJsonObject("currency").addProperty("sum", 100);
        GoodsOrderActivity order = open(2);
        AppTestRule.waitFor(() -> ((TextView) order.findViewById(R.id.tv_address)).getText().length() > 0);
        click(order.findViewById(R.id.bt_sure));
        AppTestRule.waitFor(() -> popupShows("积分不足"));
        // The refused order leaves the orders table empty.
        assertTrue(orders().isEmpty());
    }
}
