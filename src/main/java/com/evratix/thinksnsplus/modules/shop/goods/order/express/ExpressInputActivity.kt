/*
 * Hosts ExpressInputFragment for entering tracking numbers. The starter puts the express record to
 * edit (null for a new entry) and the order into extras, and these become the fragment's
 * arguments. componentInject connects an ExpressInputPresenter to that fragment through
 * DaggerExpressInputPresenterComponent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * 卖家填写或修改快递单号：extras "bundle_express_info" 要修改的快递单，"bundle_goods_order" 订单
 */
class ExpressInputActivity : TSActivity<ExpressInputPresenter, ExpressInputFragment>() {

    override fun getFragment() = ExpressInputFragment.newInstance(intent.extras)

    override fun componentInject() {
        DaggerExpressInputPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .expressInputPresenterModule(ExpressInputPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    companion object {
        @JvmStatic
        fun startExpressInputActivity(context: Context?, expressInfo: ExpressInfoBean?, order: GoodsOrderBean?) {
            context?.startActivity(Intent(context, ExpressInputActivity::class.java)
                    .putExtra(ExpressInputFragment.BUNDLE_EXPRESS_INFO, expressInfo as Parcelable?)
                    .putExtra(ExpressInputFragment.BUNDLE_GOODS_ORDER, order as Parcelable?))
        }
    }
}
