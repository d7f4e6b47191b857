/*
 * Exercises the order detail screen from both sides of a paid order: user 2 as seller and user 1
 * as buyer. Each side opens the screen from an intent that carries the order parcel and a sale
 * flag, as the order lists do. One test takes a delivered order from tracking entry to shipped,
 * then to received, and then to commented through a text post. Another checks that the server
 * refuses a receipt confirmation before shipping. A third has the seller redeem a pickup code,
 * where a wrong code leaves the order paid. Order status is read straight from the stub store.
 */
package com.evratix.thinksnsplus.modules.shop.order;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.clickPopupItem;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.order;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.paidOrder;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evratix.stubserver.OrderApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.order.express.ExpressInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void setUp() {
        ShopTestSupport.useTestClock();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** The detail as the order lists open it. */
    private OrderDetailActivity open(long orderId, boolean sale) {
        // The parcel is rebuilt from the server row on every call, so a screen opened later sees
        // the status that earlier steps left.
        Intent intent = new Intent().putExtra("bundle_data_order", (Parcelable) order(app, orderId)).putExtra("bundle_is_sale_order", sale);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        AppTestRule.waitFor(() -> true);
        return detail;
    }

    @Test
    public void theSellerEntersTrackingAndTheBuyerConfirmsReceipt() {
        // Pick type 1 is a delivered order, so the seller is offered express entry rather than a
        // pickup code.
        long id = paidOrder(app, 1).get("id").getAsLong();
        app.loginAs(2);
        OrderDetailActivity seller = open(id, true);
        assertEquals("填写快递信息", ((TextView) seller.findViewById(R.id.tv_input_express)).getText().toString());
        click(seller.findViewById(R.id.tv_input_express));
        // The intent is read from the application's shadow, which is where this screen's start is
        // recorded.
        Intent input = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpressInputActivity.class.getName(), input.getComponent().getClassName());
        ExpressInputActivity express = Robolectric.buildActivity(ExpressInputActivity.class, input).setup().get();
        ((EditText) express.findViewById(R.id.et_express_number)).setText("SF1001");
        click(express.findViewById(R.id.tv_toolbar_right));
        // Saving the tracking number moves the order to SHIPPED on the server; the stored express
        // row is checked next.
        AppTestRule.waitFor(() -> status(app, id) == OrderApi.SHIPPED);
        assertEquals("SF1001", app.server.store.rows("expresses").get(0).get("number").getAsString());
        // the detail hears of the new express and offers to add another
        AppTestRule.waitFor(() -> "添加快递信息".equals(((TextView) seller.findViewById(R.id.tv_input_express)).getText().toString()));

        // Switches to the buyer. The detail opened next is built from the now-shipped row.
        app.loginAs(1);
        OrderDetailActivity buyer = open(id, false);
        // The buyer's detail fetches the order's expresses, and only after that fetch is the
        // confirm-receipt text checked.
        AppTestRule.waitFor(() -> app.server.requests().contains("GET api/v2/mall/orders/" + id + "/expresses"));
        TextView comment = buyer.findViewById(R.id.tv_comment);
        assertEquals("确认收货", comment.getText().toString());
        click(comment);
        // The tap only opens a popup; choosing the item there is what sends the confirmation.
        clickPopupItem("确认收货");
        AppTestRule.waitFor(() -> status(app, id) == OrderApi.RECEIVED);
        // The same view is reused, and its text switches to the comment action once the order is
        // received.
        AppTestRule.waitFor(() -> "商品点评".equals(comment.getText().toString()));

        // the comment: not commented yet on the server, a text post about the goods of this order
        click(comment);
        // Tapping comment refetches the order to check whether it has been commented before the
        // post types are offered.
        AppTestRule.waitFor(() -> app.server.requests().contains("GET api/v2/mall/orders/" + id));
        AppTestRule.waitFor(() -> OrderTestSupport.popupShows("发文字动态"));
        clickPopupItem("发文字动态");
        Intent post = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendDynamicActivity.class.getName(), post.getComponent().getClassName());
        SendDynamicDataBean data = post.getParcelableExtra("send_dynamic_data");
        // The post data carries this order's id, which is how the sent post is tied back to the
        // order.
        assertEquals(Long.valueOf(id), data.getGoodsBean().getMall_order_id());
        // sent, the post marks the order commented
        SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class, post).setup().get();
        ((EditText) send.findViewById(R.id.et_dynamic_content)).setText("很好用");
        send.findViewById(R.id.tv_toolbar_right).performClick();
        // paidOrder starts comment_id at 0, so a positive value means the server linked the post
        // to the order.
        AppTestRule.waitFor(() -> order(app, id).getComment_id() > 0);
    }

    @Test
    public void receiptIsConfirmedOnlyAfterShipping() {
        long id = paidOrder(app, 1).get("id").getAsLong();
        app.loginAs(1);
        try {
            // Calls the shop client directly, with no screen. toBlocking().first() makes the
            // RxJava 1 call synchronous, so the server's refusal surfaces here as an
            // HttpException.
            AppApplication.AppComponentHolder.getAppComponent().serviceManager().getShopClient().orderConfirm(id).toBlocking().first();
            fail("confirmed before shipping");
        } catch (HttpException e) {
            assertEquals(422, e.code());
        }
        // The refused call must not touch the order, which is still in the paid status that
        // paidOrder gives it.
        assertEquals(OrderApi.PAID, status(app, id));
    }

    @Test
    public void theSellerChecksThePickupCodeAndAWrongOneIsRefused() {
        // Pick type 2 makes paidOrder store the pickup code 246810.
        long id = paidOrder(app, 2).get("id").getAsLong();
        app.loginAs(2);
        OrderDetailActivity seller = open(id, true);
        assertEquals("核销取件码", ((TextView) seller.findViewById(R.id.tv_action)).getText().toString());
        // 111111 differs from the stored code. The request is still sent, as the next wait shows,
        // but the order stays paid.
        enterCode(seller, "111111");
        AppTestRule.waitFor(() -> app.server.requests().contains("POST api/v2/mall/orders/" + id + "/pick"));
        assertEquals(OrderApi.PAID, status(app, id));
        // The stored code completes pickup and moves the order straight to RECEIVED.
        enterCode(seller, "246810");
        AppTestRule.waitFor(() -> status(app, id) == OrderApi.RECEIVED);
    }

    private void enterCode(OrderDetailActivity seller, String code) {
        click(seller.findViewById(R.id.tv_action));
        // The dialog sits in the child fragment manager of the first hosted fragment under this
        // tag. requireView throws if the dialog has no view yet.
        DialogFragment dialog = (DialogFragment) seller.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("pickup_code_dialog");
        View view = dialog.requireView();
        // Checks that the code field is on screen before typing into it, so the test fails here
        // rather than at a later step.
        assertTrue(view.findViewById(R.id.et_pickup_code).isShown());
        ((EditText) view.findViewById(R.id.et_pickup_code)).setText(code);
        view.findViewById(R.id.tv_right).performClick();
        AppTestRule.waitFor(() -> true);
    }
}
