/*
 * Pairs the service-user list screen with its presenter. The View exposes the search keyword, the
 * coordinate and the sort rule as mutable properties.
 */
package com.evratix.thinksnsplus.modules.task.service.find

import com.amap.api.services.core.LatLonPoint
import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.UserInfoBean

interface FindServiceUserListContract {
    interface View : ITSListView<UserInfoBean, Presenter> {
        var keyword: String?
        var currentLatLng: LatLonPoint
        var sortRule: String
    }

    interface Presenter : ITSListPresenter<UserInfoBean>
}
