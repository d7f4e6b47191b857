package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;

/**
 * Stopgap written with the framework so AppBasePresenter compiles: the users' local cache is the
 * lead's (branch main), which replaces this file with the full one.
 */
public class UserInfoBeanGreenDaoImpl {
    protected final Application mApplication;

    public UserInfoBeanGreenDaoImpl(Application application) {
        this.mApplication = application;
    }
}
