/*
 * Drives the task evaluation screen under Robolectric against the stub server held by AppTestRule,
 * and mostly checks the rows the server stored rather than the UI. Each test logs a user in,
 * builds TaskEvaluationActivity from an intent like the one the task center sends, fills the
 * rating bar, text input and pictures, and taps commit. When the screen is expected to close, the
 * test waits for the activity to finish. One test covers the publisher rating a completed order.
 * One covers a rating without stars being refused by both the app and the server. One covers the
 * service user disputing an existing comment.
 */
package com.evratix.thinksnsplus.modules.task.center;

import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.RatingBar;

import com.evratix.stubserver.TaskApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.task.TaskEvaluationRequestBean;
import com.evratix.thinksnsplus.data.beans.task.TaskServerBean;
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationActivity;
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationFragment;
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class TaskEvaluationTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** Evaluating the service user of the task's claim, as the task center opens it. */
    private TaskEvaluationActivity evaluate(long taskId) {
        // The order id comes from the task's nested task_order object, and the service user is the
        // task's server object parsed with Gson, so both extras match whatever the store holds for
        // that task.
        JsonObject server = TaskApi.task(app.server.store, taskId).getAsJsonObject("server");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskEvaluationActivity.class)
                .putExtra(TaskEvaluationFragment.ARG_ORDER_ID, server.getAsJsonObject("task_order").get("id").getAsLong())
                .putExtra(TaskEvaluationFragment.ARG_SERVER_USER, (Parcelable) new Gson().fromJson(server, TaskServerBean.class));
        // setup() runs the activity through create, start and resume, so the fragment and its
        // views exist when the activity is returned.
        return Robolectric.buildActivity(TaskEvaluationActivity.class, intent).setup().get();
    }

    /**
     * Sets the EditText inside the custom input view, the field the fragment reads on commit.
     */
    private static void type(TaskEvaluationActivity activity, String text) {
        ((UserInfoInroduceInputView) activity.findViewById(R.id.input_evaluation)).getEtContent().setText(text);
    }

    @Test
    public void evaluationWithStarsTextAndPictureFinishesTheTask() throws IOException {
        login(app, 1);
        TaskEvaluationActivity activity = evaluate(103);
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        type(activity, "清洗得很干净");
        // The fragment is the activity's first fragment. getPhotoSuccess is called on it directly
        // to hand it a chosen picture without going through a picker.
        TaskEvaluationFragment fragment = (TaskEvaluationFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.getPhotoSuccess(new ArrayList<>(Collections.singletonList(TaskCenterSupport.picture(activity.getCacheDir(), "clean.png"))));
        activity.findViewById(R.id.btn_commit).performClick();
        AppTestRule.waitFor(activity::isFinishing);

        // lastEntry is the row with the highest key, which is the comment this submission created.
        JsonObject comment = app.server.store.table("task_comments").lastEntry().getValue();
        assertEquals(103, comment.get("t_o_id").getAsLong());
        assertEquals(4, comment.get("score").getAsInt());
        assertEquals("清洗得很干净", comment.get("content").getAsString());
        // The comment's image must point at the same storage node as the first uploaded file, so
        // the picture was uploaded before the comment was sent.
        assertEquals(app.server.store.rows("files").get(0).get("node"), comment.getAsJsonArray("images").get(0).getAsJsonObject().get("node"));
        // Submitting moves order 103 to state 5 and its task to state 4; the refusal test below
        // shows the order at state 4 before any evaluation.
        assertEquals(5, app.server.store.table("task_orders").get(103L).get("state").getAsInt());
        assertEquals(4, app.server.store.table("tasks").get(103L).get("state").getAsInt());
        JsonObject extra = app.server.store.table("users").get(2L).getAsJsonObject("extra");
        // Worked example: the service user ends with 2 comments averaging 4.5, so with this score
        // of 4 the earlier comment scored 5, since (5 + 4) / 2 = 4.5.
        assertEquals(2, extra.get("has_task_comment_count").getAsInt());
        assertEquals(4.5, extra.get("task_average_stars").getAsDouble(), 0.001);
    }

    @Test
    public void evaluationWithoutScoreIsRefused() {
        login(app, 1);
        TaskEvaluationActivity activity = evaluate(103);
        type(activity, "还行");
        // With the rating left untouched the fragment refuses locally: a toast asks for a score
        // and no POST reaches the server.
        activity.findViewById(R.id.btn_commit).performClick();

        assertEquals("选择评分", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests().stream().noneMatch(r -> r.startsWith("POST")));
        // nor does the server take one
        TaskEvaluationRequestBean noScore = new TaskEvaluationRequestBean(null, "还行", null);
        // A request with a null score is sent straight through the app's task client, bypassing
        // the fragment's own check.
        try {
            // toBlocking().first() makes the call synchronous, so the HttpException is thrown
            // here; reaching the next line would mean the server accepted the request.
            AppApplication.AppComponentHolder.getAppComponent().serviceManager().getTaskClient().evaluationTaskOrder(103, noScore).toBlocking().first();
            throw new AssertionError("evaluated without a score");
        } catch (HttpException e) {
            assertEquals(422, e.code());
        }
        // The order stays at state 4, so the refused request changed nothing.
        assertEquals(4, app.server.store.table("task_orders").get(103L).get("state").getAsInt());
    }

    @Test
    public void serviceUserReconsidersAnEvaluationOnce() {
        // User 2 is the service user here. Passing ARG_COMMENT_ID instead of a server user opens
        // the screen for answering comment 101 on order 104.
        login(app, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskEvaluationActivity.class)
                .putExtra(TaskEvaluationFragment.ARG_ORDER_ID, 104L)
                .putExtra(TaskEvaluationFragment.ARG_COMMENT_ID, 101L);
        TaskEvaluationActivity activity = Robolectric.buildActivity(TaskEvaluationActivity.class, intent).setup().get();
        type(activity, "下水道是楼上堵的，已说明");
        activity.findViewById(R.id.btn_commit).performClick();
        AppTestRule.waitFor(activity::isFinishing);

        // The answer is stored as a dispute row tied to comment 101, and task 104 is then flagged
        // has_disputes.
        JsonObject dispute = app.server.store.rows("task_disputes").get(0);
        assertEquals(101, dispute.get("comment_id").getAsLong());
        assertTrue(TaskApi.task(app.server.store, 104).get("has_disputes").getAsBoolean());
    }
}
