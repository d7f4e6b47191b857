/*
 * Reuses the limit screen and its result flow for remote_areas, hiding the number inputs and
 * editing the areas field instead.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.limit.address

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.GoodsBuyLimitActivity
import com.evratix.thinksnsplus.R

/**
 * 不配送地区：以逗号分隔输入，空为不限
 */
class GoodsBuyAddressLimitActivity : GoodsBuyLimitActivity() {

    override fun bind() {
        findViewById<View>(R.id.ll_limit_numbers).visibility = View.GONE
        input(R.id.et_limit_areas).setText(data.remote_areas?.joinToString(","))
    }

    override fun save() {
        // Splits on both ASCII and full-width commas and drops blanks, so "a， b,,c" becomes [a, b,
        // c]. An empty input stores an empty list, not null.
        data.remote_areas = input(R.id.et_limit_areas).text.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, data: SendGoodsDataBean) {
            activity.startActivityForResult(Intent(activity, GoodsBuyAddressLimitActivity::class.java)
                    .putExtra(BUNDLE_DATA, data as android.os.Parcelable), requestCode)
        }
    }
}
