/*
 * Loads pages of service users for the find-service list. The keyword, location, sort rule and
 * current list size are read from the view on every request. A refresh asks for offset 0, and a
 * load-more asks from the number of users already listed. Results and errors are both sent back to
 * the view together with the isLoadMore flag, so the view knows whether to replace its list or
 * append to it. Nothing is cached or stored locally.
 */
package com.evratix.thinksnsplus.modules.task.service.find

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import javax.inject.Inject

/**
 * Finds service users by the view's sort rule (distance from its location, or score) and keyword,
 * a page at a time by offset.
 */
class FindServiceUserListPresenter @Inject constructor(rootView: FindServiceUserListContract.View) :
        AppBasePresenter<FindServiceUserListContract.View>(rootView), FindServiceUserListContract.Presenter {

    /**
     * Field-injected after the constructor runs, so it can only be used once injection has
     * finished, not during construction.
     */
    @Inject
    lateinit var taskRepository: TaskRepository

    /**
     * Nothing is cached.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        // Always answers with an empty list, so the view has no cached rows and relies on the
        // network request.
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    /**
     * Example: with 20 users listed, a load-more passes offset 20 and a refresh passes 0. The page
     * size is always TSListFragment.DEFAULT_PAGE_SIZE. Longitude is passed before latitude.
     */
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // An unknown location (0, 0) is not sent.
        val location = mRootView.currentLatLng.takeIf { it.latitude != 0.0 || it.longitude != 0.0 }
        addSubscrebe(taskRepository.findServiceUsers(mRootView.keyword, TSListFragment.DEFAULT_PAGE_SIZE,
                if (isLoadMore) mRootView.listDatas.size else 0, location?.longitude, location?.latitude, mRootView.sortRule)
                .subscribe(object : BaseSubscribeForV2<List<UserInfoBean>>() {
                    override fun onSuccess(data: List<UserInfoBean>?) {
                        mRootView.onNetResponseSuccess(data, isLoadMore)
                    }

                    // A server refusal reaches the view with a null throwable, so the view cannot
                    // tell it apart from an error that has no cause.
                    override fun onFailure(message: String?, code: Int) {
                        super.onFailure(message, code)
                        mRootView.onResponseError(null, isLoadMore)
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        mRootView.onResponseError(throwable, isLoadMore)
                    }
                }))
    }

    /**
     * Returning false means fetched users are never written to local storage.
     */
    override fun insertOrUpdateData(data: MutableList<UserInfoBean>, isLoadMore: Boolean): Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }
}
