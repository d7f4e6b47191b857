package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface UserInfoClient {
    /**
     * 当前登录用户的信息
     */
    @GET("api/v2/user")
    Observable<UserInfoBean> getCurrentLoginUserInfo();

    @GET("api/v2/users/{id}")
    Observable<UserInfoBean> getUserInfo(@Path("id") long userId);
}
