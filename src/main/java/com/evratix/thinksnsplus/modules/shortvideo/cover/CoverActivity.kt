/*
 * Screen titled with the send-video string, whose text lists the video paths passed to start, one
 * per line.
 */
package com.evratix.thinksnsplus.modules.shortvideo.cover

import android.app.Activity
import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 视频封面（短视频不在本应用的这一部分里）：显示视频的路径
 */
class CoverActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.send_vidoe

    /**
     * With no paths extra the content is null.
     */
    override fun content() = intent.getStringArrayListExtra(BUNDLE_PATHS)?.joinToString("\n")

    companion object {
        // Key of the paths list in the intent extras.
        const val BUNDLE_PATHS = "bundle_video_paths"

        @JvmStatic
        fun start(activity: Activity, paths: ArrayList<String>, isPreview: Boolean, isReload: Boolean, isSave: Boolean) {
            activity.startActivity(Intent(activity, CoverActivity::class.java).putStringArrayListExtra(BUNDLE_PATHS, paths))
        }
    }
}
