/*
 * Edits limit fields on a SendGoodsDataBean received as a Parcelable extra, or on a new bean when
 * none was sent. bind fills the inputs from the bean, and save reads them back into it. Subclasses
 * override both to edit other fields while keeping this screen and its result flow. The save
 * button runs save before putting data in the result, so an override must write into data
 * synchronously.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.limit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean

/**
 * 限购：限购天数与期间数量、每单最少与最多件数；0 或空为不限（存为 null）。
 * 保存时整份商品数据以 "bundle_goods_bean_data" 返回。
 */
open class GoodsBuyLimitActivity : AppCompatActivity() {
    protected lateinit var data: SendGoodsDataBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_buy_limit)
        data = intent.getParcelableExtra(BUNDLE_DATA) ?: SendGoodsDataBean()
        bind()
        findViewById<View>(R.id.tv_limit_save).setOnClickListener {
            save()
            setResult(Activity.RESULT_OK, Intent().putExtra(BUNDLE_DATA, data as android.os.Parcelable))
            finish()
        }
    }

    protected open fun bind() {
        // The areas input belongs to the address subclass and is hidden here.
        findViewById<View>(R.id.et_limit_areas).visibility = View.GONE
        input(R.id.et_limit_days).setText(data.buy_limit_days?.toString())
        input(R.id.et_limit_qty).setText(data.buy_limit_qty?.toString())
        input(R.id.et_limit_min_qty).setText(data.order_min_qty?.toString())
        input(R.id.et_limit_max_qty).setText(data.order_max_qty?.toString())
    }

    protected open fun save() {
        data.buy_limit_days = number(R.id.et_limit_days)
        data.buy_limit_qty = number(R.id.et_limit_qty)
        data.order_min_qty = number(R.id.et_limit_min_qty)
        data.order_max_qty = number(R.id.et_limit_max_qty)
    }

    protected fun input(id: Int): EditText = findViewById(id)

    /**
     * "5" gives 5, while "0", "-3", "abc" or blank give null. A value beyond Int range also gives
     * null.
     */
    private fun number(id: Int): Int? = input(id).text.toString().trim().toIntOrNull()?.takeIf { it > 0 }

    companion object {
        const val BUNDLE_DATA = "bundle_goods_bean_data"

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, data: SendGoodsDataBean) {
            activity.startActivityForResult(Intent(activity, GoodsBuyLimitActivity::class.java)
                    .putExtra(BUNDLE_DATA, data as android.os.Parcelable), requestCode)
        }
    }
}
