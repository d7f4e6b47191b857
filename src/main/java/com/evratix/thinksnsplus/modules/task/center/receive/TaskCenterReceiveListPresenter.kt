/*
 * Presenter for a fragment that lists received task orders. It pages orders from TaskRepository
 * into the view, runs cancel and service-complete requests, and keeps the shown list in step
 * through EventBus. requestNetData reads the filter values and the current list size from the view
 * and hands the results back to it. The two action methods only post an event on success and do
 * not touch the list. The @Subscriber handlers then edit the view's listDatas according to the
 * view's state: in state 0 the row's state changes in place, and in state 2 the row is removed.
 */
package com.evratix.thinksnsplus.modules.task.center.receive

import android.os.Bundle
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import javax.inject.Inject

/**
 * There is one instance per fragment scope. The view comes in through the constructor, and the
 * repository is field-injected after construction.
 */
@FragmentScoped
class TaskCenterReceiveListPresenter @Inject constructor(rootView: TaskCenterReceiveListContract.View) : AppBasePresenter<TaskCenterReceiveListContract.View>(rootView), TaskCenterReceiveListContract.Presenter {
    @Inject
    lateinit var mTaskRepository: TaskRepository

    override fun useEventBus(): Boolean = true

    override fun isCacheEnabled(): Boolean {
        return true
    }

    /**
     * The cache phase always reports an empty list, so content comes only from the network
     * request.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(mutableListOf(), isLoadMore)
    }

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // When paging, the offset is the number of rows already loaded, otherwise 0. For example,
        // 20 shown rows make a load-more request start at offset 20. The last argument is 1 for
        // the sell view and 0 otherwise.
        val subscribe = mTaskRepository.getTaskListReceive(mRootView.taskCenterType
                , mRootView.state, TSListFragment.DEFAULT_PAGE_SIZE, if (isLoadMore) mRootView.listDatas.size else 0, if (mRootView.isSell) 1 else 0)
                .subscribe(object : BaseSubscribeForV2<List<TaskOrderBean>>() {
                    // Both error paths pass the same isLoadMore to the view, so it can end the
                    // matching refresh or load-more state. A server failure passes a null
                    // throwable.
                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable, isLoadMore)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.onResponseError(null, isLoadMore)
                    }

                    override fun onSuccess(data: List<TaskOrderBean>?) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                })
        addSubscrebe(subscribe)
    }

    /**
     * Stores nothing and returns false.
     */
    override fun insertOrUpdateData(data: MutableList<TaskOrderBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    /********************     以下是操作类方法     *****************************/

    override fun cancelTask(orderId: Long, position: Int) {
        // The loading dialog opens on subscribe, and each outcome below closes it.
        val subscribe = mTaskRepository.cancelTaskOrder(orderId)
                .doOnSubscribe { mRootView.showCenterLoading("") }
                .subscribe(object : BaseSubscribeForV2<Unit>() {
                    override fun onSuccess(data: Unit?) {
                        // The list is not edited here. The posted Bundle reaches cancelTaskEvent
                        // in this presenter and in any other subscriber on this tag, and each one
                        // updates its own list.
                        EventBus.getDefault().post(Bundle().apply {
                            putString("event_task_type", "event_task_cancel")
                            putLong("taskOrderId", orderId)
                        }, "event_task_update")
                        mRootView.hideCenterLoading()
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        // Exceptions go through handleError, while server failures show the
                        // returned message in a snackbar.
                        handleError(throwable)
                        mRootView.hideCenterLoading()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.hideCenterLoading()
                        mRootView.showSnackErrorMessage(message)
                    }

                })
        addSubscrebe(subscribe)
    }

    /**
     * 取消任务通知列表
     */
    @Subscriber(tag = "event_task_update")
    fun cancelTaskEvent(bundle: Bundle) {

        // Missing keys give -1 or null. The event is dropped unless it is a cancel with a real
        // order id, since other event types can share this tag.
        val orderId = bundle.getLong("taskOrderId", -1L)
        val eventType: String? = bundle.getString("event_task_type")
        if (eventType != "event_task_cancel" || orderId == -1L) {
            return
        }
        // States other than 0 and 2 ignore the event.
        when (mRootView.state) {
            // mark the order as cancelled in place
            0 -> {
                // An index of -1 means the order is not in this list, so nothing changes.
                // Otherwise the row's state is set to -1 and only that position is redrawn.
                if (mRootView.listDatas.indexOfFirst { it.id == orderId }.takeIf { it != -1 }?.apply {
                            mRootView.listDatas[this].state = -1
                            mRootView.refreshData(this)
                        } == null) {
                    return
                }
            }
            // drop the order from the list
            2 -> {
                // Removing a row shifts the rows after it, so the whole list is refreshed rather
                // than one position.
                if (mRootView.listDatas.indexOfFirst { it.id == orderId }.takeIf { it != -1 }?.apply {
                            mRootView.listDatas.removeAt(this)
                            mRootView.refreshData()
                        } == null) {
                    return
                }
            }
        }
    }

    /********************     以下是服务完成入口逻辑类方法     *****************************/

    override fun serverCompleteTask(orderId: Long, position: Int) {
        val subscribe = mTaskRepository.serverCompleteTask(orderId)
                .doOnSubscribe { mRootView.showCenterLoading("") }
                .subscribe(object : BaseSubscribeForV2<Unit>() {
                    override fun onSuccess(data: Unit?) {
                        LogUtils.d("serverCompleteTask success orderId:$orderId")
                        // The id is posted as a String, so serverCompleted compares ids by their
                        // string form.
                        EventBus.getDefault().post(orderId.toString(), "event_task_server_completed")
                        mRootView.hideCenterLoading()
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        handleError(throwable)
                        mRootView.hideCenterLoading()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.hideCenterLoading()
                        mRootView.showSnackErrorMessage(message)
                    }

                })
        addSubscrebe(subscribe)
    }

    /**
     * 待审核列表转移
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_task_server_completed")
    fun serverCompleted(orderId: String) {
        // This handler runs on the main thread. In state 0 a found row is marked state 3 and
        // redrawn, in state 2 the row leaves the list, and any other state ignores the event.
        when (mRootView.state) {
            0 -> {
                if (mRootView.listDatas.indexOfFirst { it.id.toString() == orderId }.takeIf { it != -1 }?.apply {
                            mRootView.listDatas[this].state = 3
                            mRootView.refreshData(this)
                        } == null) {
                    return
                }
            }

            2 -> {
                if (mRootView.listDatas.indexOfFirst { it.id.toString() == orderId }.takeIf { it != -1 }?.apply {
                            mRootView.listDatas.removeAt(this)
                            mRootView.refreshData()
                        } == null) {
                    return
                }
            }
        }
    }

    /**
     * Visibility changes trigger no work in this presenter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }

}
