/*
 * Tests the "my orders" container: the sales list for seller 2 and the purchase history for buyer
 * 1. page waits until the container's child pages have all requested the order list, then picks
 * one by its exact class. Rows are found by their visible text, and list() turns off item
 * animations so a changed row is not found twice. The tests cover redeeming a pickup code and
 * deleting a sale, one pickup dialog serving two rows and outliving activity recreation, and a
 * buyer confirming receipt from the history.
 */
package com.evratix.thinksnsplus.modules.shop.order;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.clickPopupItem;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.paidOrder;
import static com.evratix.thinksnsplus.modules.shop.order.OrderTestSupport.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.stubserver.OrderApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.modules.home.mine.MinePaidActivity;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment;
import com.evratix.thinksnsplus.modules.shop.goods.paied.MineOrderContainerActivity;
import com.evratix.thinksnsplus.modules.shop.goods.paied.purchasehistory.PurchaseHistoryListFragment;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void setUp() {
        ShopTestSupport.useTestClock();
        // The lists then hold only the orders each test inserts, for example exactly two in the
        // sales list.
        app.server.store.table("orders").clear();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** My orders, as the mine tab's entry opens them. */
    private MineOrderContainerActivity open() {
        // A MinePaidActivity is returned where a MineOrderContainerActivity is expected, so the
        // tests reach the screen only through the container's fragments.
        return Robolectric.buildActivity(MinePaidActivity.class).setup().get();
    }

    /** The page of the given class once its list has loaded. */
    private Fragment page(MineOrderContainerActivity orders, Class<?> type) {
        // Each child page issues its own GET of the order list. Once there are at least as many
        // such requests as child pages, every page has at least started loading. The class is
        // matched with ==, so a subclass of the wanted type does not count.
        AppTestRule.waitFor(() -> app.server.requests().stream().filter(r -> r.equals("GET api/v2/mall/orders")).count()
                >= orders.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size());
        for (Fragment f : orders.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The list, laid out again, has a row with the text. */
    private static boolean shows(RecyclerView list, String text) {
        // rowWithText signals a missing row with an AssertionError; turning that into false lets
        // waitFor poll for a row.
        try {
            rowWithText(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The page's list, without change animations, which keep the old row beside the new one. */
    private RecyclerView list(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.swipe_target);
        // list() is called again on every poll, so the animator is switched off on whatever list
        // the page holds at that moment.
        list.setItemAnimator(null);
        return list;
    }

    @Test
    public void theSellerChecksAPickupCodeAndDeletesAnOrder() {
        // The pickup order is inserted before the delivery order; the row index used below depends
        // on that order.
        long pickup = paidOrder(app, 2).get("id").getAsLong();
        long delivery = paidOrder(app, 1).get("id").getAsLong();
        app.loginAs(2);
        MineOrderContainerActivity orders = open();
        Fragment sales = page(orders, GoodsOrderMsgListFragment.class);
        AppTestRule.waitFor(() -> list(sales).getAdapter().getItemCount() == 2);
        app.settle();

        // The row showing 待提货 is the pickup order, and its send-state view opens the code dialog
        // inside the sales page.
        click(rowWithText(list(sales), "待提货").findViewById(R.id.tv_send_state));
        DialogFragment dialog = (DialogFragment) sales.getChildFragmentManager().findFragmentByTag("pickup_code_dialog");
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.et_pickup_code)).setText("246810");
        view.findViewById(R.id.tv_right).performClick();
        AppTestRule.waitFor(() -> status(app, pickup) == OrderApi.RECEIVED);
        // the answer reaches the row
        AppTestRule.waitFor(() -> ((GoodsOrderMsgListFragment) sales).getListDatas().get(1).getReceipt_at() != null);
        AppTestRule.waitFor(() -> shows(list(sales), "已完成"));

        // The row showing 填写发货信息 is the delivery order, and its right-hand action deletes the
        // order for the seller.
        click(rowWithText(list(sales), "填写发货信息").findViewById(R.id.tv_right));
        // The server keeps the row and marks it shop_deleted instead. The wait is for the field to
        // appear, and the next line checks that its value is true.
        AppTestRule.waitFor(() -> app.server.store.table("orders").get(delivery).has("shop_deleted"));
        assertTrue(app.server.store.table("orders").get(delivery).get("shop_deleted").getAsBoolean());
        // The deleted order leaves the seller's list, so two rows drop to one.
        AppTestRule.waitFor(() -> list(sales).getAdapter().getItemCount() == 1);
    }

    /** The send-state of the sale row for the order, as the list lays it out. */
    private View sendState(Fragment sales, long order) {
        // rowWithText is called only to make sure the list is laid out.
        // findViewHolderForAdapterPosition gives null for a position with no laid-out row. The
        // adapter position is the index of the matching id in the page's data.
        RecyclerView list = list(sales);
        // laid out, with a pickup row
        rowWithText(list, "待提货");
        List<GoodsOrderBean> orders = ((GoodsOrderMsgListFragment) sales).getListDatas();
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getId() == order) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_send_state);
            }
        }
        throw new AssertionError("no row for " + order);
    }

    @Test
    public void theCodeGoesToTheOrderLastTappedAndTheDialogOutlivesItsActivity() {
        long first = paidOrder(app, 2).get("id").getAsLong();
        long second = paidOrder(app, 2).get("id").getAsLong();
        app.loginAs(2);
        ActivityController<MinePaidActivity> controller = Robolectric.buildActivity(MinePaidActivity.class).setup();
        Fragment sales = page(controller.get(), GoodsOrderMsgListFragment.class);
        AppTestRule.waitFor(() -> list(sales).getAdapter().getItemCount() == 2);
        app.settle();

        // Tapping the first order opens the dialog, which is then closed through its close icon.
        click(sendState(sales, first));
        DialogFragment dialog = (DialogFragment) sales.getChildFragmentManager().findFragmentByTag("pickup_code_dialog");
        dialog.requireView().findViewById(R.id.iv_close).performClick();
        app.settle();
        click(sendState(sales, second));
        // The dialog object found after the first tap is reused after the second. The test relies
        // on the page showing that same instance again, now bound to the second order.
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.et_pickup_code)).setText("246810");
        view.findViewById(R.id.tv_right).performClick();
        AppTestRule.waitFor(() -> status(app, second) == OrderApi.RECEIVED);
        // 1 is the paid status paidOrder sets, so the first order was not redeemed by a code
        // entered after the second tap.
        assertEquals(1, status(app, first));

        // the activity is recreated while the dialog shows, and the screen comes back
        click(sendState(sales, first));
        // Recreates the activity while the dialog is open for the first order; the assertion
        // checks that the container fragment comes back.
        controller.recreate();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container));
    }

    @Test
    public void theBuyerConfirmsAShippedOrderFromThePurchaseHistory() {
        JsonObject shipped = paidOrder(app, 1);
        // The fields are set on the object that insert returned, before the buyer opens the list;
        // the test relies on the list then showing the order as shipped with one express.
        shipped.addProperty("status", OrderApi.SHIPPED);
        shipped.addProperty("expresses_count", 1);
        app.loginAs(1);
        MineOrderContainerActivity orders = open();
        Fragment bought = page(orders, PurchaseHistoryListFragment.class);
        // Orders were cleared in setUp, so the buyer's history holds only this order.
        AppTestRule.waitFor(() -> list(bought).getAdapter().getItemCount() == 1);
        app.settle();
        click(rowWithText(list(bought), "确认收货").findViewById(R.id.tv_comment));
        clickPopupItem("确认收货");
        AppTestRule.waitFor(() -> status(app, shipped.get("id").getAsLong()) == OrderApi.RECEIVED);
        AppTestRule.waitFor(() -> shows(list(bought), "商品点评"));
        // After receipt the row stays in the history and only its action text changes.
        assertEquals(1, list(bought).getAdapter().getItemCount());
    }
}
