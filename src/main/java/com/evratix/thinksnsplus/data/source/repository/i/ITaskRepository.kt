/*
 * Declares the task operations as rx Observables that callers subscribe to for results. They cover
 * permission checks, publishing, editing and deleting tasks, paged task lists and details,
 * categories, bids and claims, order evaluation, disputes, cancellation and completion, payment
 * orders, provider search and evaluation lists. The interface holds no state of its own, and each
 * operation stands alone.
 */
package com.evratix.thinksnsplus.data.source.repository.i

import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.base.BaseJson
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.task.PublishTaskRequestBean
import com.evratix.thinksnsplus.data.beans.task.ServiceEvaluationBean
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.data.beans.task.TaskEvaluationRequestBean
import com.evratix.thinksnsplus.data.beans.task.TaskPayOrderBean
import com.evratix.thinksnsplus.data.beans.task.TaskReceivePermissionBean
import rx.Observable

/**
 * Operations typed Observable<Unit> return no payload, so callers learn of success only through
 * emission or completion, and of failure through onError.
 */
interface ITaskRepository {
    /**
     * 是否可以发布和接收
     */
    fun canReceive(userId: Long? = null): Observable<TaskReceivePermissionBean>

    /**
     * 发布任务
     */
    fun publishTask(publishTaskRequestBean: PublishTaskRequestBean): Observable<BaseJson<Any>>

    /**
     * 编辑任务
     */
    fun editTask(id: Long, publishTaskRequestBean: PublishTaskRequestBean): Observable<Unit>

    /**
     * 删除任务
     */
    fun deleteTask(id: Long): Observable<Unit>

    /**
     * 任务列表
     */
    fun getTaskList(
        limit: Int,
        offset: Long,
        longitude: String?,
        latitude: String?,
        around: String?,
        keyword: String?,
        city: String?,
        cid: Long?,
        type: String = "defult",
        userId: Long? = null
    ): Observable<List<TaskBean>>

    /**
     * 任务详情
     */
    fun getTaskDetail(
        id: Long
    ): Observable<TaskBean>

    /**
     * 我的相关任务
     */
    fun getTaskListRelateMe(
            type: String,
            state: Int,
            limit: Int,
            offset: Int,
            isSell: Int = 0
    ): Observable<List<TaskBean>>

    /**
     * 任务分类
     */
    fun getTaskCategories(): Observable<List<TaskCategoryBean>>

    /**
     * 同意竞标
     */
    fun agreeClaim(id: Long): Observable<Unit>

    /**
     * Keyed by an order id rather than a task id, so callers need the order that came out of a
     * task.
     */
    fun evaluationTaskOrder(
            orderId: Long,
            taskEvaluationRequestBean: TaskEvaluationRequestBean
    ): Observable<Unit>

    /**
     * Takes the same request bean as evaluationTaskOrder, on the same order id.
     */
    fun disputesEvaluation(orderId: Long, taskEvaluationRequestBean: TaskEvaluationRequestBean): Observable<Unit>

    /**
     * Cancels by order id, like the evaluation calls above.
     */
    fun cancelTaskOrder(orderId: Long): Observable<Unit>

    /**
     * 搜索服务商
     */
    fun findServiceUsers(keyword: String? = null,
                         limit: Int = TSListFragment.DEFAULT_PAGE_SIZE,
                         offset: Int,
                         longitude: Double? = null,
                         latitude: Double? = null,
                         type: String): Observable<List<UserInfoBean>>

    /**
     * Marks the order complete from the service side, using the order id.
     */
    fun serverCompleteTask(orderId: Long): Observable<Unit>

    /**
     * The WeChat payment order for completing a task. It carries a structured WXPayInfo payload.
     */
    fun completeTaskWXPay(id: Long, payMethod: String): Observable<TaskPayOrderBean<WXPayInfo>>

    /**
     * It takes the same arguments as completeTaskWXPay, but its payload is a plain String instead
     * of WXPayInfo.
     */
    fun completeTaskAliPay(id: Long, payMethod: String): Observable<TaskPayOrderBean<String>>

    /**
     * The bid amount is a Long. The result is untyped Any, so callers must not rely on a payload
     * shape.
     */
    fun applyClaim(id: Long, amount: Long): Observable<Any>

    /**
     * Paged with Int limit and offset, unlike getTaskList, whose offset is a Long.
     */
    fun getEvaluationList(userId: Long, limit: Int, offset: Int): Observable<List<ServiceEvaluationBean>>
}
