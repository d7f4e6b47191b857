/*
 * Shows one shipment's tracking log without a presenter or layout file. It reads the
 * ExpressInfoBean from the extras and titles the screen with the company name and number. It then
 * fills a RecyclerView created in code with the shipment's infos through LogisticListAdapter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ExpressDetailBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * 一个快递单的物流：标题为公司与单号，下面是跟踪记录
 */
class LogisticListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val express = intent.getParcelableExtra<ExpressInfoBean>(BUNDLE_EXPRESS)
        // Company "X" and number "123" give "X  123"; missing parts become empty strings, leaving
        // only the two spaces.
        title = (express?.company?.name ?: "") + "  " + (express?.number ?: "")
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // A null express or a null infos list gives an empty list, so the screen shows no rows
        // instead of failing.
        list.adapter = LogisticListAdapter(this, R.layout.item_express_detail, express?.infos ?: ArrayList<ExpressDetailBean>())
        // The RecyclerView is the whole content view.
        setContentView(list)
    }

    companion object {
        const val BUNDLE_EXPRESS = "bundle_express"
        const val BUNDLE_ORDER = "bundle_order"

        @JvmStatic
        fun newInstance(context: Context?, express: ExpressInfoBean, order: GoodsOrderBean) {
            context?.startActivity(Intent(context, LogisticListActivity::class.java)
                    .putExtra(BUNDLE_EXPRESS, express as Parcelable).putExtra(BUNDLE_ORDER, order as Parcelable))
        }
    }
}
