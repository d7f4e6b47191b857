package com.evratix.thinksnsplus.utils

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager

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
     * A task's cover, cropped; the window background colour stands while it loads or without one.
     */
    @JvmStatic
    fun loadTaskImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
                .load(imageUrl(url))
                .centerCrop()
                .placeholder(R.color.task_window_bg)
                .error(R.color.task_window_bg)
                .into(imageView)
    }

    /**
     * The user's avatar, round, with the certification mark when the user is verified. withBorder
     * asks for a border, which the plain avatar does not draw.
     */
    @JvmStatic
    fun loadUserHead(user: UserInfoBean?, view: UserAvatarView, withBorder: Boolean) {
        loadCircleUserHeadPic(user, view)
        view.setVerifyVisible(if (user?.verified?.status == 1) android.view.View.VISIBLE else android.view.View.GONE)
    }

    /**
     * The certification mark of the home and personal pages, one for every type.
     */
    @JvmStatic
    fun getVerifyResourceIdForHome(type: String?): Int = R.mipmap.ico_main_certification

    /**
     * 服务器给的相对地址（如 /storage/..）按服务器地址补全
     */
    @JvmStatic
    fun imageUrl(url: String?): String? {
        if (url.isNullOrEmpty() || url.contains("://")) {
            return url
        }
        return ServiceManager.getBaseUrl() + url.trimStart('/')
    }

    @JvmStatic
    fun loadImageDefault(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(imageUrl(url))
                .placeholder(R.drawable.shape_default_image)
                .error(R.drawable.shape_default_image)
                .into(imageView)
    }

    @JvmStatic
    fun loadCircleUserHeadPic(user: UserInfoBean?, avatarView: UserAvatarView) {
        Glide.with(avatarView).load(imageUrl(user?.avatar?.url))
                .placeholder(R.drawable.shape_default_head)
                .error(R.drawable.shape_default_head)
                .circleCrop()
                .into(avatarView.ivAvatar)
    }

    /**
     * 头像外加一圈 border 像素宽的描边
     */
    @JvmStatic
    fun loadCircleUserHeadPicWithBorder(user: UserInfoBean?, avatarView: UserAvatarView, border: Int, borderColor: Int, size: Int) {
        avatarView.ivAvatar.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(border, borderColor)
            setSize(size, size)
        }
        avatarView.ivAvatar.setPadding(border, border, border, border)
        loadCircleUserHeadPic(user, avatarView)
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
