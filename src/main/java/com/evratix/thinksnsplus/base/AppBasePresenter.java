package com.evratix.thinksnsplus.base;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.IBaseTouristPresenter;
import com.evratix.common.mvp.BasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;
import com.evratix.thinksnsplus.modules.login.LoginPresenter;

import org.simple.eventbus.EventBus;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.HttpException;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The app's presenters: they keep their subscriptions until onDestroy, may listen on the event bus
 * (useEventBus), show failures on their view (handleError), and answer the site's configuration and
 * points rules (IBaseTouristPresenter).
 */
public abstract class AppBasePresenter<V extends IBaseView> extends BasePresenter<V> implements IBaseTouristPresenter {

    @Inject
    protected BaseDynamicRepository mBaseDynamicRepository;

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private UserInfoRepository mUserInfoRepository;
    private UserInfoBeanGreenDaoImpl mUserInfoBeanGreenDao;
    private boolean mRegisteredOnEventBus;

    public AppBasePresenter(V rootView) {
        super(rootView);
    }

    /**
     * After the injection: the view gets the presenter, and the presenter joins the event bus
     * when it listens there.
     */
    @Override
    public void setupListeners() {
        super.setupListeners();
        if (useEventBus() && !mRegisteredOnEventBus) {
            EventBus.getDefault().register(this);
            mRegisteredOnEventBus = true;
        }
    }

    /**
     * True to receive the event bus's posts in this presenter's @Subscriber methods.
     */
    public boolean useEventBus() {
        return false;
    }

    public V getRootView() {
        return mRootView;
    }

    public V getBaseView() {
        return mRootView;
    }

    public android.app.Application getApplication() {
        return mContext;
    }

    /**
     * Kept until onDestroy, which cancels it.
     */
    public void addSubscrebe(Subscription subscription) {
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        if (mRegisteredOnEventBus) {
            EventBus.getDefault().unregister(this);
            mRegisteredOnEventBus = false;
        }
        super.onDestroy();
    }

    /**
     * Shows the failure on the view: the server's message for a refused request, a network
     * message when the server could not be reached, else the failure's own text.
     */
    public void handleError(Throwable throwable) {
        mRootView.showSnackErrorMessage(getErrorMessage(throwable));
    }

    protected String getErrorMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            String message = BaseSubscribeForV2.getErrorMessage((HttpException) throwable);
            return message != null ? message : mContext.getString(R.string.ts_err_server);
        }
        if (throwable instanceof IOException || throwable == null) {
            return mContext.getString(R.string.ts_err_net_not_work);
        }
        return throwable.getMessage() != null ? throwable.getMessage() : mContext.getString(R.string.ts_err_server);
    }

    public UserInfoRepository getUserInfoRepository() {
        if (mUserInfoRepository == null) {
            mUserInfoRepository = new UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        }
        return mUserInfoRepository;
    }

    /**
     * The logged-in user as the server now has it becomes the kept login's user.
     */
    protected void keepLoginUser(UserInfoBean userInfoBean) {
        AuthBean authBean = AppApplication.getCurrentLoginAuth();
        if (authBean != null) {
            LoginPresenter.applyUserInfo(authBean, userInfoBean);
            AppApplication.setCurrentLoginAuth(authBean);
        }
    }

    public UserInfoBeanGreenDaoImpl getUserInfoBeanGreenDao() {
        if (mUserInfoBeanGreenDao == null) {
            mUserInfoBeanGreenDao = new UserInfoBeanGreenDaoImpl(mContext);
        }
        return mUserInfoBeanGreenDao;
    }

    // ---- IBaseTouristPresenter ----

    @Override
    public SystemConfigBean getSystemConfigBean() {
        return AppConfigDataHandler.getInstance().getSystemConfigBean();
    }

    @Override
    public String getGoldName() {
        return mContext.getString(R.string.ts_gold_name);
    }

    @Override
    public double getRechargeRatio() {
        double ratio = getSystemConfigBean().getCurrency().getSettings().getRechargeratio();
        return ratio > 0 ? ratio : 1;
    }

    @Override
    public long currency2Fen(long currency) {
        return (long) (currency / getRechargeRatio());
    }

    @Override
    public long fen2Currency(long fen) {
        return (long) (fen * getRechargeRatio());
    }

    @Override
    public boolean handleTouristControl() {
        if (AppApplication.getCurrentLoginAuth() == null) {
            mRootView.showSnackWarningMessage(mContext.getString(R.string.ts_please_login));
            return true;
        }
        return false;
    }

    @Override
    public boolean isPayEnabled() {
        return true;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }
}
