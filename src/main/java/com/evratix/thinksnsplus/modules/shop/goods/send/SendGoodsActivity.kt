/*
 * Hosts the goods form fragment, built from the intent extras, and injects a presenter whose view
 * is that fragment. Starting it plainly opens an empty form, while startForEdit passes the goods
 * as a Parcelable extra and waits for a result. When the detail editor reports RESULT_SAVED, the
 * activity returns RESULT_OK to its own caller and closes.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailActivity

/**
 * 发布、编辑商品：extra "bundle_edit_goods_bean_data" 为要编辑的商品，没有时为发布
 */
class SendGoodsActivity : TSActivity<SendGoodsPresenter, SendGoodsFragment>() {

    override fun getFragment() = SendGoodsFragment.newInstance(intent.extras)

    /**
     * The module hands mContanierFragment to the presenter as SendGoodsContract.View, so every
     * presenter callback lands in the fragment.
     */
    override fun componentInject() {
        DaggerSendGoodsPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .sendGoodsPresenterModule(SendGoodsPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment starts the brand, limit and store pages through this activity.
        mContanierFragment.onActivityResult(requestCode, resultCode, data)
        // Saved goods close the form; the detail page hears of them through "goods_updated".
        if (requestCode == EditGoodsDetailActivity.REQUEST_CODE && resultCode == EditGoodsDetailActivity.RESULT_SAVED) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val BUNDLE_EDIT_GOODS = "bundle_edit_goods_bean_data"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SendGoodsActivity::class.java))
        }

        @JvmStatic
        fun startForEdit(activity: Activity, goods: GoodsBean, requestCode: Int) {
            // The cast selects the Parcelable overload of putExtra; if GoodsBean were not
            // Parcelable the cast would throw before the activity starts.
            activity.startActivityForResult(Intent(activity, SendGoodsActivity::class.java)
                    .putExtra(BUNDLE_EDIT_GOODS, goods as Parcelable), requestCode)
        }
    }
}
