package com.evratix.thinksnsplus.utils

import android.content.Context
import android.widget.ImageView
import com.youth.banner.loader.ImageLoader

/**
 * 首页顶部广告的图片加载
 */
class HomeTopBannerImageLoaderUtil : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        ImageUtils.loadImageDefault(imageView, path?.toString())
    }
}
