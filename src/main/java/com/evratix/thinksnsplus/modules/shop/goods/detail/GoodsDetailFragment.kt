/*
 * Shows the detail tab of a goods page: the top text, a column of content images and the bottom
 * text, inside a NestedScrollView. goodsBean comes from the arguments on the first initView,
 * unless updateGoodsBean ran earlier. bindGoods redraws every part from goodsBean. onScrollToTop
 * lets the container bring the scroll view back to its start.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.OnScrollToTopListener
import com.evratix.thinksnsplus.utils.ImageUtils

/**
 * @Describe 商品详情页的"详情"分页：顶部说明、详情图与底部说明
 */
class GoodsDetailFragment : TSFragment<IBasePresenter>(), OnScrollToTopListener {

    /**
     * This can be set by updateGoodsBean before the view exists. initView checks for that before
     * reading the arguments.
     */
    private lateinit var goodsBean: GoodsBean

    override fun getBodyLayoutId() = R.layout.fragment_goods_detail

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // A bean already given through updateGoodsBean wins over the argument. If neither exists,
        // an empty GoodsBean is bound.
        if (!::goodsBean.isInitialized) {
            goodsBean = arguments?.getParcelable(BUNDLE_GOODS) ?: GoodsBean()
        }
        bindGoods()
    }

    fun updateGoodsBean(goods: GoodsBean) {
        goodsBean = goods
        // Before the view exists, the bean is only stored, and initView binds it later. Calling
        // bindGoods without a view would throw in requireView.
        if (view != null) {
            bindGoods()
        }
    }

    private fun bindGoods() {
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_top_text).text = goodsBean.top_text
        root.findViewById<TextView>(R.id.tv_bottom_text).text = goodsBean.bottom_text
        val images = root.findViewById<LinearLayout>(R.id.ll_content_images)
        // Old images are removed first, so repeated binds replace the images instead of stacking
        // them.
        images.removeAllViews()
        goodsBean.content_images?.forEach {
            val image = ImageView(context)
            image.adjustViewBounds = true
            // Each image fills the width and is 240 dp high. A null content_images list adds no
            // images.
            images.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(context, 240f)))
            ImageUtils.loadImageDefault(image, it.url)
        }
    }

    override fun onScrollToTop() {
        // Does nothing when the view is gone or has no sv_goods_detail.
        view?.findViewById<NestedScrollView>(R.id.sv_goods_detail)?.smoothScrollTo(0, 0)
    }

    companion object {
        private const val BUNDLE_GOODS = "bundle_goods"

        @JvmStatic
        fun goInstance(goods: GoodsBean) = GoodsDetailFragment().apply {
            arguments = Bundle().apply { putParcelable(BUNDLE_GOODS, goods) }
        }
    }
}
