/*
 * Reads two lists through the shop client, which is taken once from ServiceManager: the
 * categories, and a filtered, paged item list. Both are passed through from the client unchanged.
 */
package com.evratix.thinksnsplus.data.source.repository

import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeBean
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 知识：requests run on io, results arrive on the main thread.
 */
class KownledgeRepository @Inject constructor(serviceManager: ServiceManager) {
    private val shopClient = serviceManager.shopClient

    fun getKownledgeCategories(): Observable<List<KownledgeCategoryBean>> {
        return shopClient.kownledgeCategories.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * keyword and categoryId may be null and are handed on as null; offset and limit are required
     * and sent as given.
     */
    fun getKownledgeList(keyword: String?, categoryId: Long?, offset: Int, limit: Int): Observable<List<KownledgeBean>> {
        return shopClient.getKownledgeList(keyword, categoryId, offset, limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
