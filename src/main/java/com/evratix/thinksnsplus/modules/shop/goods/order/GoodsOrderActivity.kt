package com.evratix.thinksnsplus.modules.shop.goods.order

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * 确认订单（下单属于下单部分）：extras "goods_data" 商品，"is_origin" 是否按原价购买
 */
class GoodsOrderActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.sure_order

    override fun content() = intent.getParcelableExtra<GoodsBean>("goods_data")?.title
}
