/*
 * Opens the create_circle screen, a SimpleTitleActivity. start does nothing when the context is
 * null.
 */
package com.evratix.thinksnsplus.modules.circle.create

import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 创建话题（话题功能不在本应用的这一部分里）
 */
class CreateCircleActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.create_circle

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CreateCircleActivity::class.java))
        }
    }
}
