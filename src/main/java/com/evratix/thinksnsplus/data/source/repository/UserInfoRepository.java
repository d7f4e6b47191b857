/*
 * Fetches and changes user data through the UserInfoClient taken once from ServiceManager. Every
 * method returns an Observable subscribed on io and observed on the main thread, either written
 * out or through onMain. The list overload of getUserInfo builds its result from one request per
 * id and can also write each user through UserInfoBeanGreenDaoImpl. mAuthRepository arrives by
 * field injection after the constructor.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.UserInfoClient;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Users from the server; answers arrive on the main thread.
 */
public class UserInfoRepository {
    /**
     * Set by field injection after the constructor returns, so it is still null while the
     * constructor runs.
     */
    @Inject
    protected AuthRepository mAuthRepository;

    protected final ServiceManager mServiceManager;
    private final UserInfoClient mUserInfoClient;

    @Inject
    public UserInfoRepository(ServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
        this.mUserInfoClient = serviceManager.getUserInfoClient();
    }

    public Observable<UserInfoBean> getCurrentLoginUserInfo() {
        return mUserInfoClient.getCurrentLoginUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoBean> getUserInfo(long userId) {
        return mUserInfoClient.getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The users of the ids, in their order, kept in the local user cache.
     */
    public Observable<List<UserInfoBean>> getUserInfo(List<Long> userIds) {
        return getUserInfo(userIds, true);
    }

    /**
     * The users of the ids, in their order; keepInCache also keeps them in the local user cache.
     */
    public Observable<List<UserInfoBean>> getUserInfo(List<Long> userIds, boolean keepInCache) {
        // concatMap sends the requests one after another and keeps the order of userIds. An empty
        // list yields an empty list, and one failed request fails the whole result.
        Observable<UserInfoBean> users = Observable.from(userIds).concatMap(mUserInfoClient::getUserInfo);
        if (keepInCache) {
            // A new store object is made on each call, and its insertOrReplace runs on the io
            // thread, because the subscribeOn that onMain adds covers the whole chain.
            UserInfoBeanGreenDaoImpl cache = new UserInfoBeanGreenDaoImpl((Application) AppApplication.getContext().getApplicationContext());
            users = users.doOnNext(cache::insertOrReplace);
        }
        // toList waits for every user before emitting once, so nothing reaches the main thread
        // until the last request finishes.
        return onMain(users.toList());
    }

    /**
     * Deletes the user's certification of the type, so that a new one can be sent.
     */
    public Observable<Unit> deleteUserCertificationInfo(String type) {
        return mUserInfoClient.deleteCertification(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfoBean> updateUserInfo(UpdateUserInfoTaskParams params) {
        return onMain(mUserInfoClient.updateUserInfo(params));
    }

    public Observable<List<UserTagBean>> getAllTags() {
        return onMain(mUserInfoClient.getAllTags());
    }

    /**
     * The user's fans when fans, else the users the user follows.
     */
    public Observable<List<UserInfoBean>> getFollowList(long userId, boolean fans) {
        // fans picks which of the two requests is made; only one of them is ever sent.
        return onMain(fans ? mUserInfoClient.getFollowers(userId) : mUserInfoClient.getFollowings(userId));
    }

    public Observable<CheckInBean> getCheckIn() {
        return onMain(mUserInfoClient.getCheckIn());
    }

    public Observable<CheckInBean> checkIn() {
        return onMain(mUserInfoClient.checkIn());
    }

    /**
     * Puts the request on io and the result on the main thread, returning a new Observable and
     * leaving the argument as it was.
     */
    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
