/*
 * Two launchers open the video picker with extras: one for a post that may carry goods, and one
 * for publishing goods, where the chosen video goes back under a tag. Both use a plain
 * startActivity, so neither waits for a result.
 */
package com.evratix.thinksnsplus.modules.shortvideo.videostore

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * 选择视频（短视频不在本应用的这一部分里）
 */
class VideoSelectActivity : SimpleTitleActivity() {
    /**
     * The title comes from the send_vidoe string.
     */
    override fun titleRes() = R.string.send_vidoe

    companion object {
        const val BUNDLE_IS_RELOAD = "bundle_is_reload"
        const val BUNDLE_GOODS = "bundle_goods"
        const val BUNDLE_IS_FOR_GOODS = "bundle_is_for_goods"
        const val BUNDLE_TAG = "bundle_tag"

        /**
         * @param goods 发到动态时一起带上的商品
         */
        @JvmStatic
        fun start(activity: Activity, isReload: Boolean, goods: GoodsBean?) {
            // The cast makes Kotlin pick the Parcelable putExtra, so goods must be Parcelable at
            // runtime. A null goods puts a null extra.
            activity.startActivity(Intent(activity, VideoSelectActivity::class.java)
                    .putExtra(BUNDLE_IS_RELOAD, isReload).putExtra(BUNDLE_GOODS, goods as Parcelable?))
        }

        /**
         * @param tag 选好的视频以此页面名发回（发布商品时）
         */
        @JvmStatic
        fun start(activity: Activity, isReload: Boolean, isForGoods: Boolean, tag: String) {
            // This launcher puts no goods extra, only the reload flag, the goods flag and the tag.
            activity.startActivity(Intent(activity, VideoSelectActivity::class.java).putExtra(BUNDLE_IS_RELOAD, isReload)
                    .putExtra(BUNDLE_IS_FOR_GOODS, isForGoods).putExtra(BUNDLE_TAG, tag))
        }
    }
}
