/*
 * Implements IActivitiesRepository by forwarding each call to the ActivitiesClient obtained from
 * the injected ServiceManager and adding RxJava threading. Each request is subscribed on the io
 * scheduler, and all methods except wantJoinActivity also deliver results on the Android main
 * thread. The class keeps no state besides the client reference, so calls can be made in any
 * order.
 */
package com.evratix.thinksnsplus.data.source.repository

import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean
import com.evratix.thinksnsplus.data.source.remote.ActivitiesClient
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import com.evratix.thinksnsplus.data.source.repository.i.IActivitiesRepository
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ActivitiesRepository @Inject constructor(
        serviceManager: ServiceManager
) : IActivitiesRepository {
    /**
     * The client is read once at construction and reused by every method.
     */
    private val activitiesClient: ActivitiesClient = serviceManager.activitiesClient

    override fun createActivity(publishActivityRequestBean: PublishActivityRequestBean): Observable<ActivitiesBean> {
        // subscribeOn(io) runs the request off the main thread and observeOn(mainThread) moves the
        // result back for UI code; nothing is sent until a caller subscribes.
        return activitiesClient.createActivity(publishActivityRequestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteActivity(id: Long): Observable<Any> {
        return activitiesClient.deleteActivity(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun editActivity(id: Long, publishActivityRequestBean: PublishActivityRequestBean): Observable<ActivitiesBean> {
        return activitiesClient.editActivity(id, publishActivityRequestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Arguments are forwarded by position, and several share a type (offset, limit and page are
     * all Ints), so reordering the client's parameters without updating this call would silently
     * swap values.
     */
    override fun getActivities(keyword: String?, categoryId: Int?, area: String?, offset: Int, limit: Int?, page: Int?, ob: String?, userId: Int?): Observable<List<ActivitiesBean>> {
        return activitiesClient.getActivities(keyword, categoryId, area, offset, limit, page, ob, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getActivitiesCategories(keyword: String?, offset: Int, limit: Int?): Observable<List<ActivitiesCategoryBean>> {
        return activitiesClient.getActivitiesCategories(keyword, offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getActivitiesCategory(id: Long): Observable<ActivitiesCategoryBean> {
        return activitiesClient.getActivitiesCategory(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getActivity(id: Long): Observable<ActivitiesBean> {
        return activitiesClient.getActivity(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The response is typed Any, so callers get no parsed bean, only success or error.
     */
    override fun intrestActivity(id: Long): Observable<Any> {
        return activitiesClient.intrestActivity(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun wantJoinActivity(id: Long): Observable<Any> {
        // No observeOn is applied here, so subscribers receive the result on the io scheduler's
        // thread, not the main thread.
        return activitiesClient.wantJoinActivity(id).subscribeOn(Schedulers.io())
    }
}
