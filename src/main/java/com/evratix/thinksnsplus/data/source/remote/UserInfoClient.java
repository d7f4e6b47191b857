/*
 * Declares the user endpoints: reading the current user or one by id, submitting and deleting
 * certification, patching the current profile, listing tags, listing a user's followers and
 * followings, and reading or performing the check-in. Each returns an rx Observable of the decoded
 * answer; deleteCertification's answer is typed as Kotlin Unit.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.CheckInBean;
import com.evratix.thinksnsplus.data.beans.SendCertificationBean;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.data.beans.VerifiedBean;

import java.util.List;

import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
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
     * 提交认证资料（服务者认证 type 为 server），answers the certification as it is kept
     */
    @POST("api/v2/user/certification")
    Observable<VerifiedBean> sendCertification(@Body SendCertificationBean certification);

    /**
     * 删除某类认证，以便重新提交
     */
    @DELETE("api/v2/user/certification/{type}")
    Observable<Unit> deleteCertification(@Path("type") String type);

    /**
     * 修改当前用户的资料，answers the user as saved
     */
    @PATCH("api/v2/user")
    Observable<UserInfoBean> updateUserInfo(@Body UpdateUserInfoTaskParams params);

    /**
     * 可选的用户标签
     */
    @GET("api/v2/tags")
    Observable<List<UserTagBean>> getAllTags();

    /**
     * No paging parameters are sent, so the list is whatever one answer holds.
     */
    @GET("api/v2/users/{id}/followers")
    Observable<List<UserInfoBean>> getFollowers(@Path("id") long userId);

    @GET("api/v2/users/{id}/followings")
    Observable<List<UserInfoBean>> getFollowings(@Path("id") long userId);

    /**
     * GET on the check-in path only reads the state; checkIn below PUTs to the same path.
     */
    @GET("api/v2/user/checkin")
    Observable<CheckInBean> getCheckIn();

    /**
     * 签到，每天一次
     */
    @PUT("api/v2/user/checkin")
    Observable<CheckInBean> checkIn();
}
