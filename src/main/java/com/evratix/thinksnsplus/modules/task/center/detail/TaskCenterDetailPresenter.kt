/*
 * Loads a task's detail from TaskRepository and runs claim approval, deletion and server
 * completion on it. Each action shows a centre loading view when subscribed and hides it on
 * success, failure or exception. Successful actions reload the detail by the view's taskId. Other
 * screens post Bundles under the tag "event_task_update"; updateTask matches them against the
 * view's current bean and then reloads, replaces or finishes. The needRefreshList flag ties
 * agreeClaim to onDestroy, which broadcasts the latest bean so task lists can update.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import android.os.Bundle
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import javax.inject.Inject
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class TaskCenterDetailPresenter @Inject constructor(rootView: TaskCenterDetailContract.View) : AppBasePresenter<TaskCenterDetailContract.View>(rootView), TaskCenterDetailContract.Presenter {

    @Inject
    lateinit var mTaskRepository: TaskRepository

    /**
     * Set to true by agreeClaim. Cleared by a delete or by an update applied from outside. Read
     * only in onDestroy.
     */
    private var needRefreshList = false

    override fun useEventBus(): Boolean = true

    /**
     * The loading view is closed on every outcome. Only success replaces the shown task.
     */
    override fun getTaskDetail(taskId: Long) {
        addSubscrebe(mTaskRepository.getTaskDetail(taskId).subscribe(object : BaseSubscribeForV2<TaskBean>() {
            override fun onSuccess(data: TaskBean) {
                mRootView.closeLoadingView()
                mRootView.updateTaskDetail(data)
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.closeLoadingView()
            }

            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                mRootView.closeLoadingView()
            }
        }))
    }

    private fun showLoadingDialog() {
        mRootView.showCenterLoading("加载中...")
    }

    override fun agreeClaim(orderId: Long) {
        // doOnSubscribe shows the dialog before the request starts. On success, the task is
        // reloaded and the list is marked for refresh, so leaving the screen will broadcast the
        // new state.
        addSubscrebe(mTaskRepository.agreeClaim(orderId).doOnSubscribe { showLoadingDialog() }.subscribe(object : BaseSubscribeForV2<Any?>() {
            override fun onSuccess(data: Any?) {
                // If the view has no taskId, the reload is skipped.
                mRootView.taskId?.run { getTaskDetail(this) }
                setNeedRefreshList(true)
                mRootView.hideCenterLoading()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
                mRootView.hideCenterLoading()
            }

            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                mRootView.hideCenterLoading()
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
            }
        }))
    }

    override fun completeTask(orderId: Long, payMethod: String) {
    }

    private fun showDeleteLoadingDialog() {
        mRootView.showCenterLoading(mContext.getString(R.string.delete_loading))
    }

    override fun deleteTask(taskId: Long) {

        addSubscrebe(mTaskRepository.deleteTask(taskId).doOnSubscribe { showDeleteLoadingDialog() }.subscribe(object : BaseSubscribeForV2<Any?>() {
            override fun onSuccess(data: Any?) {
                // Cleared so that onDestroy does not broadcast a bean for a task that no longer
                // exists.
                setNeedRefreshList(false)
                // The bundle carries no isTaskDetail, so getBoolean reads false. Any detail
                // handler receiving it, including updateTask here, skips the finish branch, and
                // finishing is left to the calls below.
                EventBus.getDefault().post(Bundle().apply {
                    putString("event_task_type", "event_task_delete")
                    putLong("taskId", taskId)
                }, "event_task_update")
                mRootView.finish()
                mRootView.hideCenterLoading()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
                mRootView.hideCenterLoading()
            }

            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                mRootView.hideCenterLoading()
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
            }
        }))

    }

    override fun isNeedRefreshList(): Boolean = needRefreshList

    override fun setNeedRefreshList(needRefresh: Boolean) {
        needRefreshList = needRefresh
    }

    @Subscriber(tag = "event_task_update")
    fun updateTask(bundle: Bundle) {
        when (bundle.getString("event_task_type")) {
            "event_task_pay_completed" -> {
                // A missing taskId reads as 0, which matches no loaded task.
                val id = bundle.getLong("taskId", 0)
                if (mRootView.currentTaskBean()?.id == id) {
                    mRootView.taskId?.run { getTaskDetail(this) }
                }
            }
            "event_task_delete" -> {
                val id: Long = bundle.getLong("taskId")
                val isTaskDetail = bundle.getBoolean("isTaskDetail")
                // Finishes only when the sender sets isTaskDetail to true and the id matches the
                // displayed task.
                if (mRootView.currentTaskBean()?.id == id && isTaskDetail) {
                    setNeedRefreshList(false)
                    mRootView.finish()
                }
            }
            "event_task_update" -> {
                val isTaskDetail = bundle.getBoolean("isTaskDetail")
                val taskBean = bundle.getParcelable<TaskBean?>("taskBean")
                // A bundle without a bean is ignored.
                if (taskBean != null) {
                    if (taskBean.id == mRootView.currentTaskBean()?.id && isTaskDetail) {
                        // The bean came from elsewhere, so no exit broadcast is needed for it.
                        setNeedRefreshList(false)
                        mRootView.updateTaskDetail(taskBean)
                    }
                }
            }
            "event_task_evaluation_or_reconsider" -> {
                // 评价任务，或者申诉重新评判的消息
                if (mRootView.isReceive()) {
                    // On the receiving side, the order id is matched and has_disputes is set on
                    // the local bean, which is pushed back without a network reload. The other
                    // side reloads by task id instead.
                    val taskOrderId = bundle.getLong("taskOrderId")
                    if (mRootView.currentTaskBean()?.server?.task_order?.id == taskOrderId) {
                        mRootView.currentTaskBean()?.run {
                            has_disputes=true
                            mRootView.updateTaskDetail(this)
                        }
                    }
                } else {
                    val taskId = bundle.getLong("taskId")
                    if (mRootView.currentTaskBean()?.id == taskId) {
                        mRootView.taskId?.run { getTaskDetail(this) }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //更新任务列表
        if (isNeedRefreshList()) {
            // A null bean posts nothing. The posted bundle lacks isTaskDetail, so detail
            // presenters that receive it skip the replace branch. Example: id 5 with isTaskDetail
            // false gives no update.
            mRootView.currentTaskBean()?.run {
                EventBus.getDefault().post(Bundle().apply {
                    putString("event_task_type", "event_task_update")
                    putParcelable("taskBean", this@run)
                }, "event_task_update")
            }
        }
    }

    override fun serverCompleteTask(orderId: Long) {

        addSubscrebe(mTaskRepository.serverCompleteTask(orderId).doOnSubscribe { mRootView.showCenterLoading("") }.subscribe(object : BaseSubscribeForV2<Any?>() {
            override fun onSuccess(data: Any?) {
                // The order id is posted as a String under "event_task_server_completed", and then
                // the detail is reloaded. This path leaves needRefreshList unchanged.
                EventBus.getDefault().post(orderId.toString(), "event_task_server_completed")
                mRootView.taskId?.run { getTaskDetail(this) }
                mRootView.hideCenterLoading()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                // Failures and exceptions log the order id before showing an error.
                LogUtils.d("serverCompleteTask onFailure orderId:$orderId")
                mRootView.showSnackErrorMessage(message)
                mRootView.hideCenterLoading()
            }

            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                LogUtils.d("serverCompleteTask onException orderId:$orderId")
                mRootView.hideCenterLoading()
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
            }
        }))
    }
}
