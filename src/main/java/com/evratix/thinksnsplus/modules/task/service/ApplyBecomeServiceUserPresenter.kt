/*
 * Loads task categories and submits a service-user certification through the injected
 * repositories, reporting each result to the view. applyBecome first marks the view as sending. If
 * the logged-in user already has a service verification with status 0 or 1, it deletes that
 * certification before sending the new one; otherwise it sends directly. On success, it writes the
 * returned verification into the cached user row and the in-memory login user. Each subscription
 * is passed to addSubscrebe.
 */
package com.evratix.thinksnsplus.modules.task.service

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.SendCertificationBean
import com.evratix.thinksnsplus.data.beans.VerifiedBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@FragmentScoped
class ApplyBecomeServiceUserPresenter @Inject constructor(rootView: ApplyBecomeServiceUserContract.View) : AppBasePresenter<ApplyBecomeServiceUserContract.View>(rootView), ApplyBecomeServiceUserContract.Presenter {

    @Inject
    lateinit var taskRepository: TaskRepository

    @Inject
    lateinit var upLoadRepository: UpLoadRepository
    override fun getTaskCategories() {
        // Both exceptions and server failures reach the view as snackbar messages; the category
        // list is pushed only on success.
        val subscribe = taskRepository.getTaskCategories()
                .subscribe(object : BaseSubscribeForV2<List<TaskCategoryBean>>() {
                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        mRootView.showSnackErrorMessage(throwable.message)
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)

                    }

                    override fun onSuccess(data: List<TaskCategoryBean>) {
                        mRootView.updateTaskCategories(data)
                    }

                })
        addSubscrebe(subscribe)
    }


    override fun applyBecome(applyServiceRequest: SendCertificationBean) {
        // The sending state is shown before any network call starts, so the view reflects the
        // request immediately.
        mRootView.updateSendState(true, false, mContext.getString(R.string.apply_doing))
        addSubscrebe(run {
            val userInfo = AppApplication.getCurrentLoginAuth().user
            val serviceUserVerified = userInfo?.serviceUserVerified
            // A previous certification with status 0 or 1 is deleted before the new one is sent
            val isThinkPal = serviceUserVerified?.status?.let {
                // Example: status 1 or 0 gives true, status -1 or 2 gives false, and a null user
                // or verification gives false through the elvis operator.
                it == 1 || it == 0
            } ?: false
            (if (isThinkPal) {
                val userInfoRepository = getUserInfoRepository()
                // The !! holds because isThinkPal is true only when serviceUserVerified was
                // non-null; flatMap makes the send wait until the delete emits.
                userInfoRepository.deleteUserCertificationInfo(serviceUserVerified!!.type)
                        .flatMap { upLoadRepository.sendCertification(applyServiceRequest) }
            } else {
                upLoadRepository.sendCertification(applyServiceRequest)
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseSubscribeForV2<VerifiedBean>() {
                        override fun onException(throwable: Throwable?) {
                            super.onException(throwable)
                            // Exceptions show a generic network error, whereas onFailure below
                            // passes the server's own message.
                            mRootView.updateSendState(false, false, mContext.getString(R.string.err_net_not_work))
                        }

                        override fun onFailure(message: String?, code: Int) {
                            super.onFailure(message, code)
                            mRootView.updateSendState(false, false, message)
                        }

                        override fun onSuccess(data: VerifiedBean) {
                            // The cached row is looked up by the logged-in user id and, when one
                            // is found, receives the returned verification.
                            val userInfoBean = userInfoBeanGreenDao.getSingleDataFromCache(AppApplication.getCurrentLoginAuth().user_id)
                            userInfoBean?.let {
                                it.verified = data
                            }
                            // When the login user already had a service verification, only its
                            // status is reset to -1; otherwise the returned bean becomes that
                            // user's service verification.
                            if (AppApplication.getCurrentLoginAuth().user != null && AppApplication.getCurrentLoginAuth().user.serviceUserVerified != null) {
                                AppApplication.getCurrentLoginAuth().user.serviceUserVerified.status = -1
                            } else {
                                AppApplication.getCurrentLoginAuth().user?.serviceUserVerified = data
                            }
                            userInfoBeanGreenDao.updateSingleData(userInfoBean)
                            // The view is told of success only after the cache write.
                            mRootView.updateSendState(false, true, mContext.getString(R.string.apply_success))
                        }

                    })
        })

    }
}
