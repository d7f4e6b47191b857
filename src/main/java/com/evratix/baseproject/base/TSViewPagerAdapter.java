/*
 * Serves a ViewPager from a held fragment list. Pages are found by position and identified by the
 * fragment object itself, and a rebind makes the pager ask each current page where it now sits.
 */
package com.evratix.baseproject.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a TSViewPagerFragment, with their titles. Binding a new list shows it; a page no
 * longer in the list is dropped.
 */
public class TSViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public TSViewPagerAdapter(FragmentManager fm) {
        // This behaviour keeps setUserVisibleHint calls going to the pages, which is what lazy
        // lists load from.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void bindData(List<Fragment> fragments) {
        bindData(fragments, null);
    }

    public void bindData(List<Fragment> fragments, String[] titles) {
        // The list is held, not copied; null means no pages.
        this.mFragments = fragments == null ? new ArrayList<>() : fragments;
        this.mTitles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A new fragment at an old position gets a new id, so the pager creates it instead of
        // reusing the old one.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
