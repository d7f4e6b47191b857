/*
 * Tests the task center's detail screen from the publisher's side and the service user's side,
 * checking each action on screen and in the stub server's store. open starts the screen in the two
 * ways described on it, and bid adds pending claims on task 2 so that agreeing can be tested.
 * Besides agreeing and deleting, the tests check the status button. It leads to payment,
 * evaluation or reconsidering, depending on the seeded order.
 */
package com.evratix.thinksnsplus.modules.task.center;

import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.stubserver.TaskApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailActivity;
import com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailFragment;
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationActivity;
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationFragment;
import com.evratix.thinksnsplus.modules.task.center.pay.TaskPayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterDetailTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** The detail as the task center opens it: a released task by its bean, a received one by its id. */
    private TaskCenterDetailActivity open(long taskId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskCenterDetailActivity.class)
                .putExtra(TaskCenterDetailFragment.TASK_TYPE_KEY, type);
        // "release" parcels a whole TaskBean built from the server's JSON for the task; any other
        // type passes only the id.
        if ("release".equals(type)) {
            intent.putExtra(TaskCenterDetailFragment.TASK_DATA_KEY, (Parcelable) new Gson().fromJson(TaskApi.task(app.server.store, taskId), TaskBean.class));
        } else {
            intent.putExtra(TaskCenterDetailFragment.TASK_ID_KEY, taskId);
        }
        TaskCenterDetailActivity activity = Robolectric.buildActivity(TaskCenterDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.tv_status_operation_detail);
        // Returns once the status text is filled in, that is, after the screen has its data.
        AppTestRule.waitFor(() -> status.length() > 0);
        return activity;
    }

    /**
     * Inserts a pending claim, state 1, on task 2 for the given user and amount. It is timestamped
     * in UTC as the server writes times, and the method returns the row that insert gives back.
     */
    private JsonObject bid(long userId, long amount) {
        JsonObject order = new JsonObject();
        order.addProperty("task_id", 2);
        order.addProperty("user_id", userId);
        order.addProperty("total_amount", amount);
        order.addProperty("state", 1);
        order.addProperty("created_at", TaskCenterSupport.utcNow());
        order.addProperty("updated_at", TaskCenterSupport.utcNow());
        return app.server.store.insert("task_orders", order);
    }

    @Test
    public void publisherAgreesToOneBidOnly() {
        // User 2 bids 8000 and user 3 bids 9000 on the same task.
        JsonObject chosen = bid(2, 8000);
        JsonObject other = bid(3, 9000);
        login(app, 1);
        TaskCenterDetailActivity activity = open(2, "release");
        RecyclerView bids = activity.findViewById(R.id.recycler_apply);
        assertEquals(View.VISIBLE, bids.getVisibility());
        // Only after measure and layout are both bid rows bound, so that getChildCount is 2.
        bids.measure(0, 0);
        bids.layout(0, 0, 1080, 2000);
        assertEquals(2, bids.getChildCount());

        // The first row is expected to be user 2's bid, and the popup's tv_right confirms the
        // agreement.
        bids.getChildAt(0).findViewById(R.id.tv_btn_agree).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_right).performClick();
        AppTestRule.waitFor(() -> chosen.get("state").getAsInt() == 2);

        JsonObject task = app.server.store.table("tasks").get(2L);
        // Agreeing takes the task: it moves to state 2 with user 2 as server_id, and the competing
        // bid is set to -1.
        assertEquals(2, task.get("state").getAsInt());
        assertEquals(2, task.get("server_id").getAsLong());
        assertEquals(-1, other.get("state").getAsInt());
        TextView status = activity.findViewById(R.id.tv_status_operation_detail);
        AppTestRule.waitFor(() -> "进行中".contentEquals(status.getText()));
        // Once the task is under way, the bid list is hidden.
        assertEquals(View.GONE, bids.getVisibility());
        // the other bid can no longer be agreed to
        try {
            // Calling the client directly and blocking for the first value tests the server's rule
            // itself, which must answer 422. The AssertionError below is not an HttpException, so
            // a success fails the test.
            AppApplication.AppComponentHolder.getAppComponent().serviceManager().getTaskClient().agreeClaim(other.get("id").getAsLong()).toBlocking().first();
            throw new AssertionError("agreed twice");
        } catch (HttpException e) {
            assertEquals(422, e.code());
        }
    }

    @Test
    public void openTaskIsDeletedFromItsDetail() {
        login(app, 1);
        TaskCenterDetailActivity activity = open(1, "release");
        // An open task offers editing, and deleting it removes the row from the store and finishes
        // the screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_detail_edit).getVisibility());
        activity.findViewById(R.id.tv_detail_delete).performClick();
        AppTestRule.waitFor(activity::isFinishing);

        assertNull(app.server.store.table("tasks").get(1L));
    }

    @Test
    public void statusButtonPaysEvaluatesOrReconsidersByState() {
        login(app, 1);
        // Orders 102 and 103 show the pay and evaluate labels, and the label decides which screen
        // the status button starts.
        TaskCenterDetailActivity completed = open(102, "release");
        TextView status = completed.findViewById(R.id.tv_status_operation_detail);
        assertEquals("确认完成", status.getText().toString());
        status.performClick();
        assertEquals(TaskPayActivity.class.getName(), shadowOf(completed).getNextStartedActivity().getComponent().getClassName());

        TaskCenterDetailActivity paid = open(103, "release");
        status = paid.findViewById(R.id.tv_status_operation_detail);
        assertEquals("评价", status.getText().toString());
        status.performClick();
        Intent evaluate = shadowOf(paid).getNextStartedActivity();
        assertEquals(TaskEvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluation screen receives the order id, 103, under ARG_ORDER_ID.
        assertEquals(103L, evaluate.getLongExtra(TaskEvaluationFragment.ARG_ORDER_ID, 0));

        // the service user reconsiders the evaluation of a finished task
        login(app, 2);
        // Opened as "receive" by user 2, order 104 offers reconsidering an existing evaluation.
        // The intent carries order 104 and comment 101 and no server user.
        TaskCenterDetailActivity evaluated = open(104, "receive");
        assertEquals("已完成", ((TextView) evaluated.findViewById(R.id.tv_status_operation_detail)).getText().toString());
        evaluated.findViewById(R.id.tv_reconsider).performClick();
        Intent reconsider = shadowOf(evaluated).getNextStartedActivity();
        assertEquals(104L, reconsider.getLongExtra(TaskEvaluationFragment.ARG_ORDER_ID, 0));
        assertEquals(101L, reconsider.getLongExtra(TaskEvaluationFragment.ARG_COMMENT_ID, 0));
        assertTrue(reconsider.getExtras().get(TaskEvaluationFragment.ARG_SERVER_USER) == null);
    }
}
