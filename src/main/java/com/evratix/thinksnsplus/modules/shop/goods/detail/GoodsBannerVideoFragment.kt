/*
 * Plays the video of a goods item inside the detail banner. initView finds the first photo entry
 * that carries a video, gives its URL to the player and uses the same entry's image as the cover.
 * onBackPressed lets the player leave full screen first. onDestroyView releases the players before
 * the view goes away.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * @Describe 商品头图里的视频，封面为同一项的图片
 */
class GoodsBannerVideoFragment : TSFragment<IBasePresenter>() {

    override fun getBodyLayoutId() = R.layout.fragment_goods_banner_video

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Only the first photo with a video is used. If there is none, or no goods argument, the
        // player stays unconfigured.
        val media = arguments?.getParcelable<GoodsBean>(BUNDLE_GOODS)?.photos?.firstOrNull { it.video != null } ?: return
        val player = rootView.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        player.setUp(ImageUtils.imageUrl(media.video.url), true, "")
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cover comes from the same photo entry as the video. A null image URL is passed on to
        // the loader as it is.
        ImageUtils.loadImageDefault(cover, media.image?.url)
        player.thumbImageView = cover
    }

    /**
     * 全屏播放时返回先退出全屏
     */
    override fun onBackPressed(): Boolean {
        // The result is whatever backFromWindowFull reports, so the back press counts as handled
        // only when that call says it left full screen.
        return GSYVideoManager.backFromWindowFull(context)
    }

    override fun onDestroyView() {
        // releaseAllVideos acts on every player the manager holds, not just this one. It runs
        // before super.onDestroyView.
        GSYVideoManager.releaseAllVideos()
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_GOODS = "bundle_goods"

        @JvmStatic
        fun newInstance(goods: GoodsBean) = GoodsBannerVideoFragment().apply {
            arguments = Bundle().apply { putParcelable(BUNDLE_GOODS, goods) }
        }
    }
}
