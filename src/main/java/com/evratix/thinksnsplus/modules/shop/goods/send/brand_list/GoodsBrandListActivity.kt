/*
 * Hosts the brand list fragment, passing it the intent extras, and injects a presenter with that
 * fragment as view. startForResult puts the currently chosen brand, possibly null, under
 * BUNDLE_BRAND so the list can mark it. The picked brand comes back under the same key.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.BrandBean

/**
 * @Describe 品牌列表：选中一个品牌后以 "bundle_edit_goods_brand_data" 返回
 */
class GoodsBrandListActivity : TSActivity<GoodsBrandListPresenter, GoodsBrandListFragment>() {

    override fun getFragment() = GoodsBrandListFragment.newInstance(intent.extras)

    override fun componentInject() {
        DaggerGoodsBrandListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .goodsBrandListPresenterModule(GoodsBrandListPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    companion object {
        const val BUNDLE_BRAND = "bundle_edit_goods_brand_data"

        /**
         * @param brand 当前选中的品牌，列表里标出
         */
        @JvmStatic
        fun startForResult(activity: Activity, brand: BrandBean?, requestCode: Int) {
            // Casting to Parcelable? selects the Parcelable overload, so a null brand is stored as
            // a null extra.
            activity.startActivityForResult(Intent(activity, GoodsBrandListActivity::class.java)
                    .putExtra(BUNDLE_BRAND, brand as Parcelable?), requestCode)
        }
    }
}
