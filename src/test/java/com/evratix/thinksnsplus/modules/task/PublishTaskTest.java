/*
 * Robolectric tests of publishing a task, run against the fake server held by AppTestRule.
 * openPublish() builds the publish screen and waits until its five categories have loaded. type()
 * fills fields, and send() clicks publish, waits for a success snack, then checks that the screen
 * finishes. One test checks that an empty title is refused before any request. The other drives
 * the whole chain: task list, publish form, editor, time picker, address screens, the stored task
 * row, a list refresh, the task detail, an edit, and the updated list row. snack() and
 * clickInPopup() come from TaskDetailTest.
 */
package com.evratix.thinksnsplus.modules.task;

import static com.evratix.thinksnsplus.modules.task.TaskDetailTest.clickInPopup;
import static com.evratix.thinksnsplus.modules.task.TaskDetailTest.snack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Html;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.AMapLocationBean;
import com.evratix.thinksnsplus.data.beans.task.TaskBean;
import com.evratix.thinksnsplus.modules.activities.create.address.ChooseActivitiesAddressActivity;
import com.evratix.thinksnsplus.modules.editor.TSEditorActivity;
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity;
import com.evratix.thinksnsplus.modules.task.detail.TaskDetailActivity;
import com.evratix.thinksnsplus.modules.task.detail.TaskDetailFragment;
import com.evratix.thinksnsplus.modules.task.list.TaskListActivity;
import com.evratix.thinksnsplus.modules.task.list.TaskListFragment;
import com.evratix.thinksnsplus.utils.AMapLocationUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static PublishTaskActivity openPublish(Intent intent) {
        PublishTaskActivity activity = Robolectric.buildActivity(PublishTaskActivity.class, intent).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recycler_task_type);
        // Waiting for five category rows ensures the categories have loaded before a test fills or
        // sends the form.
        AppTestRule.waitFor(() -> categories.getAdapter().getItemCount() == 5);
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks publish, lets the server answer and the success message time out. */
    private static void send(PublishTaskActivity activity) {
        activity.findViewById(R.id.btn_publish_task).performClick();
        AppTestRule.waitFor(() -> snack(activity) != null && snack(activity).endsWith("成功"));
        // The main looper's clock is moved two seconds ahead, running delayed posts due in that
        // span. Only then is the screen expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishWithoutTitleIsRefused() {
        app.loginAs(1);
        PublishTaskActivity activity = openPublish(new Intent(RuntimeEnvironment.getApplication(), PublishTaskActivity.class));
        activity.findViewById(R.id.btn_publish_task).performClick();

        assertEquals("请输入任务标题", snack(activity));
        // Every recorded request is checked, so no POST at all may have been sent, not even an
        // upload.
        assertTrue(app.server.requests().stream().noneMatch(r -> r.startsWith("POST")));
    }

    @Test
    public void publishedTaskThenItsEditShowInTheList() throws IOException {
        app.loginAs(1);
        AMapLocationBean here = new AMapLocationBean();
        here.setLat(39.92);
        here.setLon(116.44);
        // A location is saved before the list opens. With it, the list shows three tasks.
        AMapLocationUtils.saveSpLocation(RuntimeEnvironment.getApplication(), here);
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        TaskListFragment listFragment = (TaskListFragment) list.getSupportFragmentManager().getFragments().get(0);
        List<TaskBean> rows = listFragment.getListDatas();
        AppTestRule.waitFor(() -> rows.size() == 3);

        // Category 1 is passed in. The started intent is then taken from the list activity to
        // build the publish screen.
        PublishTaskFragment.startWithCategoryName(list, 1, "跑腿代送");
        PublishTaskActivity publish = openPublish(shadowOf(list).getNextStartedActivity());
        type(publish, R.id.ed_task_title, "代取外卖");
        type(publish, R.id.edit_contact_name, "张三");
        type(publish, R.id.edit_contact_phone, "13800000001");
        // the cover, as the photo selector hands it back; it is uploaded before the task is sent
        File cover = new File(publish.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A 4x3 PNG in the cache stands as the picked photo.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean photo = new ImageBean();
        photo.setImgUrl(cover.getPath());
        ((PublishTaskFragment) publish.getSupportFragmentManager().getFragments().get(0)).getPhotoSuccess(new ArrayList<>(Arrays.asList(photo)));
        publish.findViewById(R.id.tv_check_pricing).performClick();
        // The price is typed as 20 and stored as 2000, so it is sent in hundredths.
        type(publish, R.id.et_service_price, "20");
        // the description, through the editor
        publish.findViewById(R.id.iv_task_desc).performClick();
        // The same intent is reused in receiveResult, so the shadow can match the result to the
        // request that started the editor.
        Intent editorIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        TSEditorActivity editor = Robolectric.buildActivity(TSEditorActivity.class, editorIntent).setup().get();
        type(editor, R.id.et_editor_content, "外卖放在门口");
        editor.findViewById(R.id.tv_toolbar_right).performClick();
        shadowOf(publish).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // the start time
        publish.findViewById(R.id.select_task_start_time).performClick();
        // Submitting the picker dialog unchanged accepts the time it shows first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        // the address: an area from the list, a detail, geocoded
        publish.findViewById(R.id.select_task_address).performClick();
        Intent addressIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        ActivityController<ChooseActivitiesAddressActivity> choose = Robolectric.buildActivity(ChooseActivitiesAddressActivity.class, addressIntent).setup();
        choose.get().findViewById(R.id.tv_address).performClick();
        AreaListActivity area = Robolectric.buildActivity(AreaListActivity.class, shadowOf(choose.get()).getNextStartedActivity()).setup().get();
        ListView areas = area.findViewById(R.id.lv_pick);
        // Picks the third area. Its resulting intent is handed back to the address screen with
        // newIntent.
        shadowOf(areas).performItemClick(2);
        choose.newIntent(shadowOf(area).getNextStartedActivity());
        type(choose.get(), R.id.et_detail_address, "望京街1号");
        choose.get().findViewById(R.id.tv_toolbar_right).performClick();
        // The address screen finishes only after geocoding, so its result intent is ready once
        // this wait ends.
        AppTestRule.waitFor(choose.get()::isFinishing);
        // (the area list's way back names the same screen, so Robolectric no longer knows this request's code)
        ReflectionHelpers.callInstanceMethod(publish, "onActivityResult", ClassParameter.from(int.class, 1058),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, shadowOf(choose.get()).getResultIntent()));
        send(publish);

        JsonObject task = app.server.store.table("tasks").lastEntry().getValue();
        assertEquals("代取外卖", task.get("task_title").getAsString());
        assertEquals(1, task.get("category_id").getAsLong());
        assertEquals(2000, task.get("price").getAsLong());
        assertEquals("外卖放在门口", Html.fromHtml(task.get("task_content").getAsString()).toString().trim());
        // The location text comes from the picked area. The latitude, 39.9042, comes from
        // geocoding the address, not from the saved 39.92.
        assertEquals("北京市 北京市 朝阳区", task.get("location").getAsString());
        assertEquals("望京街1号", task.get("address").getAsString());
        assertEquals("39.9042", task.get("task_latitude").getAsString());
        // The cover's node matches the first uploaded file's node, so the cover was uploaded and
        // then referenced.
        assertEquals(app.server.store.rows("files").get(0).get("node"), task.getAsJsonObject("cover").get("node"));

        listFragment.startRefrsh();
        // The refresh brings the new task in, taking the list from three rows to four.
        AppTestRule.waitFor(() -> rows.size() == 4);
        TaskBean published = rows.stream().filter(t -> t.getTitle().equals("代取外卖")).findFirst().get();

        // the owner edits it from its detail; leaving the detail updates the list's row
        TaskDetailFragment.launch(list, published, 0);
        ActivityController<TaskDetailActivity> detail = Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        TextView title = detail.get().findViewById(R.id.tv_task_title);
        AppTestRule.waitFor(() -> title.length() > 0);
        detail.get().findViewById(R.id.iv_toolbar_right).performClick();
        // The first item of the detail's toolbar popup opens the edit form, started for a result.
        clickInPopup(R.id.tv_pop_item1);
        ShadowActivity.IntentForResult editIntent = shadowOf(detail.get()).getNextStartedActivityForResult();
        PublishTaskActivity edit = openPublish(editIntent.intent);
        type(edit, R.id.ed_task_title, "代取外卖和奶茶");
        send(edit);
        // The edit result is passed back to the detail, which then shows the new title.
        shadowOf(detail.get()).receiveResult(editIntent.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        AppTestRule.waitFor(() -> "代取外卖和奶茶".contentEquals(title.getText()));
        detail.pause().stop().destroy();

        // The row is matched by the published task's id, so the list's existing entry must now
        // carry the edited title.
        assertTrue(rows.stream().anyMatch(t -> t.getId() == published.getId() && t.getTitle().equals("代取外卖和奶茶")));
    }
}
