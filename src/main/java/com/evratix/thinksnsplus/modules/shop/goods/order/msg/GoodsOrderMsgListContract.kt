/*
 * Defines the MVP contract for the goods order message list. The presenter confirms, deletes and
 * verifies pick-up orders by trade number, and checks whether a comment can be sent. The view
 * reports confirmation by list position and opens the comment screen.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

interface GoodsOrderMsgListContract {
  interface View : ITSListView<GoodsOrderBean, Presenter> {
    /**
     * 订单确认成功
     */
    fun confirmOrderSuccess(position: Int)

    /**
     * @return 用户类型
     */
    val userType: String
      get() = "shopkeeper"

    /**
     * 进入评价界面
     */
    fun goSendGoodsComment(goodsOrderBean: GoodsOrderBean) {}
  }

  interface Presenter : ITSListPresenter<GoodsOrderBean> {

    /**
     * 确认订单
     */
    fun confirmOrdre(position: Int)

    /**
     * 删除订单
     *
     * @param position 列表中的下标
     */
    fun deleteOrder(position: Int)

    /**
     * 核销条形码
     */
    fun pickUpOrder(goodsOrderBean: GoodsOrderBean, pickTradeNo: String, position: Int)

    /**
     * 检查是否可以评论
     */
    fun checkCanSendingComment(goodsOrderBean: GoodsOrderBean)

    /**
     * 检测是否可以评论
     *
     * @return true 可以评论
     */
    fun checkSendingOrSendFailedComment(goodsOrderBean: GoodsOrderBean): Boolean
  }
}
