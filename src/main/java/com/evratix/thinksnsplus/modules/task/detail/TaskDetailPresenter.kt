/*
 * Drives the task detail screen by calling TaskRepository through RxJava and reporting each
 * outcome to the view, with every subscription registered through addSubscrebe. Loading a task
 * fills in its display distance from the last stored location. It then fetches the author's user
 * info when that is not cached, and switches to the main thread before updating the view. Claiming
 * first checks receive permission and only chains the claim request if it is allowed. A successful
 * delete, and closing the screen with isNeedRefreshData set, post Bundles on the EventBus tag
 * event_task_update.
 */
package com.evratix.thinksnsplus.modules.task.detail

import android.os.Bundle
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskReceivePermissionBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import com.evratix.thinksnsplus.utils.LocationUtils
import javax.inject.Inject
import org.simple.eventbus.EventBus
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TaskDetailPresenter @Inject constructor(rootView: TaskDetailContract.View) : AppBasePresenter<TaskDetailContract.View>(rootView), TaskDetailContract.Presenter {

    companion object {
        /**
         * Error message marking a refused permission, so onException can tell it apart from other
         * errors and show the popup instead.
         */
        const val CAN_RECEIVE_FALSE = "can_receive_false"
    }

    @Inject
    lateinit var mTaskRepository: TaskRepository

    /**
     * When still true at onDestroy, the view's current task is broadcast as an update. A
     * successful delete clears it so that no update follows the delete event.
     */
    override var isNeedRefreshData: Boolean = false

    override fun applyClaim(taskId: Long, amount: Long) {
        // The button is disabled before the request so repeated taps cannot start a second claim.
        // Both failure callbacks enable it again.
        mRootView.updateTaskButtonState(false)
        val subscription = mTaskRepository.canReceive()
            .doOnSubscribe { mRootView.showCenterLoading(mContext.getString(R.string.apply_doing)) }
            .flatMap { receivePermission ->
                if (receivePermission.can_receive) {
                    mTaskRepository.applyClaim(taskId, amount)
                } else {
                    // Turning a refusal into an error skips the claim call and sends control to
                    // onException, where the sentinel message selects the popup.
                    Observable.error(Throwable(CAN_RECEIVE_FALSE))
                }
            }
            .subscribe(object : BaseSubscribeForV2<Any>() {
                override fun onFailure(errMsg: String?, code: Int) {
                    super.onFailure(errMsg, code)
                    mRootView.updateTaskButtonState(true)
                    mRootView.showSnackErrorMessage(errMsg)
                    mRootView.hideCenterLoading()
                }

                override fun onSuccess(data: Any?) {
                    mRootView.showSnackSuccessMessage("申请成功")
                    // On success the button stays disabled with the received label, so the claim
                    // cannot be repeated from this screen.
                    mRootView.updateTaskButtonState(false, mContext.getString(R.string.task_detail_received))
                    mRootView.hideCenterLoading()
                }

                override fun onException(throwable: Throwable?) {
                    super.onException(throwable)
                    mRootView.updateTaskButtonState(true)
                    mRootView.hideCenterLoading()
                    throwable?.printStackTrace()
                    // Only the permission sentinel opens the popup. Any other throwable goes to
                    // the shared handleError.
                    when (throwable?.message) {
                        CAN_RECEIVE_FALSE -> mRootView.showCompleteServerPopup()
                        else -> {
                            handleError(throwable)
                        }
                    }
                }
            })
        addSubscrebe(subscription)
    }

    override fun canReceive() {
        addSubscrebe(mTaskRepository.canReceive()
            .subscribe(object : BaseSubscribeForV2<TaskReceivePermissionBean>() {
                override fun onFailure(errMsg: String?, code: Int) {
                    super.onFailure(errMsg, code)
                    mRootView.showSnackErrorMessage(errMsg)
                }

                override fun onSuccess(data: TaskReceivePermissionBean?) {
                    // A null body counts as refused, because null == true is false.
                    if (data?.can_receive == true) mRootView.receiveTask() else mRootView.showCompleteServerPopup()
                }

                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    handleError(throwable)
                }

            }))

    }

    override fun deleteTask(taskId: Long) {
        addSubscrebe(
            mTaskRepository.deleteTask(taskId)
                .doOnSubscribe { mRootView.showCenterLoading(mContext.getString(R.string.delete_loading)) }
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onFailure(errMsg: String?, code: Int) {
                        super.onFailure(errMsg, code)
                        mRootView.showSnackErrorMessage(errMsg)
                        mRootView.hideCenterLoading()
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.hideCenterLoading()
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work))
                    }

                    override fun onSuccess(data: Any?) {
                        isNeedRefreshData = false
                        // The delete event carries the task id and isTaskDetail, under the same
                        // tag that onDestroy uses, with event_task_type telling the two apart.
                        EventBus.getDefault().post(Bundle().let {
                            it.putString("event_task_type", "event_task_delete")
                            it.putLong("taskId", taskId)
                            it.putBoolean("isTaskDetail", true)
                            it
                        }, "event_task_update")
                        mRootView.finish()
                        mRootView.hideCenterLoading()
                    }

                })
        )
    }

    /**
     * Looks up the author in the local user table by the id's string form. A hit lets fillUserInfo
     * skip the network call.
     */
    private fun Long.findUserInfoCache(): UserInfoBean? {
        return userInfoBeanGreenDao.findUserInfoById(this.toString())
    }

    override fun getTaskDetail(taskId: Long) {
        // fillDistance runs where the repository emits. The cache lookup and any user fetch move
        // to io, and the results come back to the main thread for the view calls.
        addSubscrebe(mTaskRepository.getTaskDetail(taskId)
            .map { fillDistance(it) }
            .observeOn(Schedulers.io())
            .flatMap { fillUserInfo(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscribeForV2<TaskBean>() {
                override fun onFailure(errMsg: String?, code: Int) {
                    super.onFailure(errMsg, code)
                    // A 404 means the task no longer exists, so the view handles the deletion
                    // instead of showing an error.
                    if(code == 404){
                        mRootView.handleTaskHasBeDelete()
                    }else {
                        mRootView.showSnackErrorMessage(errMsg)
                        mRootView.onResponseError()
                    }
                }

                override fun onException(throwable: Throwable?) {
                    super.onException(throwable)
                    // The same 404 check applies to HTTP errors that arrive as exceptions rather
                    // than as failure codes.
                    if(throwable is HttpException && (throwable as? HttpException)?.code() == 404){
                        mRootView.handleTaskHasBeDelete()
                    }else {
                        handleError(throwable)
                        mRootView.onResponseError()
                    }
                }

                override fun onSuccess(data: TaskBean) {
                    mRootView.closeLoadingView()
                    mRootView.updateDetail(data)
                }
            }))
    }

    private fun fillDistance(any: TaskBean): TaskBean {
        val lastLocation = AMapLocationUtils.getSpLastLocation(mContext)
        any.distance =
                lastLocation?.let {
                    val myLatitude = lastLocation.lat
                    val myLongitude = lastLocation.lon
                    LocationUtils.getDistanceDisplayText(
                        myLatitude,
                        myLongitude,
                        any.latitude?.toDoubleOrNull()
                                ?: 0.0,
                        any.longitude?.toDoubleOrNull()
                                ?: 0.0
                    )
                }
        return any
    }

    private fun fillUserInfo(it: TaskBean): Observable<TaskBean> {
        // The result of getUserInfo is discarded and the original TaskBean is re-emitted for what
        // it emits. An error from that call fails the whole load through onException. A task with
        // no user skips the fetch.
        return it.user?.let { user ->
            if (user.user_id.findUserInfoCache() != null) Observable.just(it)
            else userInfoRepository.getUserInfo(listOf(user.user_id))
                .flatMap { _ -> Observable.just(it) }
        }
                ?: Observable.just(it)
    }

    override fun onDestroy() {
        super.onDestroy()
        // currentTaskDetail may return null, in which case the Bundle carries a null taskBean.
        if (isNeedRefreshData) {
            EventBus.getDefault().post(Bundle().let {
                it.putString("event_task_type", "event_task_update")
                it.putParcelable("taskBean", mRootView.currentTaskDetail())
                it.putBoolean("isTaskDetail", true)
                it
            }, "event_task_update")
        }
    }

}
