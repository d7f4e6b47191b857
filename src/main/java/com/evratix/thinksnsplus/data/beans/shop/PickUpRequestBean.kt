/*
 * Request body that carries a single pickup trade number.
 */
package com.evratix.thinksnsplus.data.beans.shop

data class PickUpRequestBean(
        val pick_trade_no: String
)
