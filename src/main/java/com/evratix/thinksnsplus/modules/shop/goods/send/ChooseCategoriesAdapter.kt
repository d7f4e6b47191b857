/*
 * Binds each category name and shows the chosen one with a highlighted background and theme text
 * color. The selection is read from each category's isChoosed flag, so callers change the flags
 * and rebind the rows.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 发布商品时选择分类，选中的一项高亮
 */
class ChooseCategoriesAdapter(context: Context, categories: List<GoodsCategoriesBean>) :
        CommonAdapter<GoodsCategoriesBean>(context, R.layout.item_send_goods_category, categories) {

    override fun convert(holder: ViewHolder, category: GoodsCategoriesBean, position: Int) {
        val name = holder.getView<TextView>(R.id.tv_name)
        name.text = category.name
        // Both states are set on every bind, because rows are reused; a reused row would otherwise
        // keep an earlier highlight.
        name.setBackgroundResource(if (category.isChoosed) R.drawable.shape_goods_categories_choosed else R.drawable.shape_goods_categories_unchoose)
        name.setTextColor(ContextCompat.getColor(mContext, if (category.isChoosed) R.color.themeColor else R.color.colorW3))
    }
}
