package com.evratix.thinksnsplus.modules.login;

import android.text.TextUtils;

import com.evratix.common.utils.log.LogUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.login.LoginAuthBindFunc;
import app.login.LoginAuthFunc;
import app.login.LoginAuthMergeFunc;
import app.login.LoginErrorFunc;
import app.login.LoginUserInfoFunc;
import rx.Observable;

/**
 * Logs in with an account and a password: the auth from the server is kept at once so the next
 * requests carry its token, then the user's info and the feed types are added to it, and the
 * finished auth is kept across restarts.
 */
public class LoginPresenter extends AppBasePresenter<LoginContract.View> implements LoginContract.Presenter {
    @Inject
    AuthRepository mAuthRepository;
    @Inject
    UserInfoRepository mUserInfoRepository;
    @Inject
    SystemRepository mSystemRepository;

    @Inject
    public LoginPresenter(LoginContract.View rootView) {
        super(rootView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void login(String account, String password) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(account.trim()) || TextUtils.isEmpty(password)) {
            mRootView.showErrorTips(mContext.getString(R.string.login_account_password_empty));
            return;
        }
        mRootView.setLogining();
        addSubscrebe(mAuthRepository.login(account.trim(), password)
                .map(new LoginAuthFunc(this))
                .flatMap(auth -> mUserInfoRepository.getCurrentLoginUserInfo().map(new LoginUserInfoFunc((AuthBean) auth)))
                .flatMap(auth -> {
                    AuthBean authBean = (AuthBean) auth;
                    // Feed types are not needed to log in: a failure leaves a null list, and the
                    // home screen then reads them from its cache.
                    Observable<List<FeedTypeBean>> feedTypes = mSystemRepository.getFeedTypes().onErrorReturn(LoginErrorFunc.INSTANCE);
                    return authBean.getFeedTypeBeans() == null
                            ? feedTypes.map(new LoginAuthBindFunc(authBean))
                            : feedTypes.map(new LoginAuthMergeFunc(this, authBean));
                })
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mAuthRepository.saveAuthBean((AuthBean) data);
                        getUserInfoBeanGreenDao().insertOrReplace(((AuthBean) data).getUser());
                        mRootView.setLoginState(true);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        mAuthRepository.clearAuthBean();
                        mRootView.showErrorTips(message != null ? message : mContext.getString(R.string.ts_err_server));
                        mRootView.setLoginState(false);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        super.onException(throwable);
                        mAuthRepository.clearAuthBean();
                        mRootView.showErrorTips(LoginPresenter.this.getErrorMessage(throwable));
                        mRootView.setLoginState(false);
                    }
                }));
    }

    /**
     * The server accepted the account: its auth is kept now, so the requests that complete the
     * login carry the token.
     */
    public void handleAuthResult(AuthBean authBean) {
        mAuthRepository.saveAuthBean(authBean);
    }

    /**
     * The login answer brought the user's own feed types: the site's list is merged into them.
     */
    public void mergeAuthList(AuthBean authBean, List<FeedTypeBean> feedTypes) {
        applyAuthList(authBean, feedTypes);
    }

    /**
     * The login answer brought no feed types: the site's list becomes the user's.
     */
    public static void bindAuthList(AuthBean authBean, List<FeedTypeBean> feedTypes) {
        authBean.setFeedTypeBeans(feedTypes);
    }

    /**
     * Brings the auth's feed types in line with the site's: the user's order stays, types the site
     * dropped go, new ones are added at the end. A null list (it could not be loaded) changes
     * nothing.
     */
    public static void applyAuthList(AuthBean authBean, List<FeedTypeBean> feedTypes) {
        if (feedTypes == null) {
            return;
        }
        if (authBean.getFeedTypeBeans() == null) {
            authBean.setFeedTypeBeans(feedTypes);
            return;
        }
        List<FeedTypeBean> merged = new ArrayList<>();
        for (FeedTypeBean own : authBean.getFeedTypeBeans()) {
            for (FeedTypeBean site : feedTypes) {
                if (site.getId() == own.getId()) {
                    merged.add(site);
                }
            }
        }
        for (FeedTypeBean site : feedTypes) {
            if (!merged.contains(site)) {
                merged.add(site);
            }
        }
        authBean.setFeedTypeBeans(merged);
    }

    /**
     * A step of the login that may fail without failing the login (the feed types) is logged.
     */
    public static void handleLoginError(Throwable throwable) {
        LogUtils.e(throwable, "login: feed types not loaded");
    }

    public static void applyUserInfo(AuthBean authBean, UserInfoBean userInfoBean) {
        authBean.setUser(userInfoBean);
        if (userInfoBean != null && userInfoBean.getUser_id() != null) {
            authBean.setUser_id(userInfoBean.getUser_id());
        }
    }
}
