package com.evratix.thinksnsplus.modules.edit_userinfo.location

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.LocationBean
import kotlinx.android.synthetic.main.fragment_task_pick_list.*

/**
 * Picks a city; answers "DATA", a LocationBean of the city under its province under the country.
 * With the nationwide row shown, picking it answers a LocationBean without names.
 */
class LocationRecommentActivity : TSActivity<BasePresenter<*>, LocationRecommentFragment>() {
    override fun getFragment() = LocationRecommentFragment().apply { arguments = intent.extras }

    override fun componentInject() {}

    companion object {
        const val BUNDLE_SHOW_NATIONWIDE = "bundle_show_nationwide"

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, showNationwide: Boolean) {
            activity.startActivityForResult(Intent(activity, LocationRecommentActivity::class.java)
                    .putExtra(BUNDLE_SHOW_NATIONWIDE, showNationwide), requestCode)
        }
    }
}

class LocationRecommentFragment : TSFragment<IBasePresenter>() {
    override fun getBodyLayoutId() = R.layout.fragment_task_pick_list

    override fun setCenterTitle() = getString(R.string.choose_city)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // "province city" once per city
        val cities = resources.getStringArray(R.array.task_areas).map { it.substringBeforeLast(" ") }.distinct()
        val rows = if (arguments?.getBoolean(LocationRecommentActivity.BUNDLE_SHOW_NATIONWIDE) == true) {
            listOf(getString(R.string.nationwide)) + cities
        } else cities
        lv_pick.adapter = ArrayAdapter(mActivity, android.R.layout.simple_list_item_1, rows)
        lv_pick.setOnItemClickListener { _, _, position, _ ->
            val parts = rows[position].split(" ")
            val location = if (parts.size < 2) LocationBean()
            else LocationBean(parts[1], LocationBean(parts[0], LocationBean("中国")))
            mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("DATA", location))
            mActivity.finish()
        }
    }
}
