/*
 * Feeds the evaluation list screen: the view supplies the user, and each network request hands
 * evaluations to the list fragment's success or error callbacks. On a refresh it also refetches
 * that user's profile and pushes it to updateUserInfo so the header reflects the server. Nothing
 * is cached or stored locally.
 */
package com.evratix.thinksnsplus.modules.task.service.evaluation

import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.task.ServiceEvaluationBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import rx.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import javax.inject.Inject

@FragmentScoped
class ServiceEvaluationListPresenter @Inject constructor(rootView: ServiceEvaluationListContract.View) :
    AppBasePresenter<ServiceEvaluationListContract.View>(rootView), ServiceEvaluationListContract.Presenter {

    @Inject
    lateinit var taskRepository: TaskRepository

    /**
     * Always delivers an empty list, so the screen starts with no cached rows and waits for the
     * network.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        val list = ArrayList<ServiceEvaluationBean>()
        mRootView.onCacheResponseSuccess(list, isLoadMore)
    }

    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        if (!isLoadMore) {
            // The profile refresh runs only on a pull to refresh and only when a user id is known.
            if (mRootView.getUserInfoBean()?.user_id != null) {
                addSubscrebe(
                    getUserInfoRepository().getUserInfo(mutableListOf(mRootView.getUserInfoBean()!!.user_id), false).map {
                        // The repository answers with a list; the single requested user is its
                        // first element.
                        it[0]
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseSubscribeForV2<UserInfoBean>() {
                            override fun onException(throwable: Throwable?) {
                                super.onException(throwable)
                            }

                            override fun onFailure(message: String?, code: Int) {
                                super.onFailure(message, code)
                            }

                            override fun onSuccess(data: UserInfoBean) {
                                mRootView.updateUserInfo(data)
                            }
                        })
                )
            }
        }
        // Offset is 0 on refresh and the count of rows already loaded on load more; with 20 rows
        // shown, the next page starts at 20. A missing user id is sent as 0.
        addSubscrebe(
            taskRepository.getEvaluationList(mRootView.getUserInfoBean()?.user_id?:0L, TSListFragment.DEFAULT_PAGE_DB_SIZE.toInt(), if (isLoadMore) mRootView.listDatas.size else 0)
                .subscribe(object : BaseSubscribeForV2<List<ServiceEvaluationBean>?>() {
                    // Both failure paths report to the view with isLoadMore so it knows whether
                    // the refresh or the load more failed.
                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable, isLoadMore)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.onResponseError(Throwable(message), isLoadMore)
                    }

                    override fun onSuccess(data: List<ServiceEvaluationBean>?) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                })

        )
    }

    /**
     * Returns false and saves nothing, in line with the always-empty cache.
     */
    override fun insertOrUpdateData(data: MutableList<ServiceEvaluationBean>, isLoadMore: Boolean): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

    }
}
