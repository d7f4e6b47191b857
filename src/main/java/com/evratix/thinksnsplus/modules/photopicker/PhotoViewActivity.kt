/*
 * Opens a simple viewer screen for a list of photos. startToView puts just two extras, the photos'
 * paths and the start position. The activity hands its extras to PhotoViewFragment as arguments,
 * and the fragment shows a title and a counter such as 3/5.
 */
package com.evratix.thinksnsplus.modules.photopicker

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.AnimationRectBean
import kotlinx.android.synthetic.main.fragment_task_simple.*
import me.iwf.photopicker.entity.Photo

/**
 * The large-picture viewer (the photo picker lies outside this app's sources): shows its title and
 * which of the pictures it opened on.
 */
class PhotoViewActivity : TSActivity<BasePresenter<*>, PhotoViewFragment>() {
    /**
     * The extras become the fragment's arguments unchanged, so initView reads the same keys back.
     */
    override fun getFragment() = PhotoViewFragment().apply { arguments = intent.extras }

    override fun componentInject() {}

    companion object {
        const val BUNDLE_PHOTO_PATHS = "bundle_photo_paths"
        const val BUNDLE_PHOTO_POSITION = "bundle_photo_position"

        @JvmStatic
        fun startToView(activity: Activity, photos: ArrayList<Photo>, selected: ArrayList<Photo>, rects: ArrayList<AnimationRectBean>,
                        maxCount: Int, position: Int, canDelete: Boolean) {
            // The photos travel as path strings rather than Photo objects.
            activity.startActivity(Intent(activity, PhotoViewActivity::class.java)
                    .putStringArrayListExtra(BUNDLE_PHOTO_PATHS, ArrayList(photos.map { it.path }))
                    .putExtra(BUNDLE_PHOTO_POSITION, position))
        }
    }
}

class PhotoViewFragment : TSFragment<IBasePresenter>() {
    override fun getBodyLayoutId() = R.layout.fragment_task_simple

    override fun setCenterTitle() = getString(R.string.photo_view_title)

    override fun initView(rootView: View) {
        super.initView(rootView)
        val paths = arguments?.getStringArrayList(PhotoViewActivity.BUNDLE_PHOTO_PATHS) ?: arrayListOf()
        // The position counts from 0, so one is added: position 2 with 5 paths reads "3/5". With
        // no arguments it reads "1/0".
        tv_content.text = "${(arguments?.getInt(PhotoViewActivity.BUNDLE_PHOTO_POSITION) ?: 0) + 1}/${paths.size}"
    }
}
