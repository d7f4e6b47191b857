/*
 * Loads task pages for the list screen and keeps the shown list in step with task changes posted
 * on the event bus. requestNetData fetches categories on the first refresh of the general list. It
 * then requests a page filtered either by the view's location and filters or by one user. Each
 * page gets display distances from the last saved location before reaching the view.
 */
package com.evratix.thinksnsplus.modules.task.list

import android.os.Bundle

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import com.evratix.thinksnsplus.utils.LocationUtils

import java.util.ArrayList

import javax.inject.Inject

import org.simple.eventbus.Subscriber

class TaskListPresenter @Inject constructor(rootView: TaskListContract.View) : AppBasePresenter<TaskListContract.View>(rootView),
        TaskListContract.Presenter {

    @Inject
    lateinit var mTaskRepository: TaskRepository

    /**
     * Set only after categories load, so later refreshes skip the request. A failed load leaves it
     * false, and the next refresh tries again.
     */
    var categoriesLoaded = false

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // Cache requests are answered at once with an empty list rather than stored tasks.
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    override fun getTaskCategories() {
        addSubscrebe(mTaskRepository.getTaskCategories().subscribe(object : BaseSubscribeForV2<List<TaskCategoryBean>>() {
            override fun onSuccess(data: List<TaskCategoryBean>) {
                categoriesLoaded = true
                mRootView.updateTaskCategories(data)
            }

            override fun onException(throwable: Throwable) {
                super.onException(throwable)
                mRootView.showSnackErrorMessage(throwable.message)
            }

            override fun onFailure(message: String, code: Int) {
                super.onFailure(message, code)
                mRootView.showSnackErrorMessage(message)
            }
        }))
    }

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // Categories are fetched only on a refresh, not when loading more, and never for a single
        // user's task list.
        if (!isLoadMore && !categoriesLoaded && mRootView.user_id == null) {
            getTaskCategories()
        }
        // 获取任务列表
        addSubscrebe(
            (if (mRootView.user_id != null)
                mTaskRepository.getTaskList(
                    TSListFragment.DEFAULT_PAGE_DB_SIZE.toInt(),
                    if (isLoadMore) mRootView.listDatas?.size?.toLong() ?: 0L else 0L,
                    null, null, null, null, null, null,
                    mRootView.isNew,
                    mRootView.user_id
                )
            else
                mTaskRepository.getTaskList(
                    TSListFragment.DEFAULT_PAGE_DB_SIZE.toInt(),
                    if (isLoadMore) mRootView.listDatas?.size?.toLong() ?: 0L else 0L,
                    mRootView.currentLocation?.longitude?.toString(),
                    mRootView.currentLocation?.latitude?.toString(),
                    mRootView.distance,
                    mRootView.keyWord,
                    mRootView.city,
                    mRootView.categoryId,
                    mRootView.isNew,
                    mRootView.user_id
                ))
                .map { datas -> return@map applyDistances(this, datas) }
                .subscribe(object : BaseSubscribeForV2<List<TaskBean>?>() {
                    // Every outcome closes the loading view after passing the result or the error
                    // to the list.
                    override fun onSuccess(data: List<TaskBean>?) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                        mRootView.closeLoadingView()
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable, isLoadMore)
                        mRootView.closeLoadingView()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        // A failure carrying a server message reaches the list as an error with no
                        // throwable.
                        mRootView.onResponseError(null, isLoadMore)
                        mRootView.closeLoadingView()
                    }
                }))
    }

    @Subscriber(tag = "event_task_update")
    fun updateTask(bundle: Bundle) {
        when {
            // Bundles of any other type are ignored.
            bundle.getString("event_task_type") == "event_task_delete" -> {
                //删除任务
                val taskId = bundle.getLong("taskId", -1L)
                // If the task id is not in the list, including the -1 default, the handler ends
                // without changes.
                val index = mRootView.listDatas.indexOfFirst { it.id == taskId }.takeIf { it != -1 } ?: return
                mRootView.listDatas.removeAt(index)
                mRootView.refreshData()

            }
            bundle.getString("event_task_type") == "event_task_update" -> {
                //更新任务
                val taskBean = bundle.getParcelable<TaskBean>("taskBean")
                // The replacement is matched by id. When no listed task matches, nothing is
                // changed.
                val index = mRootView.listDatas.indexOfFirst { it.id == taskBean?.id }.takeIf { it != -1 } ?: return
                mRootView.listDatas[index] = taskBean!!
                // Only the replaced row is refreshed, while a deletion refreshes the whole list.
                mRootView.refreshData(index)
            }
        }
    }

    override fun insertOrUpdateData(data: MutableList<TaskBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    override fun isCacheEnabled(): Boolean = true

    override fun useEventBus(): Boolean = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    companion object {
        /**
         * Without a saved location, distances stay as received. A task coordinate that is missing
         * or not numeric counts as 0.0.
         */
        private fun applyDistances(presenter: TaskListPresenter, datas: List<TaskBean>): List<TaskBean> {
            val mSp = AMapLocationUtils.getSpLastLocation(presenter.mContext)
            if (mSp != null) {
                datas.forEach {
                    it.distance = LocationUtils.getDistanceDisplayText(
                            mSp.lat, mSp.lon,
                            it.latitude?.toDoubleOrNull() ?: 0.0,
                            it.longitude?.toDoubleOrNull() ?: 0.0
                    )
                }
            }
            return datas
        }
    }
}
