/*
 * Binds GoodsBean rows into item_goods_list: picture, title, a tag, the user's price, an optional
 * currency price and an optional condition button. The tag text and the currency line depend on
 * adapter state and an overridable hook. Subclasses change the currency display by overriding
 * convertFenToCurrency, and callers switch the tag source with setCategoryMode. Condition-button
 * taps go to a single settable listener together with the row's image view.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * @Describe 商品列表项：图、标题、价格（人民币与站内积分），有购买条件的商品带"去完成"按钮
 */
open class GoodsListAdapter(context: Context, datas: List<GoodsBean>) : CommonAdapter<GoodsBean>(context, R.layout.item_goods_list, datas) {

    private var onDoConditionButtonClickLisenler: OnDoConditionButtonClickLisenler? = null
    private var useFullSpan = true
    private var categoryMode = true

    /**
     * 分转为站内积分；返回 null 时不显示积分价
     */
    open fun convertFenToCurrency(fen: Long): Int? = null

    override fun convert(holder: ViewHolder, goods: GoodsBean, position: Int) {
        val picture = holder.getImageViwe(R.id.iv_goods_pic)
        // Only the first photo is used; with no photos or no image the loader receives null.
        ImageUtils.loadImageDefault(picture, goods.photos?.firstOrNull()?.image?.url)
        holder.setText(R.id.tv_goods_name, goods.title)
        // Falls back to an empty string when the chosen category or brand is missing, so a
        // recycled row never keeps an old tag.
        holder.setText(R.id.tv_goods_tag, (if (categoryMode) goods.category?.name else goods.brand?.name) ?: "")
        // The price depends on the logged-in user; a guest passes a null user to getUserPrice.
        val price = GoodsBean.getUserPrice(goods, AppApplication.getCurrentLoginAuth()?.user)
        holder.setText(R.id.tv_goods_price, ShopUtils.convertPriceDisplay(mContext, price))
        val currency = convertFenToCurrency(price)
        // A null from convertFenToCurrency, which the base class returns every time, hides the
        // currency line.
        holder.setVisible(R.id.tv_goods_currency, if (currency == null) View.GONE else View.VISIBLE)
        holder.setText(R.id.tv_goods_currency, mContext.getString(R.string.goods_currency_format, currency ?: 0,
                mContext.getString(R.string.ts_gold_name)))
        val hasCondition = ShopUtils.checkGoodsConditionShow(goods)
        holder.setVisible(R.id.tv_goods_condition, if (hasCondition) View.VISIBLE else View.GONE)
        // The click listener is set again on each bind because rows are recycled. The listener
        // field is read at tap time, so one set later through setOnDoConditionButtonClickLisenler
        // still receives taps.
        holder.getView<View>(R.id.tv_goods_condition).setOnClickListener {
            onDoConditionButtonClickLisenler?.onDoConditionClicked(picture, goods)
        }
    }

    fun setOnDoConditionButtonClickLisenler(listener: OnDoConditionButtonClickLisenler?) {
        onDoConditionButtonClickLisenler = listener
    }

    /**
     * 列表头尾是否占满一行（网格里由 HeaderAndFooterWrapper 让它们占满）
     */
    fun setUseFullSpan(useFullSpan: Boolean) {
        this.useFullSpan = useFullSpan
    }

    /**
     * 分类模式下标签显示分类名，品牌模式下显示品牌名
     */
    fun setCategoryMode(categoryMode: Boolean) {
        this.categoryMode = categoryMode
        // Rebinds every row so the visible tags switch at once.
        notifyDataSetChanged()
    }

    interface OnDoConditionButtonClickLisenler {
        fun onDoConditionClicked(imageView: ImageView, goodsBean: GoodsBean)
    }
}
