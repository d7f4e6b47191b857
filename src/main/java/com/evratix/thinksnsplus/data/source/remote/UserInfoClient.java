package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PUT;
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

    /**
     * 关注用户
     */
    @PUT("api/v2/user/followings/{id}")
    Observable<Object> followUser(@Path("id") long userId);

    /**
     * 取消关注
     */
    @DELETE("api/v2/user/followings/{id}")
    Observable<Object> cancelFollowUser(@Path("id") long userId);
}
