/*
 * Holds one merchant transaction record read from JSON, with every amount and score kept as a
 * string. It can be passed as a Parcelable or a Serializable, and its companion constants list the
 * known values of the target_type field, which lands in type.
 */
package com.evratix.thinksnsplus.data.beans.shop

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evratix.baseproject.base.BaseListBean
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Every constructor parameter has a default, so fields missing from the JSON keep these values.
 */
@Parcelize
data class MerchantTransactionsBean(
        var id: Long = 0,
        var title: String = "",
        // 当前交易类型 商城活动 mall_score ，用户购买商品 mall_member ，任务 task ， 扫一扫 scan_code
        @SerializedName("target_type")
        var type: String = "",
        var resources: TransactionResourceBean? = null,
        var total_amount:String = "",
        var pay_amount:String = "",
        var pay_score:String = "",
        var shop_amount:String = "",
        var cash_score:String = "",
        var subsidy_tax:String = "",
        var subsidy_score:String = "",
        var tax_score:String = "",
        var created_at:String = ""
): BaseListBean(), Parcelable, Serializable {

    companion object {
        /**
         * Compare these against type, not title.
         */
        const val TRANSACTION_TYPE_MALL_SCORE = "mall_score"// 商城活动
        const val TRANSACTION_TYPE_MALL_MEMBER = "mall_member"// 用户购买商品
        const val TRANSACTION_TYPE_TASK = "task"// 任务
        const val TRANSACTION_TYPE_SCAN_CODE = "scan_code"// 扫一扫


        /**
         * Changing this breaks reading instances serialized under the old value.
         */
        private const val serialVersionUID: Long = 1L

    }

}
