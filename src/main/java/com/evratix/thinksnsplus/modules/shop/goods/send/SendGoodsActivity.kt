package com.evratix.thinksnsplus.modules.shop.goods.send

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean

/**
 * 发布、编辑商品（发布属于发布商品部分）：extra "bundle_edit_goods_bean_data" 为要编辑的商品
 */
class SendGoodsActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.edit_goods

    override fun content() = intent.getParcelableExtra<GoodsBean>(BUNDLE_EDIT_GOODS)?.title

    companion object {
        const val BUNDLE_EDIT_GOODS = "bundle_edit_goods_bean_data"

        @JvmStatic
        fun startForEdit(activity: Activity, goods: GoodsBean, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, SendGoodsActivity::class.java)
                    .putExtra(BUNDLE_EDIT_GOODS, goods as Parcelable), requestCode)
        }
    }
}
