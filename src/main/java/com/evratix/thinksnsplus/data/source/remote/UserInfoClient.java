package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.SendCertificationBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.VerifiedBean;

import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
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
     * 提交认证资料（服务者认证 type 为 server），answers the certification as it is kept
     */
    @POST("api/v2/user/certification")
    Observable<VerifiedBean> sendCertification(@Body SendCertificationBean certification);

    /**
     * 删除某类认证，以便重新提交
     */
    @DELETE("api/v2/user/certification/{type}")
    Observable<Unit> deleteCertification(@Path("type") String type);
}
