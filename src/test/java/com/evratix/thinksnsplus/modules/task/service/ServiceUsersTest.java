/*
 * Covers two screens about service users, checked against the stub server's seeded data. The first
 * test opens the evaluation list of user 2 and checks the single evaluation row plus the header's
 * name and score. The second saves a location before opening the finder. It then checks the
 * default nearest-first order, switching the sort rule through a popup, a keyword search, and the
 * chat button on a result row. Each step waits on the fragment's own data list.
 */
package com.evratix.thinksnsplus.modules.task.service;

import static com.evratix.thinksnsplus.modules.task.center.TaskCenterSupport.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.stubserver.UserApi;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.AMapLocationBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.chat.ChatActivity;
import com.evratix.thinksnsplus.modules.task.service.evaluation.ServiceEvaluationListActivity;
import com.evratix.thinksnsplus.modules.task.service.evaluation.ServiceEvaluationListFragment;
import com.evratix.thinksnsplus.modules.task.service.find.FindServiceUserListActivity;
import com.evratix.thinksnsplus.modules.task.service.find.FindServiceUserListFragment;
import com.evratix.thinksnsplus.utils.AMapLocationUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceUsersTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void aServiceUsersEvaluationsShowWithTheUsersScore() {
        login(app, 1);
        // The user bean is parsed from the store's JSON and passed as the Parcelable the
        // evaluation list reads for its header and its query.
        UserInfoBean lisi = new Gson().fromJson(UserApi.user(app.server.store, 2), UserInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceEvaluationListActivity.class)
                .putExtra(ServiceEvaluationListFragment.BUNDLE_USER_DATA, (Parcelable) lisi);
        ServiceEvaluationListActivity activity = Robolectric.buildActivity(ServiceEvaluationListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        AppTestRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list has no real window, so it is measured and laid out by hand to create the row
        // views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);

        assertEquals("师傅很专业，很快就修好了", ((TextView) list.getChildAt(0).findViewById(R.id.tv_evaluation_content)).getText().toString());
        assertEquals("疏通下水道", ((TextView) list.getChildAt(0).findViewById(R.id.tv_task_content)).getText().toString());
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // The header shows the user's score with one decimal place.
        assertEquals("5.0", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void serviceUsersAreFoundByDistanceScoreAndKeyword() throws InterruptedException {
        login(app, 1);
        // The location is saved to shared preferences before the activity starts, so the first
        // query already has coordinates to measure distances from.
        AMapLocationBean shanghai = new AMapLocationBean();
        shanghai.setLat(31.23);
        shanghai.setLon(121.47);
        AMapLocationUtils.saveSpLocation(RuntimeEnvironment.getApplication(), shanghai);
        FindServiceUserListActivity activity = Robolectric.buildActivity(FindServiceUserListActivity.class).setup().get();
        FindServiceUserListFragment fragment = (FindServiceUserListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // getListDatas returns the fragment's list object, and polling it sees each reload.
        List<UserInfoBean> rows = fragment.getListDatas();
        AppTestRule.waitFor(() -> rows.size() == 2);
        // nearest first, with the distance
        assertEquals("王五", rows.get(0).getName());
        // With the saved point as origin, the nearest service user comes first, and the distance
        // is shown in kilometres with one decimal.
        assertEquals("7.2km", rows.get(0).getFindServiceDistance());

        activity.findViewById(R.id.ll_location).performClick();
        // Tapping the location bar opens a PopupWindow of sort rules. Its RecyclerView is taken
        // from the latest popup and laid out so the second rule can be tapped.
        RecyclerView rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_popup_window);
        rules.measure(0, 0);
        rules.layout(0, 0, 1080, 500);
        rules.getChildAt(1).performClick();
        AppTestRule.waitFor(() -> "李四".equals(rows.get(0).getName()));
        // That rule switches the sort to score, which puts a different user first.
        assertEquals("score", fragment.getSortRule());

        EditText search = activity.findViewById(R.id.et_top_search);
        search.setText("王");
        // Setting the text alone does not search; the IME search action starts the keyword query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestRule.waitFor(() -> rows.size() == 1);
        assertEquals("王五", rows.get(0).getName());

        RecyclerView list = activity.findViewById(R.id.swipe_target);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // The chat button starts ChatActivity with the row user's chat id as a string extra.
        list.getChildAt(0).findViewById(R.id.tv_btn_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra(ChatActivity.BUNDLE_CHAT_ID));
    }
}
