package com.evratix.thinksnsplus.modules.wallet.scanpay

import android.app.Activity
import com.evratix.baseproject.base.IBaseTouristPresenter
import com.evratix.common.mvp.i.IBaseView
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoBean

interface ScanToPayContract {
    /**
     * paySuccess takes the paid money and the points deducted. currentActivity exposes the host
     * Activity to the presenter.
     */
    interface View : IBaseView<Presenter> {
        /**
         * 支付成功
         *
         * @param money 价格
         * @param score 抵扣积分
         */
        fun paySuccess(money: Double, score: Long)

        /**
         * 更新按钮状态
         *
         * @param isEnable
         */
        fun updateBtnState(isEnable: Boolean)

        /**
         * 更新商家信息
         *
         * @param merchantInfoBean
         */
        fun updateMerchantInfo(merchantInfoBean: MerchantInfoBean)

        /**
         * 获取当前的 Activity
         *
         * @return
         */
        val currentActivity: Activity
    }

    /**
     * The order methods get the amount in fen, as the fragment converts the yuan input before
     * calling. userId is the merchant, and the fragment only calls with a positive value.
     */
    interface Presenter : IBaseTouristPresenter {
        /**
         * 获取商家信息
         *
         * @param userId
         */
        fun getMerchantInfo(userId: Long)

        /**
         * 预览收钱订单创建（微信，支付宝）
         *
         * @param channel 支付类型
         * @param amount  支付金额
         * @param userId  商家ID
         */
        fun createReceiveCodePayOrder(channel: String, amount: Long, userId: Long)

        /**
         * 预览收钱订单创建（微信）
         *
         * @param channel 支付类型
         * @param amount  支付金额
         * @param userId  商家ID
         */
        fun createReceiveCodePayOrderWXPay(channel: String, amount: Long, userId: Long)

        /**
         * 预览收钱订单创建（支付宝）
         *
         * @param channel 支付类型
         * @param amount  支付金额
         * @param userId  商家ID
         */
        fun createReceiveCodePayOrderAliPay(channel: String, amount: Long, userId: Long)
    }
}
