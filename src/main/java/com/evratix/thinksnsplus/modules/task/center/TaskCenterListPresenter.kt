/*
 * Loads the task list for the view through TaskRepository, paging by offset, and keeps the shown
 * rows in step with task changes posted on the event bus under the tag "event_task_update".
 * cancelTask calls the repository and shows a loading overlay. On success it posts a cancel event,
 * which updateTask then applies like any other event. updateTask only touches the row whose id
 * matches the event, and the view's state filter decides whether that row is edited in place or
 * removed.
 */
package com.evratix.thinksnsplus.modules.task.center

import android.os.Bundle

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository

import javax.inject.Inject

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class TaskCenterListPresenter @Inject constructor(rootView: TaskCenterListContract.View) : AppBasePresenter<TaskCenterListContract.View>(rootView), TaskCenterListContract.Presenter {

    /**
     * Field-injected lateinit, so it must be set before requestNetData or cancelTask runs.
     */
    @Inject
    lateinit var mTaskRepository: TaskRepository

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Always delivers an empty list, so nothing is shown from cache before the network reply.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(mutableListOf<TaskBean>(), isLoadMore)
    }

    override fun insertOrUpdateData(data: MutableList<TaskBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    /**
     * Paging is by offset: a fresh load asks from 0 and a load more asks from the current row
     * count, so 20 rows shown gives offset 20. The last argument is 1 when isSell is set, else 0.
     */
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        addSubscrebe(
                mTaskRepository.getTaskListRelateMe(mRootView.taskCenterType, mRootView.state,
                        TSListFragment.DEFAULT_PAGE_SIZE,
                        if (isLoadMore) mRootView.listDatas.size else 0,
                        if (mRootView.isSell) 1 else 0)
                        .subscribe(object : BaseSubscribeForV2<List<TaskBean>>() {
                            // Business failures pass a null throwable to the view, unlike onError
                            // below.
                            override fun onFailure(message: String?, code: Int) {
                                super.onFailure(message, code)
                                mRootView.onResponseError(null, isLoadMore)

                            }

                            override fun onError(throwable: Throwable?) {
                                super.onError(throwable)
                                mRootView.onResponseError(throwable, isLoadMore)
                            }

                            override fun onSuccess(data: List<TaskBean>?) {
                                mRootView.onNetResponseSuccess(data, isLoadMore)
                            }
                        })
        )
    }

    override fun cancelTask(orderId: Long, position: Int) {
        // The id is read before the request, so the posted event names the task that sat at this
        // position when cancel was called.
        val taskId = mRootView.listDatas[position].id
        addSubscrebe(mTaskRepository.cancelTaskOrder(orderId)
                .doOnSubscribe {
                    showCancelingLoading()
                }
                .subscribe(object : BaseSubscribeForV2<Unit>() {
                    override fun onSuccess(data: Unit?) {
                        // The list is not edited here; the event bus routes the result to
                        // updateTask, which handles it the same as a cancel from elsewhere.
                        EventBus.getDefault().post(
                                Bundle().apply {
                                    this.putString("event_task_type", "event_task_cancel")
                                    this.putLong("taskId", taskId)
                                },
                                "event_task_update"
                        )
                        mRootView.hideCenterLoading()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.hideCenterLoading()
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        handleError(throwable)
                        mRootView.hideCenterLoading()
                    }
                }))
    }

    private fun showCancelingLoading() {
        mRootView.showCenterLoading("任务取消中")
    }


    /**
     * 更新任务
     */
    @Subscriber(tag = "event_task_update")
    fun updateTask(bundle: Bundle) {
        // -1 stands for a missing id; only the cancel branch checks it explicitly.
        val taskId = bundle.getLong("taskId", -1)
        when (bundle.getString(("event_task_type"))) {
            "event_task_delete" -> {
                if (mRootView.state != 0 &&
                        1 != mRootView.state) {
                    return
                }
                // indexOfFirst gives -1 when no row has this id; that is mapped to null so the
                // elvis returns and unknown tasks are ignored.
                val position = mRootView.listDatas.indexOfFirst { taskId == it.id }.run { if (this != -1) this else null }
                        ?: return
                mRootView.listDatas.removeAt(position)
                mRootView.refreshData()
            }
            "event_task_pay_completed" -> {
                val taskBean = bundle.getParcelable<TaskBean>("taskBean") ?: return
                // Beans with state below 3 are ignored, so a bean with state 2 changes nothing.
                if (taskBean.state < 3) {
                    return
                }
                if (mRootView.state != 0 &&
                        1 != mRootView.state && 2 != mRootView.state) {
                    return
                }
                val position = mRootView.listDatas.indexOfFirst { taskId == it.id }.run { if (this != -1) this else null }
                        ?: return
                // List state 0 keeps the row, sets task state 3 and order state 4, and redraws
                // only that position; lists with state 1 or 2 drop the row.
                if (mRootView.state == 0) {
                    mRootView.listDatas[position].state = 3
                    mRootView.listDatas[position].completed_at = taskBean.completed_at
                    mRootView.listDatas[position].server?.task_order?.state = 4
                    mRootView.refreshData(position)
                } else {
                    mRootView.listDatas.removeAt(position)
                    mRootView.refreshData()
                }
            }
            "event_task_evaluation_or_reconsider" -> {
                // Only lists with state 0 or 3 react: 0 updates the row in place to task state 4
                // and order state 5, and 3 removes it.
                if (mRootView.state != 0 &&
                        3 != mRootView.state) {
                    return
                }
                val position = mRootView.listDatas.indexOfFirst { taskId == it.id }.run { if (this != -1) this else null }
                        ?: return
                if (mRootView.state == 0) {
                    mRootView.listDatas[position].state = 4
                    mRootView.listDatas[position].server?.task_order?.state = 5
                    mRootView.refreshData(position)
                } else {
                    mRootView.listDatas.removeAt(position)
                    mRootView.refreshData()
                }
            }
            "event_task_cancel" -> {
                // && binds tighter than ||, so this returns when the id is missing or the list
                // state is neither 0 nor 2; taskId 7 on list state 1 returns.
                if (taskId == -1L ||
                        mRootView.state != 0 &&
                        mRootView.state != 2) {
                    return
                }
                val position = mRootView.listDatas.indexOfFirst { taskId == it.id }.run { if (this != -1) this else null }
                        ?: return
                // List state 2 drops the cancelled task; list state 0 keeps it, sets state 1,
                // clears server and sets every task_order entry to -1.
                if (mRootView.state == 2) {
                    mRootView.listDatas.removeAt(position)
                    mRootView.refreshData()
                } else {
                    mRootView.listDatas[position].state = 1
                    mRootView.listDatas[position].server = null
                    mRootView.listDatas[position]?.task_order?.forEach { it.state = -1 }
                    mRootView.refreshData(position)
                }
            }
            "event_task_update" -> {
                if (mRootView.state != 0 &&
                        1 != mRootView.state) {
                    return
                }
                val taskBean = bundle.getParcelable<TaskBean>("taskBean")

                val position = mRootView.listDatas.indexOfFirst { it.id == taskBean?.id }.run { if (this != -1) this else null }
                        ?: return
                // Rows match on the bean's own id, not the taskId extra. A bean with state 1, or
                // any bean on list state 0, replaces the row; otherwise, on list state 1, the row
                // is removed.
                if (taskBean?.state == 1) {
                    mRootView.listDatas[position] = taskBean
                    mRootView.refreshData(position)
                } else if (mRootView.state == 0) {
                    mRootView.listDatas[position] = taskBean
                    mRootView.refreshData(position)
                } else {
                    mRootView.listDatas.removeAt(position)
                    mRootView.refreshData()
                }

            }
        }
    }
}
