package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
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
     * Fields: feed_content, images (the storage nodes of uploaded images), latitude, longitude;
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
}
