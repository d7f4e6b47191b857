/*
 * Opens the goods detail page. start puts the GoodsBean in the extras under BUNDLE_DATA_GOODS.
 * getFragment passes all extras to GoodsDetailContainerFragment. componentInject builds the
 * presenter with that fragment as its view. Activity results are forwarded to the fragment.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * @Describe 商品详情页，extra "bundle_data_goods" 为商品（至少要有 id）
 */
class GoodsDetailActivity : TSActivity<GoodsDetailContanerPresenter, GoodsDetailContainerFragment>() {

    override fun getFragment() = GoodsDetailContainerFragment.newInstance(intent.extras)

    /**
     * mContanierFragment is passed as the presenter's view, so the fragment must already exist
     * when this runs.
     */
    override fun componentInject() {
        DaggerGoodsDetailContanerPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .goodsDetailContanerPresenterModule(GoodsDetailContanerPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its requestCode, so the container fragment must sort
        // the results out itself.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val BUNDLE_DATA_GOODS = "bundle_data_goods"

        @JvmStatic
        fun start(context: Context, goods: GoodsBean?) {
            val bundle = Bundle()
            // goods may be null. putParcelable stores the null, and the page then gets null for
            // this key.
            bundle.putParcelable(BUNDLE_DATA_GOODS, goods)
            context.startActivity(Intent(context, GoodsDetailActivity::class.java).putExtras(bundle))
        }
    }
}
