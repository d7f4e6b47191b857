/*
 * startForResult puts the current area, the address, the goods address and a publish flag into the
 * intent's extras, and starts the screen under the caller's request code. getFragment hands those
 * extras unchanged to ChooseActivitiesAddressFragment.
 */
package com.evratix.thinksnsplus.modules.activities.create.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.common.mvp.BasePresenter
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean

/**
 * Picks an address (area, detail and coordinates) for an activity or a task; answers
 * bundle_goods_address. The area list comes back here through onNewIntent.
 */
class ChooseActivitiesAddressActivity : TSActivity<BasePresenter<*>, ChooseActivitiesAddressFragment>() {

    override fun getFragment() = ChooseActivitiesAddressFragment.newInstance(intent.extras)

    /**
     * There is no Dagger component, so nothing is injected into this screen.
     */
    override fun componentInject() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // If the fragment does not exist yet, the incoming intent is dropped.
        mContanierFragment?.handleAreaResult(intent)
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, area: String?, address: String?, requestCode: Int, isPublishActivity: Boolean, goodsAddress: GoodsAddressBean?) {
            val intent = Intent(activity, ChooseActivitiesAddressActivity::class.java)
            intent.putExtras(Bundle().apply {
                putString("bundle_activity_area", area)
                putString("bundle_activity_address", address)
                putBoolean("bundle_is_publish_activity", isPublishActivity)
                putParcelable("bundle_goods_address", goodsAddress)
            })
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
