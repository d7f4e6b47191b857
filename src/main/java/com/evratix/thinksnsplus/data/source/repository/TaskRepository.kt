/*
 * Gives the task screens one place to reach the remote task service. Each method forwards its
 * arguments unchanged to the TaskClient taken from ServiceManager and returns that client's
 * Observable. Every method adds the same two operators: the request is subscribed on the RxJava IO
 * scheduler, and items, errors and completion are delivered on the Android main thread. No state
 * is kept apart from the single client, and no method relies on another having run first.
 */
package com.evratix.thinksnsplus.data.source.repository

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
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import com.evratix.thinksnsplus.data.source.remote.TaskClient
import com.evratix.thinksnsplus.data.source.repository.i.ITaskRepository
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The ServiceManager is used once, to fetch the client, and is not stored.
 */
class TaskRepository @Inject constructor(serviceManager: ServiceManager) : ITaskRepository {
    /**
     * Read once at construction, so every request from this instance goes through the same client.
     */
    private val taskClient: TaskClient = serviceManager.getTaskClient()

    /**
     * Because observeOn comes last, subscriber callbacks run on the main thread and must not
     * block. subscribeOn still moves the upstream call to the IO pool, wherever the caller
     * subscribes.
     */
    override fun serverCompleteTask(orderId: Long): Observable<Unit> {
        return taskClient.serverCompleteTask(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun disputesEvaluation(orderId: Long, taskEvaluationRequestBean: TaskEvaluationRequestBean): Observable<Unit> {
        return taskClient.disputesEvaluation(orderId, taskEvaluationRequestBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTaskDetail(id: Long): Observable<TaskBean> {
        return taskClient.getTaskDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteTask(id: Long): Observable<Unit> {
        return taskClient.deleteTask(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun publishTask(publishTaskRequestBean: PublishTaskRequestBean): Observable<BaseJson<Any>> {
        return taskClient.publishTask(publishTaskRequestBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * payMethod passes through untouched. The third argument is a fixed "4" that
     * completeTaskAliPay sends too, so changing it in only one method makes the two payment paths
     * differ.
     */
    override fun completeTaskWXPay(id: Long, payMethod: String): Observable<TaskPayOrderBean<WXPayInfo>> {
        return taskClient.completeTaskWxPay(id, payMethod, "4")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The emitted payload type is a String, unlike the WeChat variant which carries a
     * WXPayInfo.
     */
    override fun completeTaskAliPay(id: Long, payMethod: String): Observable<TaskPayOrderBean<String>> {
        return taskClient.completeTaskAliPay(id, payMethod, "4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun editTask(id: Long, publishTaskRequestBean: PublishTaskRequestBean): Observable<Unit> {
        return taskClient.editTask(id, publishTaskRequestBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null filters are forwarded as null rather than replaced with defaults. The offset is a Long
     * here, while the other paged calls take an Int.
     */
    override fun getTaskList(limit: Int, offset: Long, longitude: String?, latitude: String?, around: String?, keyword: String?, city: String?, cid: Long?, type: String, userId: Long?): Observable<List<TaskBean>> {
        return taskClient.getTaskList(limit, offset, longitude, latitude, around, keyword, city, cid, type, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun evaluationTaskOrder(orderId: Long, taskEvaluationRequestBean: TaskEvaluationRequestBean): Observable<Unit> {
        return taskClient.evaluationTaskOrder(orderId, taskEvaluationRequestBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls getTaskListRelatedToMe on the client. The state and isSell ints are passed on without
     * any range check.
     */
    override fun getTaskListRelateMe(type: String, state: Int, limit: Int, offset: Int, isSell: Int): Observable<List<TaskBean>> {
        return taskClient.getTaskListRelatedToMe(type, state, limit, offset, isSell)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * It has no override modifier, so ITaskRepository does not declare it and it is reachable only
     * through a TaskRepository reference. It emits TaskOrderBean items rather than TaskBean.
     */
    fun getTaskListReceive(type: String,state: Int, limit: Int, offset: Int, isSell: Int): Observable<List<TaskOrderBean>>{
        return taskClient.getTaskListReceive(type, state, limit, offset, isSell)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTaskCategories(): Observable<List<TaskCategoryBean>> {
        return taskClient.getTaskCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null userId is forwarded as is, with no fallback added here.
     */
    override fun canReceive(userId: Long?): Observable<TaskReceivePermissionBean> {
        return taskClient.canReceive(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits Any, so callers get no typed result and must cast or ignore the item.
     */
    override fun applyClaim(id: Long, amount: Long): Observable<Any> {
        return taskClient.applyClaim(id, amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun agreeClaim(id: Long): Observable<Unit> {
        return taskClient.agreeClaim(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike getTaskList, the coordinates here are Double?, so callers holding String coordinates
     * must convert them first.
     */
    override fun findServiceUsers(keyword: String?, limit: Int, offset: Int, longitude: Double?, latitude: Double?, type: String): Observable<List<UserInfoBean>> {
        return taskClient.findServiceUsers(keyword, limit, offset, longitude, latitude, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getEvaluationList(userId: Long, limit: Int, offset: Int): Observable<List<ServiceEvaluationBean>> {
        return taskClient.getEvaluationList(userId, limit, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun cancelTaskOrder(orderId: Long): Observable<Unit> {
        return taskClient.cancelTaskOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
