/*
 * Declares the contract for the nearby-merchant list. The view exposes the search keyword, the
 * current position and a per-row follow refresh. The presenter adds following a user to the list
 * presenter.
 */
package com.evratix.thinksnsplus.modules.merchant

import com.amap.api.services.core.LatLonPoint
import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.NearbyMerchantBean

interface NearbyMerchantContract {
    interface View : ITSListView<NearbyMerchantBean, Presenter> {
        val keyWord: String?

        fun updateFollowState(position: Int)

        var currentLatLng: LatLonPoint?
    }

    interface Presenter : ITSListPresenter<NearbyMerchantBean> {

        fun followUser(position: Int, user: UserInfoBean)
    }
}
