package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.remote.AuthClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login and the kept login: the AuthBean of the logged-in user lives in AppApplication, which
 * keeps it across restarts.
 */
public class AuthRepository {
    @Inject
    protected Application mContext;

    private final AuthClient mAuthClient;

    @Inject
    public AuthRepository(ServiceManager serviceManager) {
        this.mAuthClient = serviceManager.getAuthClient();
    }

    public Observable<AuthBean> login(String account, String password) {
        return mAuthClient.login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public AuthBean getAuthBean() {
        return AppApplication.getCurrentLoginAuth();
    }

    public boolean isLogin() {
        AuthBean authBean = getAuthBean();
        return authBean != null && authBean.getToken() != null;
    }

    public void saveAuthBean(AuthBean authBean) {
        AppApplication.setCurrentLoginAuth(authBean);
    }

    public void clearAuthBean() {
        AppApplication.setCurrentLoginAuth(null);
    }
}
