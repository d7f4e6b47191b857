/*
 * Hosts GoodsOrderFragment. The intent's extras become the fragment's arguments, and the component
 * is built with that fragment as the presenter's view. Activity results are passed on to the
 * fragment.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication

/**
 * 确认订单：extras "goods_data" 商品，"is_origin" 是否按原价购买
 */
class GoodsOrderActivity : TSActivity<GoodsOrderPresenter, GoodsOrderFragment>() {

    override fun getFragment() = GoodsOrderFragment.newInstance(intent.extras)

    override fun componentInject() {
        DaggerGoodsOrderPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .goodsOrderPresenterModule(GoodsOrderPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on, whatever its request code.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }
}
