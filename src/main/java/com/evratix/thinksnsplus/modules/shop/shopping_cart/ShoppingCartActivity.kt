/*
 * Builds its layout in code: a cart list filling the space above a checkout button. The cart is
 * fetched again on each resume, which replaces the lines and clears the choice, and the fetch is
 * cancelled on pause. The adapter receives the same lines list and chosen set that the fetch
 * refreshes and checkout reads. Checkout passes the chosen lines, in choice order, to the order
 * page with the delivery type they allow.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderActivity
import com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderFragment

/**
 * 购物车：勾选几项去结算；配送方式取这些商品都支持的
 */
class ShoppingCartActivity : AppCompatActivity() {
    private val lines = ArrayList<ShoppingCartOrderBean>()
    /**
     * LinkedHashSet keeps lines in the order they were chosen and ignores repeats.
     */
    private val chosen = LinkedHashSet<ShoppingCartOrderBean>()
    private var cartSubscriber: BaseSubscribeForV2<List<ShoppingCartOrderBean>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.shopping_cart)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(this).apply { id = R.id.rv_goods; layoutManager = LinearLayoutManager(this@ShoppingCartActivity) }
        val checkout = Button(this).apply { id = R.id.bt_sure; setText(R.string.settle_accounts) }
        // Height 0 with weight 1 lets the list take all the height the button leaves.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(checkout)
        setContentView(root)
        list.adapter = ShoppingCartAdapter(this, lines, chosen)
        checkout.setOnClickListener { checkout() }
    }

    override fun onResume() {
        super.onResume()
        ShopRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager()).getShoppingCartList()
                .subscribe(object : BaseSubscribeForV2<List<ShoppingCartOrderBean>>() {
                    override fun onSuccess(data: List<ShoppingCartOrderBean>) {
                        lines.clear()
                        lines.addAll(data)
                        // The choice is cleared because the old line objects have been replaced by
                        // newly fetched ones.
                        chosen.clear()
                        findViewById<RecyclerView>(R.id.rv_goods).adapter?.notifyDataSetChanged()
                    }

                    override fun onFailure(message: String?, code: Int) {
                        // A failure leaves the previous lines on screen.
                        Toast.makeText(this@ShoppingCartActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }.also { cartSubscriber = it })
    }

    override fun onPause() {
        // Dropping the fetch on pause keeps a late response from updating a hidden page; onResume
        // starts a new fetch.
        cartSubscriber?.unsubscribe()
        cartSubscriber = null
        super.onPause()
    }

    private fun checkout() {
        if (chosen.isEmpty()) {
            Toast.makeText(this, R.string.please_choose_goods, Toast.LENGTH_SHORT).show()
            return
        }
        // A line whose commodity is null supports neither method. The early return above rules out
        // an empty set, for which all would be true.
        val logistics = chosen.all { it.commodity?.is_logistics == 1 }
        val pickup = chosen.all { it.commodity?.is_own_take == 1 }
        if (!logistics && !pickup) {
            Toast.makeText(this, R.string.please_choose_delivery_type, Toast.LENGTH_SHORT).show()
            return
        }
        // For example, two lines that both offer logistics, where just one also offers pickup,
        // give DELIVERY_TYPE_LOGISTICS. If one offers logistics alone and the other pickup alone,
        // the toast above stops checkout.
        ShoppingCartOrderActivity.startWithDelivery(this, ArrayList(chosen), null, when {
            logistics && pickup -> ShoppingCartOrderFragment.DELIVERY_TYPE_ALL
            logistics -> ShoppingCartOrderFragment.DELIVERY_TYPE_LOGISTICS
            else -> ShoppingCartOrderFragment.DELIVERY_TYPE_PICK_UP
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShoppingCartActivity::class.java))
        }
    }
}
