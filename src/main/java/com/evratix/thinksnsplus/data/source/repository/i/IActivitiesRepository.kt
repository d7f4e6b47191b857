/*
 * Declares the activity operations a repository offers: creating, editing and deleting an
 * activity, listing activities and categories, and reading one of each. It also declares two
 * per-activity actions that take only an id. Every method returns an Rx Observable, and those
 * typed Observable<Any> give callers no typed body.
 */
package com.evratix.thinksnsplus.data.source.repository.i

import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesCategoryBean
import com.evratix.thinksnsplus.data.beans.activities.PublishActivityRequestBean
import rx.Observable

interface IActivitiesRepository {
    fun createActivity(publishActivityRequestBean: PublishActivityRequestBean): Observable<ActivitiesBean>

    fun deleteActivity(id: Long): Observable<Any>

    fun editActivity(id: Long, publishActivityRequestBean: PublishActivityRequestBean): Observable<ActivitiesBean>

    /**
     * Most filters are nullable so a caller can leave them out; offset alone is required.
     */
    fun getActivities(keyword: String?, categoryId: Int?, area: String?, offset: Int, limit: Int?, page: Int?, ob: String?, userId: Int?): Observable<List<ActivitiesBean>>

    fun getActivitiesCategories(keyword: String?, offset: Int, limit: Int?): Observable<List<ActivitiesCategoryBean>>

    fun getActivitiesCategory(id: Long): Observable<ActivitiesCategoryBean>

    fun getActivity(id: Long): Observable<ActivitiesBean>

    fun intrestActivity(id: Long): Observable<Any>

    fun wantJoinActivity(id: Long): Observable<Any>
}
