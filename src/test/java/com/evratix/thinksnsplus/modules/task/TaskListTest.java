/*
 * Drives the task list against the stub server. The first page is held back until Android's
 * location manager reports a fix, and then paging, the type filter and the city picker each change
 * what the server returns. The store is first grown to 25 tasks so the page size of 20 shows. One
 * test walks every step in order, each depending on the list state the step before left.
 */
package com.evratix.thinksnsplus.modules.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.LocationBean;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.modules.task.list.TaskListActivity;
import com.evratix.thinksnsplus.modules.task.list.TaskListFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void listLoadsAfterAFixPagesAndFiltersOnTheServer() {
        app.loginAs(2);
        for (int i = 0; i < 22; i++) {
            JsonObject task = app.server.store.require("tasks", 1, "").deepCopy();
            task.remove("id");
            // Each of the 22 copies of task 1 loses its id so the store assigns a new one. With
            // the 3 seeded tasks that makes 25: one full page of 20 and 5 more.
            task.addProperty("category_id", 5);
            task.addProperty("task_title", "代买早餐 " + i);
            app.server.store.insert("tasks", task);
        }
        // the first load waits for a location fix from Android's location manager
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The granted permission and the enabled GPS provider let the list register for updates
        // and receive the simulated fix.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        TaskListFragment fragment = (TaskListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        List<TaskBean> rows = fragment.getListDatas();
        shadowOf(Looper.getMainLooper()).idle();
        // Even after all posted work has run the list stays empty, which shows the first load
        // waits on the fix.
        assertTrue(rows.isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.92);
        fix.setLongitude(116.44);
        shadowOf(manager).simulateLocation(fix);
        // The fix releases the first page: 20 of the 25 tasks.
        AppTestRule.waitFor(() -> rows.size() == 20);
        // nearest first, with the distance from the fix
        assertEquals(1, rows.get(0).getId());
        // Distances are measured from the simulated fix and shown with an "m" suffix.
        assertTrue(rows.get(0).getDistance().endsWith("m"));

        fragment.onLoadMore(activity.findViewById(R.id.refreshlayout));
        // Loading more brings the remaining 5.
        AppTestRule.waitFor(() -> rows.size() == 25);

        // type column: "维修安装" is the fourth row (after "全部")
        activity.findViewById(R.id.ll_task_filter).findViewWithTag(1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_popup_window);
        // Measure and layout make the popup's RecyclerView bind its rows; until then it has no
        // children to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The server applies the chosen type, leaving the single matching seeded task.
        list.getChildAt(3).performClick();
        AppTestRule.waitFor(() -> rows.size() == 1);
        assertEquals("修理水龙头", rows.get(0).getTitle());

        // the city picker's answer reaches the list through its activity
        activity.findViewById(R.id.ll_task_filter).findViewWithTag(1).performClick();
        // Row 0 of the reopened type column clears the type filter, bringing back a page of 20.
        list.getChildAt(0).performClick();
        AppTestRule.waitFor(() -> rows.size() == 20);
        activity.findViewById(R.id.ll_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The location row starts the city picker for a result. A LocationBean handed back under
        // "DATA" narrows the list to task 3 and shows the city in tv_location.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("DATA", new LocationBean("上海市", null)));
        AppTestRule.waitFor(() -> rows.size() == 1);
        assertEquals(3, rows.get(0).getId());
        assertEquals("上海市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
    }
}
