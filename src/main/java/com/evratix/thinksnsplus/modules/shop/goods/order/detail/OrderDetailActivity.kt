/*
 * Opens the order detail screen. A static starter puts the order and a seller-or-buyer flag into
 * intent extras, and the activity passes those extras as they are to OrderDetailFragment as its
 * arguments. componentInject builds the presenter component with that fragment as the view.
 * Activity results are passed on to the fragment, so it can handle requests that go through this
 * activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * 订单详情：extras "bundle_data_order" 订单，"bundle_is_sale_order" 是否以卖家身份查看
 */
class OrderDetailActivity : TSActivity<OrderDetailPresenter, OrderDetailFragment>() {

    /**
     * The intent extras become the fragment's arguments as they are, so the extra keys must match
     * OrderDetailFragment's BUNDLE_ constants.
     */
    override fun getFragment() = OrderDetailFragment.newInstance(intent.extras)

    override fun componentInject() {
        // The module gets mContanierFragment as the contract view, so the presenter built here
        // reports to that fragment.
        DaggerOrderDetailPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .orderDetailPresenterModule(OrderDetailPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handed to the fragment after the activity's own handling, so the fragment
        // sees results for requests started through this activity.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun startOrderDetailActivity(context: Context, order: GoodsOrderBean?, isSaleOrder: Boolean) {
            // The casts to Parcelable pick the Parcelable overload of putExtra; a null order is
            // stored as a null extra.
            context.startActivity(Intent(context, OrderDetailActivity::class.java)
                    .putExtra(OrderDetailFragment.BUNDLE_DATA_ORDER, order as Parcelable?)
                    .putExtra(OrderDetailFragment.BUNDLE_IS_SALE_ORDER, isSaleOrder))
        }
    }
}
