/*
 * Holds the login state and the network login call. login asks the AuthClient on an io thread and
 * answers on the main thread, but stores nothing, so a caller passes the answered AuthBean to
 * saveAuthBean. isLogin later reads that bean back from AppApplication through getAuthBean.
 * clearAuthBean drops the bean and empties the table of each non-null DAO field. The DAO fields
 * are filled by field injection after construction, while the constructor only takes the
 * AuthClient from the ServiceManager.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.TopDynamicBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicToolBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicCommentBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.HotExcluedIdGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.FeedTypeGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DigedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CommentedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.SystemConversationBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.RechargeSuccessBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CircleListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.UserTagBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.db.CommonCacheImpl;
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
    /**
     * The logged-in user's local data, cleared with the login.
     */
    @Inject
    UserInfoBeanGreenDaoImpl mUserInfoBeanGreenDao;
    /**
     * Like each DAO field below, this is set by field injection after the constructor has run.
     * Each one must also be listed in clearAuthBean's array for its table to be emptied at logout.
     */
    @Inject
    DynamicDetailBeanGreenDaoImpl mDynamicDetailBeanGreenDao;
    @Inject
    TopDynamicBeanGreenDaoImpl mTopDynamicBeanGreenDao;
    @Inject
    DynamicToolBeanGreenDaoImpl mDynamicToolBeanGreenDao;
    @Inject
    DynamicCommentBeanGreenDaoImpl mDynamicCommentBeanGreenDao;
    @Inject
    HotExcluedIdGreenDaoImpl mHotExcluedIdGreenDao;
    @Inject
    FeedTypeGreenDaoImpl mFeedTypeGreenDao;
    @Inject
    DigedBeanGreenDaoImpl mDigedBeanGreenDao;
    @Inject
    CommentedBeanGreenDaoImpl mCommentedBeanGreenDao;
    @Inject
    SystemConversationBeanGreenDaoImpl mSystemConversationBeanGreenDao;
    @Inject
    RechargeSuccessBeanGreenDaoImpl mRechargeSuccessBeanGreenDao;
    @Inject
    CircleListBeanGreenDaoImpl mCircleListBeanGreenDao;
    @Inject
    UserTagBeanGreenDaoImpl mUserTagBeanGreenDao;

    /**
     * Taken once from the ServiceManager at construction and used by login.
     */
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
        // A bean without a token counts as logged out, the same as no bean at all.
        return authBean != null && authBean.getToken() != null;
    }

    /**
     * Replaces the bean held in AppApplication. Passing null ends the login the same way
     * clearAuthBean's first step does, but keeps the tables.
     */
    public void saveAuthBean(AuthBean authBean) {
        AppApplication.setCurrentLoginAuth(authBean);
    }

    /**
     * Forgets the login and the user's local data.
     */
    public void clearAuthBean() {
        // The bean is dropped before the tables are cleared, so isLogin already answers false
        // while they are being emptied.
        AppApplication.setCurrentLoginAuth(null);
        // Thirteen DAOs, each typed as a CommonCacheImpl; a DAO field left out of this array keeps
        // its rows after logout.
        for (CommonCacheImpl<?> cache : new CommonCacheImpl<?>[]{mUserInfoBeanGreenDao, mDynamicDetailBeanGreenDao, mTopDynamicBeanGreenDao, mDynamicToolBeanGreenDao,
                mDynamicCommentBeanGreenDao, mHotExcluedIdGreenDao, mFeedTypeGreenDao, mDigedBeanGreenDao, mCommentedBeanGreenDao,
                mSystemConversationBeanGreenDao, mRechargeSuccessBeanGreenDao, mCircleListBeanGreenDao, mUserTagBeanGreenDao}) {
            // A DAO that was never injected, as after a plain newInstance call, stays null and is
            // skipped instead of throwing.
            if (cache != null) {
                cache.clearTable();
            }
        }
    }
}
