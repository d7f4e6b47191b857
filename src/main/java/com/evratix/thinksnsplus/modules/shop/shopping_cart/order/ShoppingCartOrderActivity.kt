/*
 * Opens the shopping-cart order screen. The companion helpers pack the cart items, an optional
 * address and a delivery type into an Intent bundle and start the activity. The activity hands
 * those extras unchanged to its fragment. Dagger wiring gives the presenter the container fragment
 * as its contract view, and activity results and back presses go to that fragment.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean

class ShoppingCartOrderActivity : TSActivity<ShoppingCartOrderPresenter, ShoppingCartOrderFragment>() {
    /**
     * 初始化 fragment
     */
    public override fun getFragment(): ShoppingCartOrderFragment {
        // The fragment reads the bundle keys written in startWithDelivery, so key names must stay
        // in step with it.
        return ShoppingCartOrderFragment.newInstance(getIntent().getExtras())
    }

    override fun componentInject() {
        DaggerShoppingCartOrderComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .shoppingCartOrderPresenterModule(ShoppingCartOrderPresenterModule(mContanierFragment as ShoppingCartOrderContract.View))
                .build()
                .inject(this)
    }

   fun doNothing() {}

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so the screen closes only if the fragment itself finishes it.
        mContanierFragment.onBackPressed()
    }

    companion object {
        /**
         * Both shortcuts fall through to startWithDelivery with the default delivery type 1.
         */
        fun start(context: Context, shoppingCartDatas: ArrayList<ShoppingCartOrderBean>) {
            startWithDelivery(context, shoppingCartDatas)
        }
        fun startWithAddress(context: Context, shoppingCartDatas: ArrayList<ShoppingCartOrderBean>, bean: GoodsAddressBean?) {
            startWithDelivery(context, shoppingCartDatas, bean)
        }

        fun startWithDelivery(context: Context, shoppingCartDatas: ArrayList<ShoppingCartOrderBean>,
                              address: GoodsAddressBean? = null,
                              deliveryType :Int = 1) {
            val intent = Intent(context, ShoppingCartOrderActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelableArrayList("shopping_cart_data", shoppingCartDatas)
            // A null address leaves "address_data" out of the bundle entirely rather than storing
            // null.
            if (address != null) {
                bundle.putParcelable("address_data", address)
            }
            bundle.putInt("bundle_delivery_type", deliveryType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
