/*
 * Holds one advert: its title and an optional image format giving the picture address and the
 * click link. The nested beans are Serializable too, so a whole advert can be serialized.
 * handleAdervtClick turns a click into a system chooser for the link.
 */
package com.evratix.thinksnsplus.data.beans

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.Serializable

/**
 * @Describe 一条广告：标题与图片广告的图片地址、跳转链接
 */
data class RealAdvertListBean(
        var title: String? = null,
        var advertFormat: AdvertFormatBean? = null
) : Serializable {

    /**
     * 广告内容，图片广告放在 image 里
     */
    data class AdvertFormatBean(var image: ImageAdvertBean? = null) : Serializable {
        /**
         * Each nested bean keeps its own serialVersionUID, and changing one breaks reading adverts
         * stored before.
         */
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * image 为图片地址，link 为点击后打开的链接
     */
    data class ImageAdvertBean(
            var image: String? = null,
            var link: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        /**
         * Changing this breaks reading adverts cached before the change.
         */
        private const val serialVersionUID = 1L

        /**
         * 点击广告：用能打开链接的应用打开广告链接，title 作选择框的标题；没有链接时不处理
         */
        @JvmStatic
        fun handleAdervtClick(context: Context, link: String?, title: String?) {
            // Covers both a null and an empty link; neither starts anything.
            if (link.isNullOrEmpty()) {
                return
            }
            try {
                context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), title))
            } catch (e: ActivityNotFoundException) {
                // When no activity takes the intent, the exception is printed and the click
                // otherwise does nothing.
                e.printStackTrace()
            }
        }
    }
}
