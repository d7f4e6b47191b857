package com.evratix.thinksnsplus.utils

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Prices as the shop shows them.
 */
object ShopUtils {

    /**
     * Fen as yuan with two decimals: 1500 → "15.00".
     */
    @JvmStatic
    fun convertPriceToStr(context: Context?, price: Long): String {
        return BigDecimal.valueOf(price).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString()
    }
}
