/*
 * Tests the task center's released and received lists, which sit deep in nested fragments, against
 * the stub server. The cases are when a publisher may cancel a task in progress and how a service
 * user marks a task done. page and row dig a list page and a laid-out row out of the fragment
 * tree. Refused cancels are checked on screen and also straight through the task client, so the
 * server's rule is tested on its own.
 */
package com.evratix.thinksnsplus.modules.task.center;

import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean;
import com.evratix.thinksnsplus.data.source.remote.TaskClient;
import com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailActivity;
import com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailFragment;
import com.evratix.thinksnsplus.modules.task.center.receive.TaskCenterReceiveListFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** The list page of a container's tab. */
    static <T extends Fragment> T page(TaskCenterActivity activity, int container, int page) {
        // Descends three fragment managers: the activity's first fragment, its child at index
        // container, then that child's fragment at index page. The cast is unchecked, so a wrong
        // index fails only where the result is used.
        Fragment center = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment pages = center.getChildFragmentManager().getFragments().get(container);
        return (T) pages.getChildFragmentManager().getFragments().get(page);
    }

    /** The row of the list showing the given title, laid out. */
    static View row(RecyclerView list, String title) {
        // An exact 1080 by 6000 size leaves room for every row to be bound. Rows are matched on
        // their tv_task_title text, and a missing title fails the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_task_title);
            if (title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void publisherCancelsAProcessingTaskWhichOpensAgain() {
        login(app, 1);
        // Moving order 101's updated_at to now puts it inside the site's 30-minute cancel window.
        // The last test relies on the seeded time lying outside it.
        JsonObject order = app.server.store.table("task_orders").get(101L);
        order.addProperty("updated_at", TaskCenterSupport.utcNow());
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        TaskCenterListFragment all = page(activity, 0, 0);
        List<TaskBean> rows = all.getListDatas();
        // The all tab, container 0 and page 0, loads six released tasks for user 1.
        AppTestRule.waitFor(() -> rows.size() == 6);

        View row = row(activity.findViewById(R.id.swipe_target), "搬家帮手");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel_task).getVisibility());
        row.findViewById(R.id.tv_cancel_task).performClick();
        // Cancelling sets the order to -1.
        AppTestRule.waitFor(() -> order.get("state").getAsInt() == -1);

        // The task opens again: state 1 and no server_id.
        JsonObject task = app.server.store.table("tasks").get(101L);
        assertEquals(1, task.get("state").getAsInt());
        assertFalse(task.has("server_id"));
        TaskBean shown = rows.stream().filter(t -> t.getId() == 101).findFirst().get();
        // The bean on screen is refreshed to match, with state 1 and no server user.
        AppTestRule.waitFor(() -> shown.getState() == 1);
        assertTrue(shown.getServer() == null);
    }

    @Test
    public void serviceUserCompletesAReceivedTaskAndOpensItsDetail() {
        login(app, 2);
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // Container 1, page 0 is the received list, which loads three orders for user 2.
        TaskCenterReceiveListFragment all = page(activity, 1, 0);
        List<TaskOrderBean> rows = all.getListDatas();
        AppTestRule.waitFor(() -> rows.size() == 3);

        View row = row(all.getView().findViewById(R.id.swipe_target), "搬家帮手");
        TextView operation = row.findViewById(R.id.tv_status_operation);
        assertEquals("确认完成", operation.getText().toString());
        // The service user's confirmation moves order 101 to state 3. The row is then found again
        // by title to read its new label.
        operation.performClick();
        JsonObject order = app.server.store.table("task_orders").get(101L);
        AppTestRule.waitFor(() -> order.get("state").getAsInt() == 3);
        // The third order in the list is the one expected to take the new state.
        AppTestRule.waitFor(() -> rows.get(2).getState() == 3);
        assertEquals("待确认完成", ((TextView) row(all.getView().findViewById(R.id.swipe_target), "搬家帮手").findViewById(R.id.tv_status_operation)).getText().toString());

        // Tapping the row opens the detail with order id 101 and type "receive".
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getLongExtra(TaskCenterDetailFragment.TASK_ID_KEY, 0));
        assertEquals("receive", detail.getStringExtra(TaskCenterDetailFragment.TASK_TYPE_KEY));
    }

    @Test
    public void cancelOnlyWhileProcessingAndWithinTheWindow() {
        login(app, 1);
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        List<TaskBean> rows = ((TaskCenterListFragment) page(activity, 0, 0)).getListDatas();
        AppTestRule.waitFor(() -> rows.size() == 6);
        // the claim was taken a day ago, past the site's 30 minutes
        assertEquals(View.GONE, row(activity.findViewById(R.id.swipe_target), "搬家帮手").findViewById(R.id.tv_cancel_task).getVisibility());
        // The second title's cancel button is hidden as well.
        assertEquals(View.GONE, row(activity.findViewById(R.id.swipe_target), "组装书柜").findViewById(R.id.tv_cancel_task).getVisibility());

        // Both cancels must be refused with 422 whatever the screen shows, and neither state may
        // change: 101 stays 2 and 102 stays 3.
        TaskClient client = AppApplication.AppComponentHolder.getAppComponent().serviceManager().getTaskClient();
        for (long order : new long[]{101, 102}) {
            try {
                client.cancelTaskOrder(order).toBlocking().first();
                throw new AssertionError("cancelled " + order);
            } catch (HttpException e) {
                assertEquals(422, e.code());
            }
        }
        assertEquals(2, app.server.store.table("task_orders").get(101L).get("state").getAsInt());
        assertEquals(3, app.server.store.table("task_orders").get(102L).get("state").getAsInt());
    }
}
