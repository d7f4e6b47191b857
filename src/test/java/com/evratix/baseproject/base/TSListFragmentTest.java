/*
 * Drives a real list screen under Robolectric against the test server held by AppTestRule, and
 * checks what the list and its empty view show after each load. open() logs in and builds the
 * activity, whose first fragment is the list. list() and emptyView() look views up by id inside
 * that fragment. Each test edits the server's merchant_transactions table before or after opening,
 * then polls with waitFor until the asynchronous load reaches the screen.
 */
package com.evratix.baseproject.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.widget.EmptyView;
import com.evratix.thinksnsplus.AppTestRule;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list screens' rules, through a first-commit list (the merchant's transactions): a refresh
 * replaces the rows, an empty answer shows the empty view, a failed first load shows it in its
 * network-error state.
 */
@RunWith(RobolectricTestRunner.class)
public class TSListFragmentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Logging in comes before the activity is built, so a first load that starts during setup
     * already runs as user 2.
     */
    private MerchantTransactionsListFragment open() {
        app.loginAs(2);
        MerchantTransactionsListActivity activity = Robolectric.buildActivity(MerchantTransactionsListActivity.class).setup().get();
        // The cast relies on the list fragment being at index 0 of the activity's fragment
        // manager.
        return (MerchantTransactionsListFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static RecyclerView list(MerchantTransactionsListFragment fragment) {
        return fragment.requireView().findViewById(R.id.swipe_target);
    }

    private static EmptyView emptyView(MerchantTransactionsListFragment fragment) {
        return fragment.requireView().findViewById(R.id.empty_view);
    }

    @Test
    public void refreshReplacesTheRows() {
        // Counting the seeded rows first lets the test compare against the table instead of a
        // fixed number.
        int seeded = app.server.store.table("merchant_transactions").size();
        MerchantTransactionsListFragment fragment = open();
        AppTestRule.waitFor(() -> list(fragment).getAdapter().getItemCount() == seeded);

        // Removing one row and refreshing checks that a refresh replaces the rows rather than
        // appending them. With 3 seeded rows the list must go from 3 to 2, where an appended
        // answer would give 5.
        app.server.store.table("merchant_transactions").pollFirstEntry();
        fragment.onRefresh(null);
        AppTestRule.waitFor(() -> list(fragment).getAdapter().getItemCount() == seeded - 1);
        assertEquals(View.GONE, emptyView(fragment).getVisibility());
    }

    @Test
    public void emptyAnswerShowsTheEmptyView() {
        // Clearing the table before opening makes the very first answer an empty list.
        app.server.store.table("merchant_transactions").clear();
        MerchantTransactionsListFragment fragment = open();
        AppTestRule.waitFor(() -> emptyView(fragment).getVisibility() == View.VISIBLE);
        // Visibility alone cannot tell an empty answer from a failure, so the error state is what
        // separates the two cases.
        assertEquals(Integer.valueOf(EmptyView.STATE_NODATA), emptyView(fragment).getErrorState());
    }

    @Test
    public void failedFirstLoadShowsTheNetworkError() {
        // Stopping the server before the screen opens makes the first request fail, which must
        // select the network-error state instead of the no-data one.
        app.server.stop();
        MerchantTransactionsListFragment fragment = open();
        AppTestRule.waitFor(() -> emptyView(fragment).getVisibility() == View.VISIBLE);
        assertEquals(Integer.valueOf(EmptyView.STATE_NETWORK_ERROR), emptyView(fragment).getErrorState());
    }
}
