/*
 * Holds the comments tab of the goods detail page and shows fragment_goods_comments. newInstance
 * puts the goods id in the arguments under BUNDLE_GOODS_ID and sets commentClickListener directly
 * on the new instance.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment

/**
 * @Describe 商品详情页的"评论"分页：买家发的带这件商品的动态。动态列表属于首页动态部分，
 * 这里先显示空页，点评论的回调交给 listener
 */
class GoodsCommentDynamicFragment : TSFragment<IBasePresenter>() {

    /**
     * The listener lives only in this field and not in the arguments. An instance that the system
     * recreates from its saved state starts with null here.
     */
    var commentClickListener: DynamicFragment.OnCommentClickListener? = null

    override fun getBodyLayoutId() = R.layout.fragment_goods_comments

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    companion object {
        const val BUNDLE_GOODS_ID = "bundle_goods_id"

        @JvmStatic
        fun newInstance(goodsId: Long, listener: DynamicFragment.OnCommentClickListener) = GoodsCommentDynamicFragment().apply {
            arguments = Bundle().apply { putLong(BUNDLE_GOODS_ID, goodsId) }
            commentClickListener = listener
        }
    }
}
