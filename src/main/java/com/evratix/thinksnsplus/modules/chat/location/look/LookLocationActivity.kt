/*
 * Shows a place passed in as intent extras. startLookLocationActivity puts the latitude,
 * longitude, address and title into the intent. The activity passes those extras to
 * LookLocationFragment as its arguments. The fragment shows the title in the bar, and the address
 * and coordinates in its text view.
 */
package com.evratix.thinksnsplus.modules.chat.location.look

import android.content.Context
import android.content.Intent
import android.view.View
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import kotlinx.android.synthetic.main.fragment_task_simple.*

/**
 * A place on the map (no map can be drawn here): shows its title, address and coordinates.
 */
class LookLocationActivity : TSActivity<BasePresenter<*>, LookLocationFragment>() {
    override fun getFragment() = LookLocationFragment().apply { arguments = intent.extras }

    override fun componentInject() {}

    companion object {
        const val BUNDLE_LATITUDE = "bundle_latitude"
        const val BUNDLE_LONGITUDE = "bundle_longitude"
        const val BUNDLE_ADDRESS = "bundle_address"
        const val BUNDLE_TITLE = "bundle_title"

        @JvmStatic
        fun startLookLocationActivity(context: Context, latitude: Double, longitude: Double, address: String?, title: String?) {
            context.startActivity(Intent(context, LookLocationActivity::class.java)
                    .putExtra(BUNDLE_LATITUDE, latitude)
                    .putExtra(BUNDLE_LONGITUDE, longitude)
                    .putExtra(BUNDLE_ADDRESS, address)
                    .putExtra(BUNDLE_TITLE, title))
        }
    }
}

class LookLocationFragment : TSFragment<IBasePresenter>() {
    override fun getBodyLayoutId() = R.layout.fragment_task_simple

    /**
     * A missing title falls back to the look_location_title string.
     */
    override fun setCenterTitle() = arguments?.getString(LookLocationActivity.BUNDLE_TITLE) ?: getString(R.string.look_location_title)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Without arguments the text view keeps whatever the layout gives it.
        val args = arguments ?: return
        // A null address gives an empty first line. Missing coordinates read as 0.0, the default
        // of Bundle.getDouble. An address "Main St" at 31.2, 121.5 shows as "Main St" over "31.2,
        // 121.5".
        tv_content.text = "${args.getString(LookLocationActivity.BUNDLE_ADDRESS) ?: ""}\n" +
                "${args.getDouble(LookLocationActivity.BUNDLE_LATITUDE)}, ${args.getDouble(LookLocationActivity.BUNDLE_LONGITUDE)}"
    }
}
