/*
 * Drives the knowledge search screen end to end under Robolectric. A stored history entry makes
 * the history view appear, and a blank query is dropped without any request. A real query hides
 * the history, builds two category tabs filled with matches and records the key in history. A
 * second query refills those same tab fragments. The `titles` helper joins a tab's loaded titles
 * with commas, so each wait can compare a whole page at once, and the categories request count
 * shows the tabs were built once.
 */
package com.evratix.thinksnsplus.modules.kownledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.base.TSViewPagerAdapter;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.SearchModel;
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeBean;
import com.evratix.thinksnsplus.modules.kownledge.list.KownledgeListFragment;
import com.evratix.thinksnsplus.modules.search.container.SearchContainerActivity;
import com.evratix.thinksnsplus.modules.search.history.SearchHistoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge search: the history until the first search, then one tab per knowledge category
 * with the matches; a new key searches the tabs already built; blank input is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class KownledgeSearchTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void historyThenOneTabPerCategoryAndANewKeyReusesTheTabs() {
        // Seeds one history entry under the goods history mode before the activity starts, so the
        // history list has a row to render and `tv_history_content` exists to wait on.
        SearchHistoryFragment.Companion.saveHistory(RuntimeEnvironment.getApplication(), SearchModel.HISTORY_MODE_GOODS.getValue(), "简历");
        Activity activity = Robolectric.buildActivity(SearchContainerActivity.class).setup().get();
        AppTestRule.waitFor(() -> activity.findViewById(R.id.tv_history_content) != null);
        View history = activity.findViewById(R.id.fragment_container);
        EditText input = activity.findViewById(R.id.fragment_goods_search_edittext);

        // Two spaces only: the search is expected to trim and ignore this, so the history stays
        // visible and the stub server records zero requests.
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(0, app.server.requests().size());

        input.setText("入门");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TSViewPagerAdapter pages = (TSViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_fragment)).getAdapter();
        // Waits on the tab count and both tabs' contents together, because tabs and lists fill in
        // asynchronously and a check on the count alone could pass before the items arrive.
        AppTestRule.waitFor(() -> pages.getCount() == 2 && titles(pages, 0).equals("家电清洗入门") && titles(pages, 1).equals("职场沟通入门"));
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("生活技能", pages.getPageTitle(0));
        assertEquals("职场", pages.getPageTitle(1));
        // The newest key is at index 0 of the stored history.
        assertEquals("入门", SearchHistoryFragment.Companion.getHistory(activity, SearchModel.HISTORY_MODE_GOODS.getValue()).get(0));

        // Keeps the first tab's fragment so `assertSame` below can show by identity that the new
        // key reuses it and does not build a new one.
        KownledgeListFragment first = (KownledgeListFragment) pages.getItem(0);
        input.setText("简历");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first category has no match for this key, so its joined titles are the empty string,
        // while the second holds one match.
        AppTestRule.waitFor(() -> titles(pages, 0).isEmpty() && titles(pages, 1).equals("简历怎么写"));
        assertEquals(2, pages.getCount());
        assertSame(first, pages.getItem(0));
        // A single categories request across both searches means the tab set was built only once.
        assertEquals(1, app.server.requests().stream().filter("GET api/v2/knowledge/categories"::equals).count());
    }

    private static String titles(TSViewPagerAdapter pages, int page) {
        List<String> titles = new ArrayList<>();
        // Titles are joined in list order, so two items give "a,b" and an empty list gives "".
        for (KownledgeBean bean : ((KownledgeListFragment) pages.getItem(page)).getListDatas()) {
            titles.add(bean.getTitle());
        }
        return String.join(",", titles);
    }
}
