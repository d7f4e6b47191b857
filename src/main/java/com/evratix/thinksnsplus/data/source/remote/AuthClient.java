/*
 * Declares only the login call: the account and password go as url-encoded form fields and the
 * answer is read as an AuthBean.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.AuthBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface AuthClient {
    /**
     * 登录：账号（用户名或手机号）与密码，返回登录凭证。密码错误时服务器以 422 和提示回答。
     */
    @FormUrlEncoded
    @POST("api/v2/auth/login")
    Observable<AuthBean> login(@Field("login") String login, @Field("password") String password);
}
