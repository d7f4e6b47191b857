/*
 * Activity shell that shows a PurchaseHistoryListFragment built from the launching intent's
 * extras. start stores the optional title under "bundle_center_title". The fragment shows its
 * toolbar only when its centerTitle is non-empty.
 */
package com.evratix.thinksnsplus.modules.shop.goods.paied.purchasehistory

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppBasePresenter

/**
 * @Describe 作为fragment的容器
 *
 */
class PurchaseHistoryListActivity : TSActivity<AppBasePresenter<*>, PurchaseHistoryListFragment>() {

    /**
     * Left empty: this activity sets up no injection component of its own.
     */
    override fun componentInject() {

    }

    override fun getFragment(): PurchaseHistoryListFragment {
        // Uses an empty Bundle when launched without extras, so newInstance always gets a non-null
        // argument.
        val bundle = intent.extras ?: Bundle()
        return PurchaseHistoryListFragment.newInstance(bundle)
    }

    /**
     * @param centerTitle 中心标题，传入时显示标题栏
     */
    companion object {
        @JvmStatic
        fun start(context: Context, centerTitle: String? = null) {
            val intent = Intent(context, PurchaseHistoryListActivity::class.java)
            // A null title is stored as well, which leaves the fragment's toolbar hidden.
            intent.putExtra("bundle_center_title", centerTitle)
            context.startActivity(intent)
        }
    }
}
