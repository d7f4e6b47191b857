/*
 * Lets the user choose a shipping address or add a new one, and returns the choice to the caller.
 * onCreate builds the add button and a ListView in code, then loads the saved addresses from
 * ShopRepository. Each loaded bean is appended to addresses, and its row text is appended to the
 * adapter in the same order. A row tap and a RESULT_OK bean coming back from
 * AddGoodsAddressActivity both end in back, which sets the result and finishes.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity

/**
 * 收货地址列表：点一条地址作为结果返回（"bundle_goods_address"），也可以新加一条
 */
class GoodsAddressListActivity : AppCompatActivity() {
    /**
     * This list runs parallel to the adapter's rows: position i in the ListView is addresses[i].
     */
    private val addresses = ArrayList<GoodsAddressBean>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.choose_address)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val add = Button(this).apply { setText(R.string.add_address) }
        val list = ListView(this)
        root.addView(add)
        root.addView(list)
        setContentView(root)
        // The adapter gets its own ArrayList because ArrayAdapter.addAll needs a list that can
        // grow. An array-backed adapter would throw on addAll.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> back(addresses[position]) }
        // onActivityResult does not compare this request code. It relies only on resultCode and on
        // the bean's key.
        add.setOnClickListener { startActivityForResult(Intent(this, AddGoodsAddressActivity::class.java), 1008) }
        ShopRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager()).getAddressList()
                .subscribe(object : BaseSubscribeForV2<MutableList<GoodsAddressBean>>() {
                    override fun onSuccess(data: MutableList<GoodsAddressBean>) {
                        addresses.addAll(data)
                        // Example row: name A, phone 123, city null, county B and detail C give "A
                        // 123\nBC". A null city or county becomes empty text.
                        adapter.addAll(data.map { it.name + "  " + it.phone + "\n" + (it.city ?: "") + (it.county ?: "") + it.detail })
                    }

                    override fun onFailure(message: String?, code: Int) {
                        Toast.makeText(this@GoodsAddressListActivity, message, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bean is passed on only when it is present under BUNDLE_GOODS_ADDRESS and the result
        // is RESULT_OK. A cancelled add comes back with no data, so this screen stays open.
        data?.getParcelableExtra<GoodsAddressBean>(BUNDLE_GOODS_ADDRESS)?.takeIf { resultCode == Activity.RESULT_OK }?.let { back(it) }
    }

    private fun back(address: GoodsAddressBean) {
        // The cast selects the Parcelable overload of putExtra, so the caller can read the bean
        // with getParcelableExtra.
        setResult(Activity.RESULT_OK, Intent().putExtra(BUNDLE_GOODS_ADDRESS, address as Parcelable))
        finish()
    }

    companion object {
        /**
         * AddGoodsAddressActivity and AreaListFragment use this same key string to return a bean.
         */
        const val BUNDLE_GOODS_ADDRESS = "bundle_goods_address"
    }
}
