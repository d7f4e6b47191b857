/*
 * Shows a goods item's still photos in an auto-playing banner. newInstance stores the GoodsBean in
 * the arguments. initView reads it back, keeps only the photos that have an image and no video,
 * turns each image into a URL through ImageUtils.imageUrl and starts the banner.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import android.view.View
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.utils.HomeTopBannerImageLoaderUtil
import com.evratix.thinksnsplus.utils.ImageUtils
import com.youth.banner.Banner

/**
 * @Describe 商品头图：只有图片的那几张，轮播
 */
class GoodsBannerImageFragment : TSFragment<IBasePresenter>() {

    override fun getBodyLayoutId() = R.layout.fragment_goods_banner

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Without a goods argument, the method returns and the banner is never set up.
        val goods = arguments?.getParcelable<GoodsBean>(BUNDLE_GOODS) ?: return
        // When imageUrl gives null, "/" stands in for it, so the banner keeps one page per kept
        // photo. The banner uses a delay of 4000 between pages.
        rootView.findViewById<Banner>(R.id.banner_goods)
                .setImageLoader(HomeTopBannerImageLoaderUtil())
                .setImages(goods.photos.filter { it.video == null && it.image != null }.map { ImageUtils.imageUrl(it.image.url) ?: "/" })
                .setDelayTime(4000)
                .start()
    }

    companion object {
        private const val BUNDLE_GOODS = "bundle_goods"

        @JvmStatic
        fun newInstance(goods: GoodsBean) = GoodsBannerImageFragment().apply {
            arguments = Bundle().apply { putParcelable(BUNDLE_GOODS, goods) }
        }
    }
}
