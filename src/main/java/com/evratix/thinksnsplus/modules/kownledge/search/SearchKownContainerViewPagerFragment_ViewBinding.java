/*
 * Binds the FrameLayout with id fragment_container inside a given view to a
 * SearchKownContainerViewPagerFragment's mHistoryFrame, and clears that field again on unbind.
 */
package com.evratix.thinksnsplus.modules.kownledge.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

public class SearchKownContainerViewPagerFragment_ViewBinding implements Unbinder {
    private SearchKownContainerViewPagerFragment target;

    @UiThread
    public SearchKownContainerViewPagerFragment_ViewBinding(SearchKownContainerViewPagerFragment target, View source) {
        this.target = target;

        // Throws if the source has no view with this id or that view is not a FrameLayout; the
        // quoted field name appears in the error.
        target.mHistoryFrame = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mHistoryFrame'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKownContainerViewPagerFragment target = this.target;
        // The first unbind clears target, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHistoryFrame = null;
    }
}
