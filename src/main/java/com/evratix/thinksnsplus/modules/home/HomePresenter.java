/*
 * Refreshes start data for the home screen. It requests the site and VIP configuration, ignoring
 * the results and only logging errors. With a kept login, it then fetches the current user and the
 * feed types, passing both through login functions given the kept AuthBean. On success it saves
 * that bean and its user; on an unauthorized response it clears the kept login and sends the view
 * to the login screen.
 */
package com.evratix.thinksnsplus.modules.home;

import com.evratix.common.utils.log.LogUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.config.ErrorCodeConfig;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import javax.inject.Inject;

import app.login.LoginAuthListFunc;
import app.login.LoginErrorFunc;
import app.login.LoginUserInfoFunc;

public class HomePresenter extends AppBasePresenter<HomeContract.View> implements HomeContract.Presenter {
    @Inject
    AuthRepository mAuthRepository;
    @Inject
    UserInfoRepository mUserInfoRepository;
    @Inject
    SystemRepository mSystemRepository;

    @Inject
    public HomePresenter(HomeContract.View rootView) {
        super(rootView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void refreshStartData() {
        // Both success handlers are empty, and a failure is only logged; neither stops the login
        // refresh below.
        addSubscrebe(mSystemRepository.getSystemConfig().subscribe(config -> {
        }, throwable -> LogUtils.e(throwable, "system config")));
        addSubscrebe(mSystemRepository.getVipConfig().subscribe(config -> {
        }, throwable -> LogUtils.e(throwable, "vip config")));
        AuthBean authBean = AppApplication.getCurrentLoginAuth();
        // Without a kept login, only the two configurations are requested.
        if (authBean == null) {
            return;
        }
        // onErrorReturn with LoginErrorFunc turns a feed-type failure into a value, so only a
        // user-info failure reaches onFailure.
        addSubscrebe(mUserInfoRepository.getCurrentLoginUserInfo()
                .map(new LoginUserInfoFunc(authBean))
                .flatMap(auth -> mSystemRepository.getFeedTypes().onErrorReturn(LoginErrorFunc.INSTANCE).map(new LoginAuthListFunc(authBean)))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Runs only after both steps succeed, and saves the same authBean object
                        // that both login functions were given.
                        mAuthRepository.saveAuthBean(authBean);
                        getUserInfoBeanGreenDao().insertOrReplace(authBean.getUser());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Other failure codes keep the login and get only the base handling.
                        if (code == ErrorCodeConfig.HTTP_UNAUTHORIZED) {
                            mAuthRepository.clearAuthBean();
                            mRootView.showLoginExpired();
                        }
                    }
                }));
    }
}
