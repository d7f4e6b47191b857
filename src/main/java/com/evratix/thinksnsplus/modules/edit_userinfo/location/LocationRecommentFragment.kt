/*
 * Lists recommended places from a string array whose entries are space-separated words from
 * country down to city, optionally preceded by the nationwide entry. Each row shows only the
 * entry's last word. A tap turns that entry's words into a chain of LocationBean parents, returns
 * it to the hosting activity and closes it.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.LocationBean

/**
 * The cities of R.array.location_recommend_cities ("国家 省 市"), after 全国 when asked for.
 */
class LocationRecommentFragment : TSFragment<IBasePresenter>() {

    override fun getBodyLayoutId() = R.layout.fragment_location_recommend

    override fun setCenterTitle(): String = getString(R.string.location_recommend_title)

    override fun initView(rootView: View) {
        super.initView(rootView)
        val places = resources.getStringArray(R.array.location_recommend_cities).toMutableList()
        if (requireArguments().getBoolean(LocationRecommentActivity.BUNDLE_NEED_NATIONWIDE)) {
            // Index 0 puts the nationwide entry first; it is a single word, so it comes back with
            // no parent.
            places.add(0, getString(R.string.nationwide))
        }
        val listView = rootView.findViewById<ListView>(R.id.lv_locations)
        // The list keeps the full entries while rows show only the last word, e.g. an entry "A B
        // C" shows as "C".
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, places.map { it.split(" ").last() })
        listView.setOnItemClickListener { _, _, position, _ ->
            var location: LocationBean? = null
            // Words are folded left to right, each new bean wrapping the previous one as its
            // parent. "A B C" gives C, whose parent is B, whose parent is A.
            for (name in places[position].split(" ")) {
                location = LocationBean(name, location)
            }
            mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("DATA", location))
            mActivity.finish()
        }
    }

    companion object {
        fun newInstance(needNationwide: Boolean): LocationRecommentFragment {
            val fragment = LocationRecommentFragment()
            // Kept in the arguments rather than a field, so the flag survives the fragment being
            // recreated.
            fragment.arguments = Bundle().apply { putBoolean(LocationRecommentActivity.BUNDLE_NEED_NATIONWIDE, needNationwide) }
            return fragment
        }
    }
}
