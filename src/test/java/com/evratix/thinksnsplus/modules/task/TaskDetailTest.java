/*
 * Robolectric tests of the task detail screen, run against the stub server that AppTestRule
 * provides. Each test logs in as a seeded user, opens a seeded task by id and works it through
 * taps on views and popups. It then checks both the rows in the server's store and what the screen
 * shows. The cases are a fixed-price claim, a bargain offer, a claim refused because the task was
 * taken after the screen loaded, the customer-service link, and deletion by the owner.
 */
package com.evratix.thinksnsplus.modules.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.AMapLocationBean;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.modules.chat.ChatActivity;
import com.evratix.thinksnsplus.modules.task.detail.TaskDetailActivity;
import com.evratix.thinksnsplus.modules.task.detail.TaskDetailFragment;
import com.evratix.thinksnsplus.modules.task.list.TaskListActivity;
import com.evratix.thinksnsplus.modules.task.list.TaskListFragment;
import com.evratix.thinksnsplus.utils.AMapLocationUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Passes the task id under bundleTaskIdKey and returns only once the title view has text, so
     * every later click acts on a screen that already shows the loaded task.
     */
    static TaskDetailActivity openDetail(long taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra(TaskDetailFragment.bundleTaskIdKey, taskId);
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        AppTestRule.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_task_title)).length() > 0);
        return activity;
    }

    /** A tap on a view of the popup window shown last. */
    static void clickInPopup(int id) {
        // Uses the popup the application registered most recently, so call it only after the
        // intended popup has opened. Idling the looper then runs the work the click posts to the
        // main thread before the test checks anything.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snack message shown last on the screen. */
    static String snack(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // With no children the index is -1 and getChildAt gives null. A last child that is not a
        // TextView also gives null, which the callers' string equals checks handle while polling.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /** The claims on the tasks of seed-task.json. */
    private List<JsonObject> orders() {
        // Rows with a task_id above 3 are dropped, so size checks count only claims on tasks 1 to
        // 3.
        return app.server.store.rows("task_orders").stream().filter(o -> o.get("task_id").getAsLong() <= 3).collect(Collectors.toList());
    }

    @Test
    public void fixedPriceClaimIsConfirmedAndTakesTheTask() {
        app.loginAs(2);
        TaskDetailActivity activity = openDetail(1);
        activity.findViewById(R.id.btn_claim).performClick();
        // A fixed-price claim asks for confirmation in a popup first, and that popup's tv_right
        // confirms it.
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        clickInPopup(R.id.tv_right);
        AppTestRule.waitFor(() -> orders().size() == 1);

        JsonObject order = orders().get(0);
        assertEquals(2, order.get("user_id").getAsLong());
        // The claim carries the task's own price as its amount, here 1500, with nothing typed by
        // the user, and moves task 1 to state 2.
        assertEquals(1500, order.get("total_amount").getAsLong());
        assertEquals(2, app.server.store.table("tasks").get(1L).get("state").getAsInt());
        TextView claim = activity.findViewById(R.id.btn_claim);
        // The label and the disabled state change only after the server answers, so they are
        // polled.
        AppTestRule.waitFor(() -> "已申请".contentEquals(claim.getText()));
        assertFalse(claim.isEnabled());
    }

    @Test
    public void customerServiceOpensTheHelpersChat() {
        app.loginAs(2);
        // Loads the stub server's system_config setting into the app's config holder before the
        // detail opens, the same step TaskCenterSupport.login takes.
        AppConfigDataHandler.getInstance().setSystemConfigBean(new Gson().fromJson(app.server.store.settings.get("system_config"), SystemConfigBean.class));
        TaskDetailActivity activity = openDetail(1);
        TextView service = activity.findViewById(R.id.tv_customer_service);
        Spanned text = (Spanned) service.getText();
        // The first clickable span must cover exactly the customer_name text. Calling its onClick
        // must start ChatActivity with "3" as the chat id extra.
        ClickableSpan helper = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(activity.getString(R.string.customer_name), text.subSequence(text.getSpanStart(helper), text.getSpanEnd(helper)).toString());
        helper.onClick(service);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra(ChatActivity.BUNDLE_CHAT_ID));
    }

    @Test
    public void bargainClaimSendsTheOfferedAmount() {
        app.loginAs(3);
        TaskDetailActivity activity = openDetail(2);
        // For this task the claim shows the fl_bargain panel rather than a popup, and the typed
        // price is sent with the panel's tv_right.
        activity.findViewById(R.id.btn_claim).performClick();
        View panel = activity.findViewById(R.id.fl_bargain);
        AppTestRule.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.et_price)).setText("88.5");
        activity.findViewById(R.id.tv_right).performClick();
        AppTestRule.waitFor(() -> orders().size() == 1);

        assertEquals(3, orders().get(0).get("user_id").getAsLong());
        // The offer is stored in hundredths: "88.5" becomes 88.5 × 100 = 8850.
        assertEquals(8850, orders().get(0).get("total_amount").getAsLong());
        // an offer leaves the task open for the publisher to choose
        assertEquals(1, app.server.store.table("tasks").get(2L).get("state").getAsInt());
    }

    @Test
    public void claimOfATaskTakenMeanwhileIsRefused() {
        app.loginAs(3);
        TaskDetailActivity activity = openDetail(1);
        // The server's row changes after the screen has loaded, so the screen still offers the
        // claim while the server already holds task 1 in state 2.
        app.server.store.table("tasks").get(1L).addProperty("state", 2);
        activity.findViewById(R.id.btn_claim).performClick();
        AppTestRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        clickInPopup(R.id.tv_right);
        // The refusal shows only as a snack message: no order row is written and the claim button
        // stays enabled.
        AppTestRule.waitFor(() -> "任务已被领取".equals(snack(activity)));

        assertTrue(orders().isEmpty());
        assertTrue(activity.findViewById(R.id.btn_claim).isEnabled());
    }

    @Test
    public void ownerDeletesTheTaskAndTheListDropsIt() {
        app.loginAs(1);
        AMapLocationBean here = new AMapLocationBean();
        here.setLat(39.92);
        here.setLon(116.44);
        // A stored location lets the list load its three seeded rows without a live location fix.
        AMapLocationUtils.saveSpLocation(RuntimeEnvironment.getApplication(), here);
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        // rows is the fragment's list object, so later checks see what the fragment puts into it
        // after the detail deletes the task.
        List<TaskBean> rows = ((TaskListFragment) list.getSupportFragmentManager().getFragments().get(0)).getListDatas();
        AppTestRule.waitFor(() -> rows.size() == 3);

        TaskDetailActivity detail = openDetail(1);
        // The toolbar's right icon opens a menu. Its second item leads to a further popup, whose
        // first item carries out the deletion.
        detail.findViewById(R.id.iv_toolbar_right).performClick();
        clickInPopup(R.id.tv_pop_item2);
        clickInPopup(R.id.tv_pop_item1);
        AppTestRule.waitFor(detail::isFinishing);

        assertNull(app.server.store.table("tasks").get(1L));
        // Three rows become two, and task 1 is not among them.
        assertEquals(2, rows.size());
        assertTrue(rows.stream().noneMatch(t -> t.getId() == 1));
        // opened again, the task shows as deleted
        Intent again = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra(TaskDetailFragment.bundleTaskIdKey, 1L);
        // With row 1 gone from the store, a fresh detail for id 1 makes iv_center_load visible
        // rather than filling in a task.
        View placeholder = Robolectric.buildActivity(TaskDetailActivity.class, again).setup().get().findViewById(R.id.iv_center_load);
        AppTestRule.waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
    }
}
