package com.evratix.thinksnsplus.data.beans

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcelable
import android.widget.ImageView
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 查看大图的转场位置：缩略图在屏幕上的区域与其中图片实际绘制的区域。An empty bean (all
 * rects empty) means the thumbnail is off screen and the picture opens without the transition.
 */
@Parcelize
data class AnimationRectBean(
        /**
         * 缩略图控件在屏幕上的整个区域
         */
        var imageViewEntireRect: Rect = Rect(),
        /**
         * 缩略图控件在屏幕上可见的部分
         */
        var imageViewVisibleRect: Rect = Rect(),
        /**
         * 图片在屏幕上实际绘制的区域（经过 scaleType 缩放后）
         */
        var scaledBitmapRect: RectF = RectF()
) : Parcelable {
    companion object {
        /**
         * A null view gives an empty bean. The drawn area comes from the view's image matrix, so
         * it follows the scale type; without a drawable it is the view's content area.
         */
        @JvmStatic
        fun buildFromImageView(imageView: ImageView?): AnimationRectBean {
            val bean = AnimationRectBean()
            if (imageView == null) {
                return bean
            }
            val location = IntArray(2)
            imageView.getLocationOnScreen(location)
            bean.imageViewEntireRect.set(location[0], location[1],
                    location[0] + imageView.width, location[1] + imageView.height)
            imageView.getGlobalVisibleRect(bean.imageViewVisibleRect)
            val drawable = imageView.drawable
            val drawn = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                        .also { imageView.imageMatrix.mapRect(it) }
            } else {
                RectF(0f, 0f, (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat(),
                        (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat())
            }
            drawn.offset((location[0] + imageView.paddingLeft).toFloat(), (location[1] + imageView.paddingTop).toFloat())
            bean.scaledBitmapRect.set(drawn)
            return bean
        }
    }
}
