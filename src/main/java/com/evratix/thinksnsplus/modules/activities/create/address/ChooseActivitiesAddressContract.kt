package com.evratix.thinksnsplus.modules.activities.create.address

import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.mvp.i.IBaseView

/**
 * The address screen works on its own (area list, geocoding, location); it has no presenter.
 */
interface ChooseActivitiesAddressContract {
    interface View : IBaseView<Presenter>

    interface Presenter : IBasePresenter
}
