/*
 * Collects a new shipping address in a form built entirely in code, with five EditTexts and a save
 * button and no layout file. Save copies the trimmed texts into a new GoodsAddressBean and sends
 * it through ShopRepository.addAddress. On success, the bean emitted by that call is returned as
 * RESULT_OK data and the screen closes. On failure, the message is toasted and the form stays open
 * with its input, so the user can retry.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.modules.shop.goods.address.list.GoodsAddressListActivity

/**
 * 添加收货地址：保存后把新地址作为结果返回（"bundle_goods_address"）
 */
class AddGoodsAddressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.add_address)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // The order of these hints fixes each field's index: 0 receiver name, 1 phone, 2 city, 3
        // county, 4 detail. The reads in the click handler depend on this order.
        val fields = listOf("收货人", "手机号", "城市", "区县", "详细地址").map { hint -> EditText(this).apply { this.hint = hint; root.addView(this) } }
        val save = Button(this).apply { setText(R.string.save); root.addView(this) }
        setContentView(root)
        save.setOnClickListener {
            val address = GoodsAddressBean()
            address.name = fields[0].text.toString().trim()
            address.phone = fields[1].text.toString().trim()
            address.city = fields[2].text.toString().trim()
            address.county = fields[3].text.toString().trim()
            address.detail = fields[4].text.toString().trim()
            // Each tap builds a new ShopRepository from the app component's service manager and
            // starts its own request. Two taps therefore send two add requests.
            ShopRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager()).addAddress(address)
                    .subscribe(object : BaseSubscribeForV2<GoodsAddressBean>() {
                        override fun onSuccess(data: GoodsAddressBean) {
                            // The cast selects the Parcelable overload of putExtra.
                            // GoodsAddressListActivity reads the bean back with getParcelableExtra
                            // under this same key.
                            setResult(Activity.RESULT_OK, Intent().putExtra(GoodsAddressListActivity.BUNDLE_GOODS_ADDRESS, data as Parcelable))
                            finish()
                        }

                        override fun onFailure(message: String?, code: Int) {
                            Toast.makeText(this@AddGoodsAddressActivity, message, Toast.LENGTH_SHORT).show()
                        }
                    })
        }
    }
}
