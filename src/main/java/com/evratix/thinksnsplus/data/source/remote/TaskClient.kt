/*
 * Declares the Retrofit HTTP endpoints for the task marketplace: searching service users, listing
 * and reading tasks, claiming and approving claims, cancelling, completing with payment,
 * evaluating and disputing, and publishing, editing or deleting tasks. Each method returns an
 * RxJava 1 Observable built by Retrofit, and no scheduler is applied here, so callers choose the
 * threads. The companion object holds the values sent in the type and state query parameters, and
 * released and received tasks use different state numbering.
 */
package com.evratix.thinksnsplus.data.source.remote

import com.evratix.common.base.BaseJson
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.task.PublishTaskRequestBean
import com.evratix.thinksnsplus.data.beans.task.ServiceEvaluationBean
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.data.beans.task.TaskEvaluationRequestBean
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.data.beans.task.TaskPayOrderBean
import com.evratix.thinksnsplus.data.beans.task.TaskReceivePermissionBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface TaskClient {
    /**
     * Retrofit leaves a query parameter out when its value is null, so keyword and the coordinates
     * only filter when given, while limit, offset and type are always sent.
     */
    @GET("api/v2/task/servicer")
    fun findServiceUsers(
            @Query("keyword") keyword: String? = null,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("longitude") longitude: Double? = null,
            @Query("latitude") latitude: Double? = null,
            @Query("type") type: String
    ): Observable<List<UserInfoBean>>


    /**
     * Offset is a Long here but an Int in the other list calls, and the coordinates are sent as
     * strings; the longitude argument goes out under the key longtitude exactly as written, so the
     * key must match what the server reads.
     */
    @GET("api/v2/task")
    fun getTaskList(
            @Query("limit") limit: Int,
            @Query("offset") offset: Long,
            @Query("longtitude") longitude: String?,
            @Query("latitude") latitude: String?,
            @Query("around") around: String?,
            @Query("keyword") keyword: String?,
            @Query("city") city: String?,
            @Query("cid") cid: Long?,
            @Query("type") type: String,
            @Query("user") userId: Long?
    ): Observable<List<TaskBean>>

    @GET("api/v2/task/{id}")
    fun getTaskDetail(
            @Path("id") id: Long
    ): Observable<TaskBean>

    /**
     * state为0时代表获取所有的任务
     */
    @GET("api/v2/task/user")
    fun getTaskListRelatedToMe(
            @Query("type") type: String,
            @Query("state") state: Int,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("is_sell") isSell: Int

    ): Observable<List<TaskBean>>


    /**
     * FormUrlEncoded is required for the Field parameter, so amount travels in a form body rather
     * than the query; the response is typed Any, so its body is not mapped to a bean.
     */
    @FormUrlEncoded
    @POST("api/v2/task/user/{id}")
    fun applyClaim(
            @Path("id") id: Long,
            @Field("amount") amount: Long
    ): Observable<Any>

    /**
     * Same path as applyClaim; only the HTTP method (PUT versus POST) separates approving a claim
     * from applying for one.
     */
    @PUT("api/v2/task/user/{id}")
    fun agreeClaim(@Path("id") id: Long): Observable<Unit>

    @PATCH("api/v2/task/{orderId}/cancel")
    fun cancelTaskOrder(@Path("orderId") orderId: Long): Observable<Unit>

    /**
     * With the default null userId the user_id parameter is omitted from the request entirely.
     */
    @GET("api/v2/task/can-receive")
    fun canReceive(@Query("user_id") userId: Long? = null): Observable<TaskReceivePermissionBean>

    @POST("api/v2/task/comment/{id}/disputes")
    fun disputesEvaluation(@Path("id") id: Long, @Body taskEvaluationRequestBean: TaskEvaluationRequestBean): Observable<Unit>

    @DELETE("api/v2/task/{id}")
    fun deleteTask(@Path("id") id: Long): Observable<Unit>

    /**
     * Sends the same body type as publishTask, but with PATCH against an existing id.
     */
    @PATCH("api/v2/task/{id}")
    fun editTask(@Path("id") id: Long, @Body publishTaskRequestBean: PublishTaskRequestBean): Observable<Unit>

    /**
     * Evaluation posts to comment/{orderId}, while disputesEvaluation posts the same body type to
     * comment/{id}/disputes.
     */
    @POST("api/v2/task/comment/{orderId}")
    fun evaluationTaskOrder(@Path("orderId") orderId: Long, @Body taskEvaluationRequestBean: TaskEvaluationRequestBean): Observable<Unit>

    @GET("api/v2/task-comments/user/{userid}")
    fun getEvaluationList(@Path("userid") userId: Long, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<List<ServiceEvaluationBean>>


    @GET("api/v2/task/categories")
    fun getTaskCategories(): Observable<List<TaskCategoryBean>>

    /**
     * This and completeTaskWxPay hit the same endpoint and differ only in the generic payload
     * type, String here and WXPayInfo there, so the caller must pick the method that matches the
     * pay_method it sends or the response will not parse into the expected type.
     */
    @FormUrlEncoded
    @POST("api/v2/task/user/complete/{id}")
    fun completeTaskAliPay(@Path("id") id: Long, @Field("pay_method") pay_method: String, @Field("from") from: String): Observable<TaskPayOrderBean<String>>

    @FormUrlEncoded
    @POST("api/v2/task/user/complete/{id}")
    fun completeTaskWxPay(@Path("id") id: Long, @Field("pay_method") pay_method: String, @Field("from") from: String): Observable<TaskPayOrderBean<WXPayInfo>>

    /**
     * Completion by the service side is a bodiless PUT under server/complete, separate from the
     * paying user's POST under user/complete.
     */
    @PUT("api/v2/task/server/complete/{orderId}")
    fun serverCompleteTask(@Path("orderId") orderId: Long): Observable<Unit>

    /**
     * Same path and parameters as getTaskListRelatedToMe, but the response is parsed as
     * TaskOrderBean items instead of TaskBean.
     */
    @GET("api/v2/task/user")
    fun getTaskListReceive(@Query("type") type: String, @Query("state") state: Int, @Query("limit") limit: Int,
                           @Query("offset") offset: Int, @Query("is_sell") isSell: Int): Observable<List<TaskOrderBean>>

    /**
     * Unlike the other calls, the response is read as a BaseJson wrapper around the payload.
     */
    @POST("api/v2/task")
    fun publishTask(@Body publishTaskRequestBean: PublishTaskRequestBean): Observable<BaseJson<Any>>

    companion object {
        const val TASK_LIST_TYPE_DEFAULT = "defult"
        const val TASK_LIST_TYPE_NEW = "new"

        const val FIND_SERVICER_DISTANCE = "distance"
        const val FIND_SERVICER_SCORE = "score"

        // State values for released tasks; 0 asks for all states, as the comment on
        // getTaskListRelatedToMe notes.
        const val TASK_ALL = 0
        const val TASK_CLAIMING = 1// 招募中
        const val TASK_PROCESSING = 2// 进行中
        const val TASK_EVALUATING = 3// 待评价
        const val TASK_COMPLETED = 4// 已完成

        // Received-task states use their own numbering: evaluating is 3 for a released task but 4
        // for a received one, and cancelled is -1, so the two sets must not be mixed.
        const val TASK_RECEIVE_CLAIMING = 1// 待审核
        const val TASK_RECEIVE_PROCESSING = 2// 进行中
        const val TASK_RECEIVE_WAITING = 3
        const val TASK_RECEIVE_EVALUATING = 4// 待评价
        const val TASK_RECEIVE_COMPLETED = 5// 已完成
        const val TASK_RECEIVE_CANCEL = -1
        const val TASK_TYPE_RELEASE = "release"
        const val TASK_TYPE_RECEIVE = "receive"
    }
}
