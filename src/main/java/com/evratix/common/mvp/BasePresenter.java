package com.evratix.common.mvp;

import android.app.Application;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

import javax.inject.Inject;

/**
 * Holds the view and the application context. The components build the presenter with its view,
 * set mContext, then call setupListeners, which hands the presenter to the view.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    protected V mRootView;

    @Inject
    protected Application mContext;

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    /**
     * Method injection: runs after the fields are set.
     */
    @SuppressWarnings("unchecked")
    @Inject
    public void setupListeners() {
        if (mRootView != null) {
            mRootView.setPresenter(this);
        }
    }

    @Override
    public void onDestroy() {
    }
}
