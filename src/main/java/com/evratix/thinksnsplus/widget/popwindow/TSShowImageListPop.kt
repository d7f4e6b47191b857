package com.evratix.thinksnsplus.widget.popwindow

import android.app.Activity
import android.widget.ImageView
import com.evratix.thinksnsplus.data.beans.AnimationRectBean
import com.evratix.thinksnsplus.modules.photopicker.PhotoViewActivity
import me.iwf.photopicker.entity.Photo

/**
 * Shows pictures large, handing them on to the picture viewer.
 */
class TSShowImageListPop {
    companion object {
        /**
         * One picture, grown from the image view that shows it.
         */
        fun showOneImage(activity: Activity, url: String, imageView: ImageView) {
            PhotoViewActivity.startToView(activity, arrayListOf(Photo(0, url)), arrayListOf(),
                    arrayListOf(AnimationRectBean.buildFromImageView(imageView)), 1, 0, false)
        }
    }
}
