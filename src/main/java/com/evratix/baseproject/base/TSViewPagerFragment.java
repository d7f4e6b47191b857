package com.evratix.baseproject.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.thinksnsplus.R;

import java.util.List;

/**
 * Pages of fragments under a tab bar: mTsvToolbar (R.id.tsv_toolbar) over mVpFragment
 * (R.id.vp_fragment). The tab bar takes the toolbar's place, so the toolbar is off by default; the
 * tab bar's left button acts as the toolbar's left button.
 */
public abstract class TSViewPagerFragment<P extends IBasePresenter> extends TSFragment<P> {
    protected TabSelectView mTsvToolbar;
    protected ViewPager mVpFragment;
    protected List<Fragment> mFragmentList;
    protected TSViewPagerAdapter tsViewPagerAdapter;

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initViewPager(rootView);
    }

    public void initViewPager(View rootView) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        mTsvToolbar.setXOffset(getXOffset());
        mTsvToolbar.setYOffset(getYOffset());
        mTsvToolbar.setTabChoosedTextSize(getTabChoosedTextSize());
        mTsvToolbar.setTabNormalTextSize(getTabNormalTextSize());
        mTsvToolbar.setDefaultTabLinehegiht(setDefaultTabLineHeight());
        mTsvToolbar.setAdjustMode(isAdjustMode());
        mTsvToolbar.setTabSpacingStart(tabSpacing());
        mTsvToolbar.setIndicatorMode(setIndicatorMode());
        mTsvToolbar.setLeftClickListener(this, this::setLeftClick);
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager());
        List<Fragment> fragments = initFragments();
        if (mFragmentList == null) {
            mFragmentList = fragments;
        }
        tsViewPagerAdapter.bindData(fragments);
        mVpFragment.setAdapter(tsViewPagerAdapter);
        mTsvToolbar.initTabView(mVpFragment, initTitles());
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
    }

    public abstract List<Fragment> initFragments();

    public abstract List<String> initTitles();

    /**
     * Pages kept alive on each side of the current one.
     */
    public int getOffsetPage() {
        return mFragmentList == null || mFragmentList.isEmpty() ? 1 : mFragmentList.size();
    }

    /**
     * Horizontal shift of the tab indicator, in px.
     */
    public int getXOffset() {
        return 0;
    }

    /**
     * Vertical shift of the tab indicator, in px.
     */
    public int getYOffset() {
        return 0;
    }

    /**
     * Tabs share the bar's width equally instead of scrolling.
     */
    public boolean isAdjustMode() {
        return true;
    }

    /**
     * Integer resource: the indicator's height in dp.
     */
    public int setDefaultTabLineHeight() {
        return R.integer.line_height;
    }

    /**
     * Space before the first tab, in px.
     */
    public int tabSpacing() {
        return 0;
    }

    /**
     * 0: the indicator as wide as the tab; 1: as wide as the title's text.
     */
    public int setIndicatorMode() {
        return 0;
    }

    /**
     * Dimension resource of the selected tab's text.
     */
    public int getTabChoosedTextSize() {
        return R.dimen.ts_tab_text_size;
    }

    public int getTabNormalTextSize() {
        return R.dimen.ts_tab_text_size;
    }
}
