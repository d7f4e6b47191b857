/*
 * Binds goods order rows into a swipeable RecyclerView list. Each row shows the user, the
 * commodity, the price and a state label, and taps are routed to order detail, express input,
 * goods detail, the personal center or listeners supplied by the caller. Every swipe-interface
 * method delegates to one SwipeItemRecyclerMangerImpl built over this adapter, and convert binds
 * each row to it by position. The isShowComment flag switches rows between two layouts: a
 * comment/receipt button mode, and a mode where the state label leads to shipping or pick-up
 * handling. That flag is read both when a row binds and when its label is clicked, so changing it
 * needs a rebind to keep the two consistent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.implments.SwipeItemMangerImpl
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.daimajia.swipe.interfaces.SwipeAdapterInterface
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface
import com.daimajia.swipe.util.Attributes
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.source.repository.SystemRepository
import com.evratix.thinksnsplus.modules.home.message.MessageAdapterV2
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.detail.OrderDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.ExpressInputActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.concurrent.TimeUnit

class GoodsOrderMsgListAdapter(
        context: Context,
        datas: List<GoodsOrderBean>
) : CommonAdapter<GoodsOrderBean>(context, R.layout.item_goods_order_msg, datas),
    SwipeAdapterInterface,
    SwipeItemMangerInterface {
  private var onSwipeItemClickListener: MessageAdapterV2.OnSwipeItemClickListener? = null
  /**
   * Has no overrides; convert removes it before adding it so a recycled SwipeLayout never holds it
   * twice.
   */
  private val rowSwipeListener = object : SimpleSwipeListener() {}
  /**
   * Built with this adapter so the manager can ask getSwipeLayoutResourceId where each row's
   * SwipeLayout is.
   */
  private val swipeItemManager // 管理列表项的滑动展开与关闭
      : SwipeItemMangerImpl? = SwipeItemRecyclerMangerImpl(this)
  /**
   * False by default, which selects the state-label mode in convert.
   */
  private var isShowComment = false//是否显示评论选项
  private var commentBtClickLisener: OnCommentBtClickLisener? = null
  private var onSendStateClickListener: OnSendStateClickListener? = null

  fun setShowComment(isNeedShowComment: Boolean) {
    isShowComment = isNeedShowComment
  }

  fun setOnCommentBtClickLisener(l: OnCommentBtClickLisener) {
    this.commentBtClickLisener = l
  }

  fun setOnSendStateClickListener(listener: OnSendStateClickListener) {
    this.onSendStateClickListener = listener
  }

  fun setOnSwipeItemClickListener(onSwipeItemClickListener: MessageAdapterV2.OnSwipeItemClickListener) {
    this.onSwipeItemClickListener = onSwipeItemClickListener
  }

  /**
   * This and the swipe overrides below only forward to swipeItemManager; the !! holds because the
   * val is assigned at construction.
   */
  override fun getOpenLayouts(): MutableList<SwipeLayout> {
    return swipeItemManager!!.getOpenLayouts()
  }

  override fun setMode(mode: Attributes.Mode) {
    swipeItemManager!!.setMode(mode)
  }

  override fun closeAllExcept(layout: SwipeLayout) {
    swipeItemManager!!.closeAllExcept(layout)
  }

  override fun openItem(position: Int) {
    swipeItemManager!!.openItem(position)
  }

  override fun closeAllItems() {
    swipeItemManager!!.closeAllItems()
    swipeItemManager.closeAllItems()
  }

  override fun closeItem(position: Int) {
    swipeItemManager!!.closeItem(position)
  }

  override fun isOpen(position: Int): Boolean {
    return swipeItemManager!!.isOpen(position)
  }

  override fun getMode(): Attributes.Mode {
    return swipeItemManager!!.getMode()
  }

  override fun removeShownLayouts(layout: SwipeLayout) {
    swipeItemManager!!.removeShownLayouts(layout)
  }

  override fun getOpenItems(): MutableList<Int> {
    return swipeItemManager!!.getOpenItems()
  }

  override fun convert(holder: ViewHolder, data: GoodsOrderBean, position: Int) {
    val swipeLayout = holder.getView<SwipeLayout>(R.id.swipe)
    val tvSendState = holder.getTextView(R.id.tv_send_state)
    swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
    swipeLayout.removeSwipeListener(rowSwipeListener)
    swipeLayout.addSwipeListener(rowSwipeListener)
    // Registers the row view under its position so the manager can restore open or closed state
    // when views are recycled.
    swipeItemManager!!.bindView(holder.convertView, position)
    holder.setText(R.id.tv_time, TimeUtils.getTimeFriendlyNormal(data.created_at))
    try {
      // If the commodity has no photos, the index throws and the picture is cleared.
      ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_goods_pic), data.commodity.photos[0].image.url);
    } catch (e: Exception) {
      holder.getImageViwe(R.id.iv_goods_pic).setImageDrawable(null)
      e.printStackTrace()
    }
    ImageUtils.loadUserHead(data.user, holder.getView<View>(R.id.iv_headpic) as UserAvatarView, false)
    holder.setText(R.id.tv_name, data.user.name)
    // The label combines total_amount and total_score, with the score unit name read from
    // SystemRepository and two colour resources passed for the parts.
    holder.setText(R.id.tv_price, ShopUtils.convertDisplayPriceWithColorForOrder(
        holder.convertView.context,
        data.total_amount,
        data.total_score,
        SystemRepository.getScoreUnitName(context!!.applicationContext),
        R.color.colorW3,
        R.color.important_for_content))
    holder.setText(R.id.tv_goods_name, data.commodity.title)
    // A quantity of 3 is shown as "x 3".
    holder.setText(R.id.tv_goods_num, "x " + data.quantity.toString())
    // A null or empty option hides the line rather than leaving a blank view.
    if (data.commodity_option.isNullOrEmpty()) {
      holder.setVisible(R.id.tv_goods_option, View.GONE)
    } else {
      holder.setText(R.id.tv_goods_option, data.commodity_option)
      holder.setVisible(R.id.tv_goods_option, View.VISIBLE)
    }
    // Any pick_type other than 2 takes the delivery branches below.
    val isPickup = data.pick_type == 2 //是否自提
    if (isShowComment) {
      tvSendState.background = null
      // In this mode pick-up orders get no state label at all; delivery orders show either the
      // express link or the waiting text.
      tvSendState.visibility = if (isPickup) View.GONE else View.VISIBLE
      if (data.expresses_count > 0) {//已发货
        tvSendState.setTextColor(ContextCompat.getColor(context, R.color.colorW1))
        tvSendState.text = context.getString(R.string.look_goods_express)
      } else {
        tvSendState.setTextColor(ContextCompat.getColor(context, R.color.normal_for_disable_button_b3_text))
        tvSendState.text = context.getString(R.string.wait_send_goods)
      }
      // The comment button appears once at least one express exists or for any pick-up order.
      holder.setVisible(R.id.tv_comment, if (data.expresses_count > 0 || isPickup) View.VISIBLE else View.GONE)
      // Already-commented rows get grey styling and both handlers cleared, so a recycled view does
      // not keep listeners bound for an earlier row.
      if (data.comment_id > 0) {
        holder.setText(R.id.tv_comment, mContext.getString(R.string.had_commentd))
        holder.setBackgroundRes(R.id.tv_comment, R.drawable.shape_circle_box_gray)
        holder.setTextColorRes(R.id.tv_comment, R.color.general_for_loading_more)
        holder.getView<View>(R.id.tv_comment).setOnClickListener(null)
        holder.getView<View>(R.id.tv_comment).setOnLongClickListener(null)
      } else {
        // Without receipt_at the button reads "waiting pick up" for pick-up orders or "confirm
        // receipt" for delivery; with it set, it offers commenting.
        val receiptEmpty = data.receipt_at.isNullOrEmpty()
        holder.setText(R.id.tv_comment,
            if (receiptEmpty) if (isPickup) mContext.getString(R.string.waiting_pick_up) else mContext.getString(R.string.confirm_receipt) else mContext.getString(R.string.goods_point_comment))
        holder.setBackgroundRes(R.id.tv_comment, R.drawable.shape_bg_circle_box_themcolor)
        holder.setTextColorRes(R.id.tv_comment, R.color.important_for_content)
        // Only the first click in each one-second window passes; comment_id is checked again
        // because the bean may have changed after binding.
        RxView.clicks(holder.getView(R.id.tv_comment)).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
          if (data.comment_id > 0) {
            return@subscribe
          }
          commentBtClickLisener?.onCommentBtClick(position)
        }
        // Long presses do nothing until a receipt time exists.
        RxView.longClicks(holder.getView(R.id.tv_comment)).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
          if (receiptEmpty ) {
            return@subscribe
          }else{
            commentBtClickLisener?.onCommentBtLongClick(position)
          }
        }
      }
    } else {
      // State-label mode: an unverified pick-up or an unshipped delivery gets an outlined,
      // highlighted label; finished ones get the grey style.
      if (isPickup) {
        if (data.receipt_at.isNullOrEmpty()) {//等待核销并提货
          tvSendState.setTextColor(ContextCompat.getColor(context, R.color.colorW1))
          tvSendState.background = ContextCompat.getDrawable(context, R.drawable.shape_button_user_follow_stroke)
          tvSendState.text = context.getString(R.string.waiting_pick_up)
        } else {//已提货
          tvSendState.setTextColor(ContextCompat.getColor(context, R.color.normal_for_disable_button_b3_text))
          tvSendState.background = ContextCompat.getDrawable(context, R.drawable.shape_circle_box_gray)
          tvSendState.text = context.getString(R.string.task_status_complete)
        }
      } else {
        if (data.expresses_count.toInt() == 0) {//等待发货
          tvSendState.setTextColor(ContextCompat.getColor(context, R.color.colorW1))
          tvSendState.background = ContextCompat.getDrawable(context, R.drawable.shape_button_user_follow_stroke)
          tvSendState.text = context.getString(R.string.input_send_goods_info)
        } else {//已发货
          tvSendState.setTextColor(ContextCompat.getColor(context, R.color.normal_for_disable_button_b3_text))
          tvSendState.background = ContextCompat.getDrawable(context, R.drawable.shape_circle_box_gray)
          tvSendState.text = context.getString(R.string.goods_sended)
        }
      }
      // The params are copied, changed and assigned back, since the margin change only takes
      // effect once layoutParams is set again.
      val params = LinearLayout.LayoutParams(holder.getTextView(R.id.tv_send_state).layoutParams)
      params.rightMargin = 0
      holder.getTextView(R.id.tv_send_state)
          .layoutParams = params
      // The comment button is always hidden in this mode.
      holder.setVisible(R.id.tv_comment, View.GONE)
    }

    // In comment mode the label opens order detail with false. Otherwise an unverified pick-up
    // goes to onSendStateClickListener, an unshipped delivery opens express input, and every other
    // case opens order detail with true.
    RxView.clicks(tvSendState).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
      if (isShowComment) {
        OrderDetailActivity.startOrderDetailActivity(context, data, false)
      } else {
        if (isPickup) {//自提
          if (data.receipt_at.isNullOrEmpty()) {//等待核销并提货
            onSendStateClickListener?.onSendStateClick(position)
          } else {//已提货
            OrderDetailActivity.startOrderDetailActivity(context, data, true)
          }
        } else {
          if (data.expresses_count.toInt() == 0) {//等待发货
            ExpressInputActivity.startExpressInputActivity(context, null, data)
          } else {
            OrderDetailActivity.startOrderDetailActivity(context, data, true)
          }
        }
      }

    }
    RxView.clicks(holder.getView(R.id.iv_headpic)).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe { PersonalCenterFragment.startToPersonalCenter(context, data.user) }
    RxView.clicks(holder.getView(R.id.tv_name)).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe { PersonalCenterFragment.startToPersonalCenter(context, data.user) }
    RxView.clicks(holder.getView(R.id.ll_goods)).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe { GoodsDetailActivity.start(context, data.commodity) }
    // The swipe menu's right action notifies the listener with this position, then closes every
    // open row.
    RxView.clicks(holder.getView(R.id.tv_right)).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe {
          if (onSwipeItemClickListener != null) {
            onSwipeItemClickListener!!.onRightClick(position)
          }
          swipeItemManager!!.closeAllItems()
        }
    // While any row is open, a tap only closes rows. Otherwise it opens order detail and calls
    // onLeftClick, but only when this position is not open.
    RxView.clicks(holder.getView(R.id.rl_left)).throttleFirst(1L, TimeUnit.SECONDS)
        .subscribe({
          if (hasOpenItem()) {
            closeAllItems()
          } else {
            OrderDetailActivity.startOrderDetailActivity(context, data, !isShowComment)
            if (!swipeItemManager.isOpen(position) && onSwipeItemClickListener != null) {
              onSwipeItemClickListener!!.onLeftClick(position)
            }
            swipeItemManager.closeAllItems()
          }
        })
  }

  /**
   * An empty list, or a first entry of -1 or lower, counts as nothing open; only the first entry
   * is inspected.
   */
  private fun hasOpenItem(): Boolean {
    val opens = swipeItemManager!!.getOpenItems()
    return if (!opens.isEmpty() && opens[0] > -1) {
      true
    } else {
      false
    }
  }

  /**
   * Every row uses the same SwipeLayout id, whatever its position.
   */
  override fun getSwipeLayoutResourceId(position: Int): Int {
    return R.id.swipe
  }

  /**
   * Both callbacks receive the adapter position. The click fires only while comment_id is not
   * positive; the long click fires only after receipt_at is set.
   */
  interface OnCommentBtClickLisener {

    /**
     * 评论
     */
    fun onCommentBtClick(position: Int)

    /**
     * 长按评论
     */
    fun onCommentBtLongClick(position: Int)
  }

  /**
   * Called for pick-up orders in state-label mode that have no receipt_at yet.
   */
  interface OnSendStateClickListener {
    /**
     * 点击订单状态
     */
    fun onSendStateClick(position: Int)
  }
}
