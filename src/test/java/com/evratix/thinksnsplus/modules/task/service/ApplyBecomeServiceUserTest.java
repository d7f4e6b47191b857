/*
 * Tests the form for applying to become a service user. The first test covers checks made in the
 * app before anything is sent. The second covers a full application with area, description, task
 * type, ID number and three card pictures. It drives the area picker as a separate activity and
 * feeds its result back through the ActivityController, hands pictures straight to the fragment,
 * and reads the application the stub server stored on user 1. Reopening the form afterwards checks
 * that the pending application is shown and the apply button is disabled.
 */
package com.evratix.thinksnsplus.modules.task.service;

import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.login;
import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.snack;
import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ApplyBecomeServiceUserTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Sets an EditText found by id; used for each plain text field of the form.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void missingFieldsAreRefusedBeforeSending() throws InterruptedException {
        login(app, 1);
        ApplyBecomeServiceUserActivity activity = Robolectric.buildActivity(ApplyBecomeServiceUserActivity.class).setup().get();
        // The first tap on an empty form is refused on the real name.
        activity.findViewById(R.id.btn_apply).performClick();
        assertEquals("请输入真实姓名", snack(activity));

        type(activity, R.id.edit_service_user_real_name, "张三");
        // A seven-digit number gets past the name check but fails the phone check.
        type(activity, R.id.edit_phone, "1380000");
        Thread.sleep(1100); // the button takes one tap a second
        activity.findViewById(R.id.btn_apply).performClick();
        assertEquals("请输入正确的手机号", snack(activity));
        // Both refusals happen in the app, so the stub server has seen no POST.
        assertTrue(app.server.requests().stream().noneMatch(r -> r.startsWith("POST")));
    }

    @Test
    public void applicationIsSentWithItsCardsAndShowsPendingOnReturn() throws IOException {
        login(app, 1);
        ActivityController<ApplyBecomeServiceUserActivity> controller = Robolectric.buildActivity(ApplyBecomeServiceUserActivity.class).setup();
        ApplyBecomeServiceUserActivity activity = controller.get();
        RecyclerView types = activity.findViewById(R.id.recycler_task_type);
        // The five task types load asynchronously from the server; the test waits for them so
        // there is an item to choose later.
        AppTestRule.waitFor(() -> types.getAdapter().getItemCount() == 5);
        type(activity, R.id.edit_service_user_real_name, "张三");
        type(activity, R.id.edit_phone, "13800000001");
        activity.findViewById(R.id.select_area).performClick();
        // Tapping the area field starts AreaListActivity. The test builds it from that intent and
        // clicks the item at position 2, then passes the intent that activity starts back to the
        // form with newIntent, which is how the form receives the chosen area.
        AreaListActivity area = Robolectric.buildActivity(AreaListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf((ListView) area.findViewById(R.id.lv_pick)).performItemClick(2);
        controller.newIntent(shadowOf(area).getNextStartedActivity());
        type(activity, R.id.edit_address_detail, "望京街1号");
        ((UserInfoInroduceInputView) activity.findViewById(R.id.edit_input_description)).setText("家电维修");
        // Measuring and laying out the RecyclerView by hand makes it create child views, without
        // which getChildAt(2) has nothing to return.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        types.getChildAt(2).findViewById(R.id.tv_name).performClick();
        type(activity, R.id.edit_id_card_num, "110101199003071234");
        ApplyBecomeServiceUserFragment fragment = (ApplyBecomeServiceUserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Each card view is tapped first so the fragment knows which card the next picture belongs
        // to, and then the picture is delivered through getPhotoSuccess.
        int[] cards = {R.id.cl_front_id_card, R.id.cl_back_id_card, R.id.cl_work_card};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            fragment.getPhotoSuccess(new ArrayList<>(Collections.singletonList(picture(activity.getCacheDir(), "card" + i + ".png"))));
        }
        activity.findViewById(R.id.btn_apply).performClick();
        // The user row is fetched once and polled until the stored application appears on it.
        JsonObject user = app.server.store.table("users").get(1L);
        AppTestRule.waitFor(() -> user.has("service_user_verified"));

        JsonObject verified = user.getAsJsonObject("service_user_verified");
        // The application is stored with status -1, the picked area as its location text, and the
        // third task type as server_type.
        assertEquals(-1, verified.get("status").getAsInt());
        assertEquals("北京市北京市朝阳区", verified.get("location").getAsString());
        assertEquals("维修安装", verified.get("server_type").getAsString());
        assertEquals("110101199003071234", verified.getAsJsonObject("id_card").get("number").getAsString());
        // the three pictures were uploaded first, each to its place
        Set<String> uploaded = app.server.store.rows("files").stream().map(f -> f.get("node").getAsString()).collect(Collectors.toSet());
        // Comparing the set of uploaded file nodes with the nodes on the two ID card sides and the
        // work card checks two things: exactly three files were uploaded, and each one is used by
        // exactly one of the three places.
        Set<String> sent = new HashSet<>(Arrays.asList(verified.getAsJsonObject("id_card").getAsJsonObject("front").get("node").getAsString(),
                verified.getAsJsonObject("id_card").getAsJsonObject("rear").get("node").getAsString(), verified.getAsJsonObject("work_card").get("node").getAsString()));
        assertEquals(3, uploaded.size());
        assertEquals(uploaded, sent);
        AppTestRule.waitFor(() -> "申请已提交，请等待审核".equals(snack(activity)));
        // The form closes on a delay after its snackbar, so the main looper is advanced two
        // seconds before checking that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());

        // opened again, the application shows as waiting
        ApplyBecomeServiceUserActivity again = Robolectric.buildActivity(ApplyBecomeServiceUserActivity.class).setup().get();
        // A fresh form picks up the user's pending application: the apply button shows the
        // under-review text and is disabled, and the message line is visible.
        TextView apply = again.findViewById(R.id.btn_apply);
        assertEquals("审核中", apply.getText().toString());
        assertFalse(apply.isEnabled());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_message).getVisibility());
    }
}
