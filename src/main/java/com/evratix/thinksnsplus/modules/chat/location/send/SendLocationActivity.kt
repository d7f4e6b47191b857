/*
 * Finds the device's current place with the AMap location client and returns it to the calling
 * fragment. startForResult opens the activity, which hands its extras to SendLocationFragment. The
 * fragment starts locating in initView, shows each fix or error as onLocationChanged delivers it,
 * and keeps the last successful fix. The right title button turns that fix into a
 * ChatLocationBean, returns it as RESULT_OK data and finishes. The client is destroyed together
 * with the view.
 */
package com.evratix.thinksnsplus.modules.chat.location.send

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.ChatLocationBean
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import kotlinx.android.synthetic.main.fragment_task_simple.*

/**
 * Picks the current location: the place found is shown, and "determine" answers it as
 * bundle_location_bean (a ChatLocationBean with the coordinates).
 */
class SendLocationActivity : TSActivity<BasePresenter<*>, SendLocationFragment>() {
    override fun getFragment() = SendLocationFragment().apply { arguments = intent.extras }

    override fun componentInject() {}

    companion object {
        const val BUNDLE_TITLE = "bundle_title"

        @JvmStatic
        fun startForResult(fragment: Fragment, title: String, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), SendLocationActivity::class.java)
                    .putExtra(BUNDLE_TITLE, title), requestCode)
        }
    }
}

class SendLocationFragment : TSFragment<IBasePresenter>(), AMapLocationListener {
    private var client: AMapLocationClient? = null
    /**
     * The last successful fix. It stays null until one arrives, so until then the right button
     * does nothing.
     */
    private var location: AMapLocation? = null

    override fun getBodyLayoutId() = R.layout.fragment_task_simple

    override fun setCenterTitle() = arguments?.getString(SendLocationActivity.BUNDLE_TITLE) ?: getString(R.string.choose_address)

    override fun setRightTitle() = getString(R.string.determine)

    override fun initView(rootView: View) {
        super.initView(rootView)
        tv_content.setText(R.string.locating)
        // The client is created on the hosting activity and uses the app's default location
        // options. This fragment is its listener.
        client = AMapLocationClient(mActivity).apply {
            setLocationOption(AMapLocationUtils.getDefaultLocationOptions())
            setLocationListener(this@SendLocationFragment)
            startLocation()
        }
    }

    override fun onLocationChanged(location: AMapLocation) {
        // A failed fix only shows the error detail. Any earlier good fix stays stored and can
        // still be sent.
        if (location.errorCode != AMapLocation.LOCATION_SUCCESS) {
            tv_content.text = location.locationDetail
            return
        }
        this.location = location
        // An empty address falls back to the coordinates, e.g. "31.2, 121.5".
        tv_content.text = location.address.ifEmpty { "${location.latitude}, ${location.longitude}" }
    }

    override fun setRightClick() {
        // The caller gets no result until a fix exists.
        val fix = location ?: return
        // The calling fragment reads the bean back under the key bundle_location_bean. It carries
        // the province, city, district, AOI name, address and a LatLonPoint of the fix.
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("bundle_location_bean", ChatLocationBean(
                fix.province, fix.city, fix.district, fix.aoiName, fix.address, LatLonPoint(fix.latitude, fix.longitude))))
        mActivity.finish()
    }

    override fun onDestroyView() {
        // Destroys the client before the view goes, so no later fix reaches the text view.
        client?.onDestroy()
        super.onDestroyView()
    }
}
