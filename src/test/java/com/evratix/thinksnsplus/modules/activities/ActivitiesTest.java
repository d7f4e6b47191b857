/*
 * Exercises the activities screen against the test server: tabs built from the server's
 * categories, the city picker's result reaching every tab, and search. The ids helpers reduce each
 * page's loaded ids to one string such as "[5, 3, 1]|[5, 4, 1]|[2]|[3]", so a single waitFor
 * compares the whole pager at once. The city pick goes through LocationRecommentActivity, whose
 * result intent is fed back with receiveResult. The search test locates the list fragment anywhere
 * in the nested fragment tree with find.
 */
package com.evratix.thinksnsplus.modules.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.base.TSViewPagerAdapter;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.SearchModel;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;
import com.evratix.thinksnsplus.modules.activities.container.ActivitiesActivity;
import com.evratix.thinksnsplus.modules.activities.list.ActivitiesListFragment;
import com.evratix.thinksnsplus.modules.edit_userinfo.location.LocationRecommentActivity;
import com.evratix.thinksnsplus.modules.search.container.SearchContainerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activities screen: the recommended tab and one tab per server category, the city chosen in
 * the location screen reaching every tab's query, and the activities search.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void tabsListTheirActivitiesAndTheChosenCityReachesEveryTab() {
        Activity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        TSViewPagerAdapter pages = (TSViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_fragment)).getAdapter();
        TextView location = activity.findViewById(R.id.tv_activities_container_location);
        // Waiting on both the page count and the ids covers the category request and each tab's
        // first page, whichever arrives first. Four pages means the recommended tab plus three
        // categories.
        AppTestRule.waitFor(() -> pages.getCount() == 4 && ids(pages).equals("[5, 3, 1]|[5, 4, 1]|[2]|[3]"));
        assertEquals("推荐|户外|讲座|公益", titles(pages));
        // Before any city is chosen, the label shows the same text that the picker lists in its
        // first row, as checked below.
        assertEquals("全国", location.getText().toString());

        location.performClick();
        // Clicking the label must start the picker for a result, not with a plain start, so its
        // answer can come back to this activity.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LocationRecommentActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(LocationRecommentActivity.class, request.intent).setup().get();
        ListView cities = picker.findViewById(R.id.lv_locations);
        // Row 4 of the picker is chosen, and its text is what the label shows afterwards.
        cities.performItemClick(null, 4, 0);
        assertEquals("全国", cities.getItemAtPosition(0));
        // The picker's result intent is passed back by hand, because these two activities are
        // built separately and nothing delivers the result between them.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertEquals("深圳市", location.getText().toString());
        // After the city changes every tab reloads: the first two tabs lose rows (for example "[5,
        // 3, 1]" becomes "[5, 3]"), and the other two keep theirs.
        AppTestRule.waitFor(() -> ids(pages).equals("[5, 3]|[5]|[2]|[3]"));
        // A freshly built second activity already shows the chosen city, so the choice outlives
        // the activity instance that made it.
        Activity again = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        assertEquals("深圳市", ((TextView) again.findViewById(R.id.tv_activities_container_location)).getText().toString());
    }

    @Test
    public void searchListsTheMatchingActivities() {
        Activity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        activity.findViewById(R.id.tv_activities_container_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The search screen picks its history mode from this serializable extra.
        assertEquals(SearchModel.HISTORY_MODE_ACTIVITY, intent.getSerializableExtra(SearchContainerActivity.BUNDLE_SEARCH_MODE));

        FragmentActivity search = Robolectric.buildActivity(SearchContainerActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.et_search_activities);
        input.setText("登山");
        // Submitting through the IME search action, as the keyboard would, is what starts the
        // query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestRule.waitFor(() -> {
            // The list fragment can be nested in child managers and may not exist yet, so it is
            // searched for again on every poll.
            ActivitiesListFragment list = find(search.getSupportFragmentManager().getFragments());
            return list != null && ids(list).equals("[5]");
        });
    }

    /**
     * Depth-first search through each fragment and its child fragments; it returns the first
     * ActivitiesListFragment found, or null when none is attached.
     */
    private static ActivitiesListFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            ActivitiesListFragment found = fragment instanceof ActivitiesListFragment ? (ActivitiesListFragment) fragment
                    : find(fragment.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String ids(ActivitiesListFragment list) {
        List<Long> ids = new ArrayList<>();
        for (ActivitiesBean bean : list.getListDatas()) {
            ids.add(bean.getId());
        }
        return ids.toString();
    }

    /**
     * Reads every page through getItem(i); the cast assumes each page is an
     * ActivitiesListFragment.
     */
    private static String ids(TSViewPagerAdapter pages) {
        String[] out = new String[pages.getCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids((ActivitiesListFragment) pages.getItem(i));
        }
        return String.join("|", Arrays.asList(out));
    }

    private static String titles(TSViewPagerAdapter pages) {
        String[] out = new String[pages.getCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(pages.getPageTitle(i));
        }
        return String.join("|", Arrays.asList(out));
    }
}
