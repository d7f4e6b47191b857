package com.evratix.thinksnsplus.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evratix.thinksnsplus.R

/**
 * Loads images into views with the app's placeholders.
 */
object ImageUtils {

    /**
     * Loads the url cropped to width × height (px) with rounded corners (radius px); the window
     * background colour stands while it loads or when it fails.
     */
    @JvmStatic
    fun loadRoundImageDefault(imageView: ImageView, url: String?, radius: Int, width: Int, height: Int) {
        Glide.with(imageView.context)
                .load(url)
                .override(width, height)
                .transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
                .placeholder(R.color.task_window_bg)
                .error(R.color.task_window_bg)
                .into(imageView)
    }

    /**
     * The url of the image at width × height px (0: as stored) and quality (1–100), as query
     * values a resizing storage reads; the stand-in's "local" storage serves the file as it is.
     */
    @JvmStatic
    fun getImageResizeUrl(vendor: String?, url: String?, width: Int, height: Int, quality: Int): String? {
        if (url == null || vendor == null || vendor == "local") {
            return url
        }
        return url + (if (url.contains("?")) "&" else "?") + "w=$width&h=$height&q=$quality"
    }
}
