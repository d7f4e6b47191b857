/*
 * Declares the activity endpoints for Retrofit: writing an activity with a
 * PublishActivityRequestBean body, deleting it, reading one activity or a filtered list, reading
 * categories, and PUT requests to an activity's interest and join paths. Each method returns an rx
 * Observable of the decoded answer.
 */
package com.evratix.thinksnsplus.data.source.remote

import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * 活动。A filter passed as null is left out of the query.
 */
interface ActivitiesClient {
    /**
     * The request bean is sent as the body; the server's answer is read as an ActivitiesBean.
     */
    @POST("api/v2/activities")
    fun createActivity(@Body publishActivityRequestBean: PublishActivityRequestBean): Observable<ActivitiesBean>

    /**
     * {id} is replaced by the activity id; the answer is read untyped as Any.
     */
    @DELETE("api/v2/activities/{id}")
    fun deleteActivity(@Path("id") id: Long): Observable<Any>

    /**
     * Takes the same request bean type as createActivity, sent to the activity's own path.
     */
    @PATCH("api/v2/activities/{id}")
    fun editActivity(@Path("id") id: Long, @Body publishActivityRequestBean: PublishActivityRequestBean): Observable<ActivitiesBean>

    /**
     * ob: "recommend" lists the recommended activities only.
     */
    @GET("api/v2/activities")
    fun getActivities(
            @Query("keyword") keyword: String?,
            @Query("category_id") categoryId: Int?,
            @Query("area") area: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int?,
            @Query("page") page: Int?,
            @Query("ob") ob: String?,
            @Query("user_id") userId: Int?
    ): Observable<List<ActivitiesBean>>

    /**
     * offset is a non-null Int, so unlike the other parameters it is always in the query.
     */
    @GET("api/v2/activities/categories")
    fun getActivitiesCategories(
            @Query("keyword") keyword: String?,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int?
    ): Observable<List<ActivitiesCategoryBean>>

    @GET("api/v2/activities/categories/{id}")
    fun getActivitiesCategory(@Path("id") id: Long): Observable<ActivitiesCategoryBean>

    @GET("api/v2/activities/{id}")
    fun getActivity(@Path("id") id: Long): Observable<ActivitiesBean>

    /**
     * 感兴趣
     */
    @PUT("api/v2/activities/{id}/interest")
    fun intrestActivity(@Path("id") id: Long): Observable<Any>

    /**
     * 想参加
     */
    @PUT("api/v2/activities/{id}/join")
    fun wantJoinActivity(@Path("id") id: Long): Observable<Any>
}
