/*
 * Lists the goods options when publishing: name, extra charge and inventory. How the charge is
 * formatted depends on scoreType. setScoreType switches between a points amount and a money
 * amount.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 发布商品时的规格列表：名称、额外加价（积分商品为积分数，会员商品为分）、库存
 */
class GoodsOptionAdapter(context: Context, options: List<GoodsOptionBean>) :
        CommonAdapter<GoodsOptionBean>(context, R.layout.item_goods_option, options) {
    /**
     * Defaults to money formatting until setScoreType(true) is called.
     */
    private var scoreType = false

    /**
     * Does not rebind rows that are already shown; they keep the old format until they are bound
     * again.
     */
    fun setScoreType(isScoreType: Boolean) {
        scoreType = isScoreType
    }

    override fun convert(holder: ViewHolder, option: GoodsOptionBean, position: Int) {
        holder.setText(R.id.tv_option_name, option.name)
        // A score option shows extra followed by the ts_gold_name text. Otherwise extra is
        // converted from fen to yuan with ConvertUtils.fen2yuan and put into price_format.
        val extra = if (scoreType) option.extra.toString() + mContext.getString(R.string.ts_gold_name)
        else mContext.getString(R.string.price_format, ConvertUtils.fen2yuan(option.extra).toString())
        holder.setText(R.id.tv_option_price, mContext.getString(R.string.send_goods_option_format, extra, option.inventory))
        // The inventory is already in the price line, so the separate inventory view is blanked.
        holder.setText(R.id.tv_option_inventory, "")
    }
}
