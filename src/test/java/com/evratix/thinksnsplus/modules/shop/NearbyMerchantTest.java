/*
 * Checks the nearby-merchant screen: the list built around a saved location, following and
 * unfollowing from a row, and searching by name. The location is stored before the activity is
 * built. The test then reads rows through rowWithText, which lays out the list each time, so rows
 * are looked up again after every change.
 */
package com.evratix.thinksnsplus.modules.shop;

import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.click;
import static com.evratix.thinksnsplus.modules.shop.ShopTestSupport.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.AMapLocationBean;
import com.evratix.thinksnsplus.modules.merchant.NearbyMerchantActivity;
import com.evratix.thinksnsplus.utils.AMapLocationUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
public class NearbyMerchantTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    @Test
    public void merchantsAroundTheLastLocationSearchAndFollow() {
        // Installed inside the test instead of a @Before method; the @After reset still undoes it.
        ShopTestSupport.useTestClock();
        app.loginAs(1);
        AMapLocationBean here = new AMapLocationBean();
        here.setLat(39.98);
        here.setLon(116.31);
        // The saved coordinates are stored before the screen is built, and the distances and the
        // row order are measured from them.
        AMapLocationUtils.saveSpLocation(RuntimeEnvironment.getApplication(), here);
        NearbyMerchantActivity nearby = Robolectric.buildActivity(NearbyMerchantActivity.class).setup().get();
        RecyclerView rows = nearby.findViewById(R.id.swipe_target);
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // the nearest store stands for each merchant, nearest first
        View lisi = rowWithText(rows, "李四");
        assertEquals("北京市 海淀区中关村大街1号", ((TextView) lisi.findViewById(R.id.tv_merchant_address)).getText().toString());
        assertTrue(((TextView) lisi.findViewById(R.id.tv_merchant_distance)).getText().toString().endsWith("m"));
        // Position 0 confirms the nearest merchant comes first.
        assertEquals(0, rows.getChildAdapterPosition(lisi));

        // 张三 follows 李四 already: unfollow, then follow again
        assertEquals("已关注", ((TextView) lisi.findViewById(R.id.tv_follow)).getText().toString());
        click(lisi.findViewById(R.id.tv_follow));
        // The unfollow is checked on the server store first, then on the button text.
        AppTestRule.waitFor(() -> app.server.store.rows("follows").isEmpty());
        // The row is looked up again because the list may rebind or replace it after the change.
        AppTestRule.waitFor(() -> "+ 关注".equals(((TextView) rowWithText(rows, "李四").findViewById(R.id.tv_follow)).getText().toString()));
        click(rowWithText(rows, "李四").findViewById(R.id.tv_follow));
        AppTestRule.waitFor(() -> app.server.store.rows("follows").size() == 1);

        EditText search = nearby.findViewById(R.id.tv_home_top_search);
        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestRule.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The returned row is unused; rowWithText throws if no row reads "王五", so this line is the
        // assertion.
        rowWithText(rows, "王五");
    }
}
