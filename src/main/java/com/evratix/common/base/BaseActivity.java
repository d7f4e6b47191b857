package com.evratix.common.base;

import androidx.appcompat.app.AppCompatActivity;

import com.evratix.common.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Activity that holds the presenter its component injects. The presenter's view is the fragment
 * the activity hosts, which also ends the presenter's work.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    @Inject
    protected P mPresenter;
}
