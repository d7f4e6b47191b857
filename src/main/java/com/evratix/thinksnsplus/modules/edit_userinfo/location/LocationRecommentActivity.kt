package com.evratix.thinksnsplus.modules.edit_userinfo.location

import android.app.Activity
import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.common.mvp.BasePresenter

/**
 * 选择城市：returns the picked place as a LocationBean (the city, its province and country as
 * parents) under "DATA".
 */
class LocationRecommentActivity : TSActivity<BasePresenter<*>, LocationRecommentFragment>() {

    override fun getFragment(): LocationRecommentFragment {
        return LocationRecommentFragment.newInstance(intent.getBooleanExtra(BUNDLE_NEED_NATIONWIDE, false))
    }

    override fun componentInject() {
    }

    companion object {
        const val BUNDLE_NEED_NATIONWIDE = "bundle_need_nationwide"

        /**
         * needNationwide offers 全国 first, which comes back as a bean without parents.
         */
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, needNationwide: Boolean) {
            activity.startActivityForResult(Intent(activity, LocationRecommentActivity::class.java)
                    .putExtra(BUNDLE_NEED_NATIONWIDE, needNationwide), requestCode)
        }
    }
}
