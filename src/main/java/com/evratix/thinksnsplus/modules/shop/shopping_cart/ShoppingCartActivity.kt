package com.evratix.thinksnsplus.modules.shop.shopping_cart

import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 购物车（购物车列表与结算属于下单部分）
 */
class ShoppingCartActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.shopping_cart

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ShoppingCartActivity::class.java))
        }
    }
}
