/*
 * Tests the two-step flow for publishing goods: the form in SendGoodsActivity, then the detail
 * editor that publishes. Checks are made against the goods rows the stub server stores. fill
 * enters what a seller would enter, and publish hands the editor's result back to the form by
 * hand. One test publishes points goods from the goods home, one publishes member goods while a
 * membership tier is off, and one edits an existing product while its other data is kept. The last
 * checks that the client refuses goods with no option, and that both client and server refuse a
 * user without shop info.
 */
package com.evratix.thinksnsplus.modules.shop.send;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.clickPopupItem;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.stubserver.UserApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.shop.ShopTestSupport;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity;
import com.evratix.thinksnsplus.modules.shop.goods.home.GoodsHomeFragment;
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity;
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment;
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailActivity;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class SendGoodsTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void useTestClock() {
        ShopTestSupport.useTestClock();
    }

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    private HomeActivity goodsHome() {
        // The extra makes the home screen open on its goods tab.
        return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra(HomeFragment.BUNDLE_CHOOSE_HOME_TAB, HomeFragment.PAGE_GOODS)).setup().get();
    }

    private static GoodsHomeFragment goodsOf(HomeActivity home) {
        // The goods tab lives in the first fragment's child manager under the tag "home_tab_" +
        // PAGE_GOODS.
        HomeFragment host = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        return (GoodsHomeFragment) host.getChildFragmentManager().findFragmentByTag("home_tab_" + HomeFragment.PAGE_GOODS);
    }

    private static void type(SendGoodsActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static RecyclerView categories(SendGoodsActivity form) {
        RecyclerView categories = form.findViewById(R.id.rv_goods_classify);
        // The categories come from the server, and waiting for all four makes the category lookup
        // by text reliable.
        AppTestRule.waitFor(() -> categories.getAdapter().getItemCount() == 4);
        return categories;
    }

    /**
     * A new form filled as a seller would: a picture, a title, a category, one option, and a price
     * with points, or, given a member price, member goods at that price.
     */
    private SendGoodsActivity fill(SendGoodsActivity form, boolean withOption, String memberPrice) throws IOException {
        // A real 4 × 3 PNG is written to the cache, so the chosen photo points at an existing
        // image file.
        File picture = new File(form.getCacheDir(), "tea.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean photo = new ImageBean();
        photo.setImgUrl(picture.getPath());
        ((SendGoodsFragment) form.getSupportFragmentManager().getFragments().get(0)).getPhotoSuccess(Collections.singletonList(photo));
        ((UserInfoInroduceInputView) form.findViewById(R.id.et_goods_title)).getEtContent().setText("手工茶叶");
        click(rowWithText(categories(form), "日用"));
        if (memberPrice == null) {
            // new goods start as member goods now that memberships are on: points goods chosen
            click(form.findViewById(R.id.tv_exchange_goods_tag));
            // Price 20 and 100 points; the first test checks how these are stored.
            type(form, R.id.et_goods_price, "20");
            type(form, R.id.et_goods_gold, "100");
        } else {
            // Member goods take a member price, an original price of 50 and a rebate ratio of 10
            // in place of price and points.
            type(form, R.id.et_member_goods_low_price, memberPrice);
            type(form, R.id.et_goods_origin_price, "50");
            type(form, R.id.et_good_rebate_points_ratio, "10");
        }
        if (withOption) {
            // One option with 5 in stock. Without it the form refuses to go on, as the last test
            // shows.
            click(form.findViewById(R.id.tv_add_option));
            type(form, R.id.et_option, "一盒");
            type(form, R.id.et_inventory, "5");
            click(form.findViewById(R.id.tv_option_save));
        }
        return form;
    }

    /** Goes on to the detail editor, writes its top text and publishes; the form closes once saved. */
    private void publish(SendGoodsActivity form, String topText) {
        click(form.findViewById(R.id.bt_next));
        // The next step starts the editor for a result, so the intent is taken from the form's
        // pending for-result starts.
        AppTestRule.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent toEditor = shadowOf(form).getNextStartedActivityForResult().intent;
        EditGoodsDetailActivity editor = Robolectric.buildActivity(EditGoodsDetailActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.et_goods_top_text)).setText(topText);
        editor.findViewById(R.id.tv_edit_goods_publish).performClick();
        // The editor finishes only after publishing succeeds, so this wait also waits for the
        // server's save.
        AppTestRule.waitFor(editor::isFinishing);
        // Robolectric does not pass the editor's result back on its own, so its code and intent
        // are given to the form. The form finishing shows that it accepted them.
        shadowOf(form).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(form.isFinishing());
    }

    private JsonObject goodsTitled(String title) {
        // Returns null when no goods carry the title, which the last test uses to show nothing was
        // saved.
        for (JsonObject g : app.server.store.rows("commodities")) {
            if (title.equals(g.get("title").getAsString())) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void aMerchantPublishesGoodsFromTheGoodsHomeAndTheyShowInTheShop() throws IOException {
        app.loginAs(2);
        HomeActivity home = goodsHome();
        click(home.findViewById(R.id.iv_plus));
        clickPopupItem("发布商品");
        // Choosing the popup item starts the form, which is built from the intent the home
        // recorded.
        SendGoodsActivity form = Robolectric.buildActivity(SendGoodsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        publish(fill(form, true, null), "春茶上新");

        JsonObject g = goodsTitled("手工茶叶");
        // fill picked points goods, so the type is score.
        assertEquals("score", g.get("type").getAsString());
        // The 20 typed into the form is stored as 2000, in cents.
        assertEquals(2000, g.get("price").getAsLong());
        assertEquals(100, g.get("score").getAsLong());
        // The category row clicked in fill is stored with id "2", as a string.
        assertEquals("2", g.get("category_id").getAsString());
        assertEquals("春茶上新", g.get("top_text").getAsString());
        // The local picture was uploaded, so the stored URL is a public storage path on the
        // server.
        assertTrue(g.getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonObject("image").get("url").getAsString().startsWith("api/v2/storage/public:"));
        // The stock of 5 from the single option is kept on its sku.
        assertEquals(5, g.getAsJsonArray("sku").get(0).getAsJsonObject().get("inventory").getAsInt());

        GoodsHomeFragment shop = goodsOf(goodsHome());
        // A fresh goods home lists four goods, and the new one comes first.
        AppTestRule.waitFor(() -> shop.getListDatas().size() == 4);
        assertEquals("手工茶叶", shop.getListDatas().get(0).getTitle());
    }

    @Test
    public void memberGoodsNeedNoPriceForATierThatTheSiteTurnsOff() throws IOException {
        // Turns off the middle tier in the server's membership settings. The cached copy is
        // cleared next, so the form cannot use an older setting.
        app.server.store.settings.getAsJsonObject("vip_config").getAsJsonObject("config").getAsJsonObject("middle").addProperty("enable", false);
        // the form asks the server, as after a start, not a copy kept from an earlier screen
        AppConfigDataHandler.getInstance().setVipConfig(null);
        app.loginAs(2);
        publish(fill(Robolectric.buildActivity(SendGoodsActivity.class).setup().get(), true, "30"), "会员专享");

        JsonObject g = goodsTitled("手工茶叶");
        assertEquals("member", g.get("type").getAsString());
        // The member price typed as 30 is stored as 3000, and the form does not demand a price for
        // the disabled tier.
        assertEquals(3000, g.get("price").getAsLong());
    }

    @Test
    public void theOwnerEditsGoodsFromTheirDetail() {
        app.loginAs(2);
        // no buyers: the detail's buyers' tip stays still
        app.server.store.table("orders").clear();
        JsonObject row = app.server.store.table("commodities").get(1L).deepCopy();
        // The row gets user 2 as its owner, the logged-in user, so the detail treats the viewer as
        // the owner and offers edit.
        row.add("user", UserApi.user(app.server.store, 2));
        Intent toDetail = new Intent().putExtra(GoodsDetailActivity.BUNDLE_DATA_GOODS, (Parcelable) new Gson().fromJson(row, GoodsBean.class));
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, toDetail).setup().get();
        // The detail refetches the goods, and the menu is used only after that request.
        AppTestRule.waitFor(() -> app.server.requests().contains("GET api/v2/mall/commodities/1"));
        click(detail.findViewById(R.id.iv_more));
        clickPopupItem("编辑");
        // The edit form is started for a result from the detail and built from that intent.
        SendGoodsActivity form = Robolectric.buildActivity(SendGoodsActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // Waits for the categories, which the form has when it is ready for editing.
        categories(form);
        UserInfoInroduceInputView title = form.findViewById(R.id.et_goods_title);
        // The form opens prefilled with the stored title.
        assertEquals("有机大米 5kg", title.getInputContent());
        title.getEtContent().setText("有机大米 10kg");
        publish(form, "新米上市");

        JsonObject g = app.server.store.table("commodities").get(1L);
        assertEquals("有机大米 10kg", g.get("title").getAsString());
        // the member prices, photos, options and stores it had are kept; it shows its lowest price
        assertEquals(5200, g.get("price").getAsLong());
        assertEquals("/storage/goods/rice.png", g.getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonObject("image").get("url").getAsString());
        assertEquals(2, g.getAsJsonArray("sku").size());
        assertEquals(2, g.getAsJsonArray("store_ids").size());
        // The detail that is still open comes to show the new title.
        AppTestRule.waitFor(() -> "有机大米 10kg".equals(((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString()));
    }

    @Test
    public void goodsWithoutOptionsOrFromANonMerchantAreRefused() throws IOException {
        app.loginAs(2);
        SendGoodsActivity form = fill(Robolectric.buildActivity(SendGoodsActivity.class).setup().get(), false, null);
        click(form.findViewById(R.id.bt_next));
        android.view.ViewGroup content = form.findViewById(android.R.id.content);
        // The refusal message is looked for in the view added last to the activity's content.
        AppTestRule.waitFor(() -> ShopTestSupport.hasText(content.getChildAt(content.getChildCount() - 1), "请添加商品规格"));
        // No editor was started, so the goods never reach the publish step.
        assertNull(shadowOf(form).peekNextStartedActivityForResult());

        // a user without shop info is told to complete it, in their user info, which has no stores
        app.loginAs(1);
        SendGoodsActivity other = Robolectric.buildActivity(SendGoodsActivity.class).setup().get();
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_tip) != null);
        android.view.View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("请先完善商家信息", ((TextView) tip.findViewById(R.id.tv_tip)).getText().toString());
        tip.findViewById(R.id.tv_right).performClick();
        // The tip's right button leads to the user info screen.
        Intent toInfo = shadowOf(other).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, toInfo).setup().get();
        app.settle();
        // That screen's stores section stays hidden for this user.
        assertFalse(info.findViewById(R.id.tv_stores_info).isShown());

        // the server stands by the same rules: a user without shop info publishes nothing
        SendGoodsDataBean data = new SendGoodsDataBean();
        data.setTitle("旧书");
        data.setType(SendGoodsDataBean.GOODS_TYPE_SCORE);
        data.setCategory_id(2);
        data.setScore(10);
        data.setIs_logistics(1);
        List<GoodsOptionBean> sku = new ArrayList<>();
        sku.add(new Gson().fromJson("{\"name\":\"一本\",\"inventory\":1}", GoodsOptionBean.class));
        data.setSku(sku);
        ImageBean photo = new ImageBean();
        // The photo is given as a server path, where fill gave a local file path.
        photo.setUrl("/storage/goods/book.png");
        Intent toEditor = new Intent(form, EditGoodsDetailActivity.class)
                .putExtra(EditGoodsDetailActivity.BUNDLE_DATA, (java.io.Serializable) data)
                .putExtra(EditGoodsDetailActivity.BUNDLE_PHOTOS, new ArrayList<>(Collections.singletonList(photo)))
                .putExtra(EditGoodsDetailActivity.BUNDLE_CONTENT_PHOTOS, new ArrayList<ImageBean>());
        EditGoodsDetailActivity editor = Robolectric.buildActivity(EditGoodsDetailActivity.class, toEditor).setup().get();
        editor.findViewById(R.id.tv_edit_goods_publish).performClick();
        // The server's refusal appears as a toast. The editor stays open and no goods with the
        // title are stored.
        AppTestRule.waitFor(() -> "请先完善商户信息".equals(ShopTestSupport.lastToast()));
        assertFalse(editor.isFinishing());
        assertNull(goodsTitled("旧书"));
    }
}
