/*
 * Lets the user pick an area from the task_areas string array, where each entry holds a province,
 * a city and a county separated by single spaces. The activity passes its extras to
 * AreaListFragment as arguments. On a tap, the fragment writes the three parts into the passed
 * bean, or into a new one, and starts the screen mapped from the request code. That launch uses
 * CLEAR_TOP and SINGLE_TOP so an open instance is reused. Finally the fragment finishes its
 * activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.area

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ArrayAdapter
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.modules.activities.create.address.ChooseActivitiesAddressActivity
import com.evratix.thinksnsplus.modules.task.service.ApplyBecomeServiceUserActivity
import com.evratix.thinksnsplus.modules.shop.store.edit.EditStoreInfoActivity
import kotlinx.android.synthetic.main.fragment_task_pick_list.*

/**
 * Picks a province, city and county. The pick goes back in bundle_goods_address (the caller's
 * bean with the three set) to the screen that bundle_need_result_CODE names, which gets it in
 * onNewIntent.
 */
class AreaListActivity : TSActivity<BasePresenter<*>, AreaListFragment>() {
    // The extras become the fragment's arguments, which is how bundle_goods_address and
    // bundle_need_result_CODE reach the click handler.
    override fun getFragment() = AreaListFragment().apply { arguments = intent.extras }

    // Nothing is injected, and neither screen here calls a presenter.
    override fun componentInject() {}

    companion object {
        /**
         * bundle_need_result_CODE → the screen the pick goes back to.
         */
        val RESULT_TARGETS = mapOf<Int, Class<*>>(1051 to ChooseActivitiesAddressActivity::class.java,
                1052 to EditStoreInfoActivity::class.java,
                1053 to ApplyBecomeServiceUserActivity::class.java)
    }
}

class AreaListFragment : TSFragment<IBasePresenter>() {
    override fun getBodyLayoutId() = R.layout.fragment_task_pick_list

    override fun setCenterTitle() = getString(R.string.choose_area)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Entries are split by position. Example: the entry "P C D" gives province P, city C and
        // county D.
        val areas = resources.getStringArray(R.array.task_areas)
        lv_pick.adapter = ArrayAdapter(mActivity, android.R.layout.simple_list_item_1, areas)
        lv_pick.setOnItemClickListener { _, _, position, _ ->
            val parts = areas[position].split(" ")
            // A bean from the caller keeps its other fields, such as name, phone and detail. Only
            // the three area fields are overwritten.
            val address = arguments?.getParcelable("bundle_goods_address") ?: GoodsAddressBean()
            address.province = parts[0]
            address.city = parts[1]
            address.county = parts[2]
            // A missing key makes getInt return 0, and missing arguments make the lookup key null.
            // Neither is in RESULT_TARGETS, so target is null in both cases.
            val target = AreaListActivity.RESULT_TARGETS[arguments?.getInt("bundle_need_result_CODE")]
            if (target != null) {
                // With CLEAR_TOP and SINGLE_TOP, an instance of the target already in the task
                // loses the activities above it and receives this intent in onNewIntent, instead
                // of being created again.
                startActivity(Intent(mActivity, target)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("bundle_goods_address", address as Parcelable))
            }
            // The screen finishes in both cases. With no target, the pick is simply dropped.
            mActivity.finish()
        }
    }
}
