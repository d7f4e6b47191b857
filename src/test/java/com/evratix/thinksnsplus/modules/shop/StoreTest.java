/*
 * Exercises store management while logged in as user 2, and choosing stores for goods. The first
 * test walks from the user info screen to the store list. From the list it opens
 * EditStoreInfoActivity once to add a store, once to edit one and once to delete one. After each
 * step it checks both the server store and the list's rows. Every screen is built from the intent
 * the one before it started, read from its shadow. The second test starts the list for a result
 * with one store preselected and reads back the chosen list.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.clickPopupItem;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.StoreBean;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.shop.store.edit.EditStoreInfoActivity;
import com.evratix.thinksnsplus.modules.shop.store.store_list.GoodsStoreListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void loginAsTheShopkeeper() {
        ShopTestSupport.useTestClock();
        app.loginAs(2);
    }

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    /**
     * Sets the text of an EditText found by id in the given activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addEditAndDeleteStores() {
        // a merchant's user info shows the entry to their stores
        UserInfoActivity from = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The store entry is only clicked once it is shown on the user info screen.
        AppTestRule.waitFor(() -> from.findViewById(R.id.tv_stores_info).isShown());
        click(from.findViewById(R.id.tv_stores_info));
        Intent toList = shadowOf(from).getNextStartedActivity();
        GoodsStoreListActivity list = Robolectric.buildActivity(GoodsStoreListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Three rows before adding; the count becomes 4 after the new store is saved.
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // add: without an area the store is refused before any request
        click(rowWithText(rows, "添加门店"));
        ActivityController<EditStoreInfoActivity> add = Robolectric.buildActivity(EditStoreInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        type(add.get(), R.id.edit_store_name, "李四小店（朝阳店）");
        type(add.get(), R.id.edit_store_phone, "13800000002");
        type(add.get(), R.id.edit_store_address, "建国路9号");
        click(add.get().findViewById(R.id.bt_save_store_info));
        assertEquals("选择地区", ShopTestSupport.lastToast());
        // The missing area is caught on the device: the toast shows and the server log holds no
        // store POST.
        assertFalse(app.server.requests().contains("POST api/v2/mall/store"));

        GoodsAddressBean area = new GoodsAddressBean();
        area.setProvince("北京市");
        area.setCity("北京市");
        area.setCounty("朝阳区");
        // newIntent delivers the chosen area to the running screen, the way a returning picker
        // would.
        add.newIntent(new Intent().putExtra("bundle_goods_address", (Parcelable) area));
        // The area text is province, city and county joined without spaces: "北京市" + "北京市" + "朝阳区".
        assertEquals("北京市北京市朝阳区", ((TextView) add.get().findViewById(R.id.select_store_area)).getText().toString());
        click(add.get().findViewById(R.id.bt_save_store_info));
        AppTestRule.waitFor(() -> app.server.store.rows("stores").size() == 4);
        // lastEntry gives the row under the highest key, which the test takes as the store just
        // added.
        JsonObject added = app.server.store.table("stores").lastEntry().getValue();
        assertEquals("北京市北京市朝阳区", added.get("location").getAsString());
        // geocoded from the city and the address
        assertEquals("39.9042", added.get("latitude").getAsString());
        AppTestRule.waitFor(() -> add.get().isFinishing());
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 4);

        // edit the first store: its row shows the new name
        click(rowWithText(rows, "李四小店（海淀店）").findViewById(R.id.tv_edit_store));
        ActivityController<EditStoreInfoActivity> edit = Robolectric.buildActivity(EditStoreInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        type(edit.get(), R.id.edit_store_name, "李四小店（中关村店）");
        // the stand-in geocoder knows districts, not streets
        type(edit.get(), R.id.edit_store_address, "海淀区中关村大街3号");
        click(edit.get().findViewById(R.id.bt_save_store_info));
        // Store 1 is the "海淀店" row edited above; its name on the server is checked before the
        // screen is expected to finish.
        AppTestRule.waitFor(() -> "李四小店（中关村店）".equals(app.server.store.table("stores").get(1L).get("name").getAsString()));
        AppTestRule.waitFor(() -> edit.get().isFinishing());
        // No assertion call: rowWithText throws unless the renamed row is back in the list.
        rowWithText(rows, "李四小店（中关村店）");

        // delete it: the row goes
        click(rowWithText(rows, "李四小店（中关村店）").findViewById(R.id.tv_edit_store));
        EditStoreInfoActivity delete = Robolectric.buildActivity(EditStoreInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        click(delete.findViewById(R.id.tv_toolbar_right));
        // The delete asks for confirmation in a popup, and clickPopupItem clicks the clickable
        // view around that text.
        clickPopupItem("确定删除此门店？");
        AppTestRule.waitFor(() -> app.server.store.table("stores").get(1L) == null);
        // Back to three rows once store 1 is gone from the server store.
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void chooseStoresForGoods() {
        // A plain activity is the caller, so the store list's result can be read from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<StoreBean> chosen = new ArrayList<>();
        StoreBean first = new StoreBean();
        first.setId(1L);
        chosen.add(first);
        // Store 1 is passed as already chosen, with request code 1021.
        GoodsStoreListActivity.startForResult(from, true, chosen, 1021);
        GoodsStoreListActivity list = Robolectric.buildActivity(GoodsStoreListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(rowWithText(rows, "李四小店（东城店）"));
        click(list.findViewById(R.id.tv_sure));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        List<StoreBean> result = shadowOf(list).getResultIntent().getParcelableArrayListExtra("bundle_store_list");
        // Two stores come back: the preselected store 1 first, then store 2, the row clicked here.
        assertEquals(2, result.size());
        assertEquals(1L, result.get(0).getId());
        assertEquals(2L, result.get(1).getId());
    }
}
