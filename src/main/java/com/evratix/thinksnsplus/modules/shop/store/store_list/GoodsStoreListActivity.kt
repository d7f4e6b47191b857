/*
 * Hosts the store list fragment and opens it in one of two ways: for a result, with a select flag
 * and a list of stores already chosen, or in store-info mode. The launch extras go straight to the
 * fragment through newInstance. componentInject builds the Dagger component with the hosted
 * fragment as the list view, so that fragment must implement GoodsStoreListContract.View. Results
 * that reach the activity are passed on to the fragment.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.StoreBean

class GoodsStoreListActivity : TSActivity<GoodsStoreListPresenter, GoodsStoreListFragment>() {

    companion object {

        const val bundleMerchantInfoKey = "bundle_merchant_info"

        const val bundleStoreListKey = "bundle_store_list"

        const val bundleIsSelectKey = "bundle_is_select"

        const val bundleIsStoreInfoKey = "bundle_is_store_info"

        /**
         * Because requestCode has no default and comes last, Java callers get overloads taking
         * (activity, requestCode), (activity, isSelect, requestCode) and the full form. Kotlin
         * callers who skip a default must name requestCode.
         */
        @JvmStatic
        @JvmOverloads
        fun startForResult(activity: Activity, isSelect: Boolean = false, storeList: ArrayList<StoreBean> = arrayListOf(),
                           requestCode: Int) {
            Intent(activity, GoodsStoreListActivity::class.java).run {
                val bundle = Bundle()
                bundle.run {
                    putParcelableArrayList(bundleStoreListKey, storeList)
                    putBoolean(bundleIsSelectKey, isSelect)
                }
                putExtras(bundle)
                activity.startActivityForResult(this, requestCode)
            }
        }


        /**
         * Started without a result, and only the store-info flag is set, so the select flag and
         * store list are absent from the extras.
         */
        @JvmStatic
        fun startStoreInfo(context: Context) {
            Intent(context, GoodsStoreListActivity::class.java).run {
                val bundle = Bundle()
                bundle.run {
                    putBoolean(bundleIsStoreInfoKey, true)
                }
                putExtras(bundle)
                context.startActivity(this)
            }
        }

    }

    override fun getFragment() = GoodsStoreListFragment.newInstance(intent.extras)

    override fun reset() {
    }

    override fun componentInject() {
        val builder = DaggerGoodsStoreListPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .goodsStoreListPresenterModule(GoodsStoreListPresenterModule(mContanierFragment as GoodsStoreListContract.View))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the fragment can handle results sent to this activity, including those from
        // requests started through the activity.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

}
