package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.MessageConversationBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The home tab's requests: adverts, posts and their comments. A null query value
 * is left out of the request.
 */
public interface DynamicClient {
    /**
     * The home screen's top advert space.
     */
    String ADVERT_SPACE_HOME_TOP = "home_top";
    /**
     * The "video" query value of a list of posts with a video only.
     */
    Integer DYNAMIC_TYPE_ONLY_VIDEO = 1;

    /**
     * The goods home's top advert space.
     */
    String ADVERT_SPACE_SHOP_TOP = "shop_top";

    @GET("api/v2/adverts/{space}")
    Observable<List<RealAdvertListBean>> getAdvertList(@Path("space") String space);

    /**
     * One page of a feed page's posts. after is the paging cursor of the page type (the number of
     * posts shown for "hot" and "nearby", else the last post's id); 0 for the first page. nearby
     * needs the place.
     */
    @GET("api/v2/feeds")
    Observable<List<DynamicDetailBean>> getDynamicList(@Query("type") String type, @Query("after") Long after,
                                                       @Query("limit") Integer limit, @Query("latitude") Double latitude,
                                                       @Query("longitude") Double longitude);

    @GET("api/v2/feeds/{id}")
    Observable<BaseJsonV2<DynamicDetailBean>> getDynamicDetail(@Path("id") long id);

    /**
     * Fields: feed_content, images (the storage nodes of uploaded images), latitude, longitude,
     * commodity_id and mall_order_id (a goods comment);
     * answers the new post.
     */
    @POST("api/v2/feeds")
    Observable<DynamicDetailBean> sendDynamic(@Body Map<String, Object> body);

    @GET("api/v2/feeds/{id}/comments")
    Observable<List<DynamicCommentBean>> getComments(@Path("id") long feedId, @Query("after") Long after, @Query("limit") Integer limit);

    /**
     * Field: body; answers the new comment.
     */
    @POST("api/v2/feeds/{id}/comments")
    Observable<DynamicCommentBean> sendComment(@Path("id") long feedId, @Body Map<String, Object> body);

    /**
     * One page of posts by the query's type and after (as getDynamicList), narrowed by video,
     * feed_type, keyword and the source ids qa_topic_id, info_id, activity_id, resource_id.
     */
    @GET("api/v2/feeds")
    Observable<List<DynamicDetailBean>> getDynamicList(@QueryMap Map<String, Object> query);

    @PUT("api/v2/feeds/{id}/like")
    Observable<Object> likeDynamic(@Path("id") long feedId);

    @DELETE("api/v2/feeds/{id}/like")
    Observable<Object> unlikeDynamic(@Path("id") long feedId);

    @PUT("api/v2/user/followings/{id}")
    Observable<Object> followUser(@Path("id") long userId);

    @DELETE("api/v2/user/followings/{id}")
    Observable<Object> cancelFollowUser(@Path("id") long userId);

    @PUT("api/v2/circles/{id}/members")
    Observable<Object> joinCircle(@Path("id") long circleId);

    @DELETE("api/v2/circles/{id}/members")
    Observable<Object> exitCircle(@Path("id") long circleId);

    /**
     * Fields: gift_id, quantity, message, icon; answers the payer with the points left.
     */
    @POST("api/v2/feeds/{id}/rewards")
    Observable<UserInfoBean> rewardDynamic(@Path("id") long feedId, @Body Map<String, Object> body);

    @POST("api/v2/circles/{id}/rewards")
    Observable<UserInfoBean> rewardCircle(@Path("id") long circleId, @Body Map<String, Object> body);

    @DELETE("api/v2/feeds/{id}")
    Observable<Object> deleteDynamic(@Path("id") long feedId);

    @POST("api/v2/feeds/{id}/reports")
    Observable<Object> reportDynamic(@Path("id") long feedId);

    @PUT("api/v2/users/{id}/disable")
    Observable<Object> disableUser(@Path("id") long userId);

    @PUT("api/v2/user/blacks/{id}")
    Observable<Object> addBlackList(@Path("id") long userId);

    @DELETE("api/v2/user/blacks/{id}")
    Observable<Object> removeBlackList(@Path("id") long userId);

    /**
     * Fields: bind and unbind, the ids of the feed types the post joins and leaves.
     */
    @PATCH("api/v2/feeds/{id}/categories")
    Observable<Object> pushToCategory(@Path("id") long feedId, @Body Map<String, Object> body);

    /**
     * Fields: day, amount (points, taken from the caller).
     */
    @POST("api/v2/feeds/{id}/pinneds")
    Observable<Object> stickTop(@Path("id") long feedId, @Body Map<String, Object> body);

    @DELETE("api/v2/feeds/{id}/pinneds")
    Observable<Object> cancelStickTop(@Path("id") long feedId);

    /**
     * The current user's conversations.
     */
    @GET("api/v2/conversations")
    Observable<List<MessageConversationBean>> getConversations();

    /**
     * The comments others left on the current user's posts, newest first.
     */
    @GET("api/v2/user/comments")
    Observable<List<DynamicCommentBean>> getReceivedComments();

    /**
     * The ids of the users the current user follows.
     */
    @GET("api/v2/user/followings")
    Observable<List<Long>> getFollowingIds();
}
