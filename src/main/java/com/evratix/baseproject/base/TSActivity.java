package com.evratix.baseproject.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evratix.common.base.BaseActivity;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.common.utils.ActivityHandler;
import com.evratix.common.utils.SkinUtils;
import com.evratix.thinksnsplus.R;

/**
 * Hosts one screen fragment. onCreate takes the fragment from getFragment() into
 * mContanierFragment, lets componentInject() build the presenter (whose view is that fragment),
 * then adds the fragment to the container. Back goes to the fragment first.
 */
public abstract class TSActivity<P extends BasePresenter, F extends Fragment> extends BaseActivity<P> {

    protected F mContanierFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinUtils.init(this);
        ActivityHandler.getInstance().addActivity(this);
        setContentView(R.layout.activity_ts);
        mContanierFragment = getFragment();
        if (mContanierFragment == null) {
            handleEmptyAction();
            return;
        }
        componentInject();
        onSetup();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, mContanierFragment)
                .commitNow();
        initViews();
    }

    protected abstract F getFragment();

    /**
     * Builds the screen's component and injects this activity; mContanierFragment is already set.
     */
    protected abstract void componentInject();

    /**
     * Runs after injection, before the fragment is added.
     */
    protected void onSetup() {
    }

    /**
     * Runs once the fragment is added.
     */
    protected void initViews() {
    }

    /**
     * getFragment gave nothing to show: the activity closes.
     */
    protected void handleEmptyAction() {
        finish();
    }

    /**
     * A new intent reached this activity: it forgets state of the previous one.
     */
    protected void reset() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        reset();
    }

    @Override
    public void onBackPressed() {
        if (mContanierFragment instanceof TSFragment && ((TSFragment) mContanierFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ActivityHandler.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
