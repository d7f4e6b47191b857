/*
 * Shows the detail screen for one shop order. It has a header with the order data and an action
 * button, a list of shipment records that the presenter loads, and a footer that lists tracking
 * steps when there is exactly one shipment. A bottom bar switches between an express-input button
 * and a confirm or comment button, depending on the viewer's role and the order state. onCreate
 * reads the order and the sale flag from the arguments. initView then builds the header and
 * footer, binds the buttons, requests shipments unless pick_type is 2, and runs initViewData.
 * EventBus events later re-request the shipments or swap in a new order and rerun initViewData.
 * The comment flow goes from confirming receipt, through a cached-comment check, to a popup
 * offering text, image or video posts.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressDetailBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.ExpressInputActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics.LogisticListActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.express.logistics.LogisticListAdapter
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.evratix.thinksnsplus.widget.PickupCodeDialogFragment
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the contract's view, the list adapter's click listener and the photo selector's
 * callback, so the presenter, the adapter and PhotoSelectorImpl all report back into this one
 * instance.
 */
class OrderDetailFragment : TSListFragment<OrderDetailContract.Presenter, ExpressInfoBean>(), OrderDetailContract.View, MultiItemTypeAdapter.OnItemClickListener, PhotoSelectorImpl.IPhotoBackListener{


    /**
     * Looked up lazily from footerView the first time updateExpressList runs, then reused.
     */
    private var expressRecyclerView: RecyclerView? = null
    /**
     * 传递的订单
     */
    private var goodsOrder: GoodsOrderBean? = null
    @Inject
    lateinit var mOrderDetailPresenter: OrderDetailPresenter
    /**
     * 是否是商家订单
     */
    override var mIsSaleOrder: Boolean = false
    /**
     * 获取图片
     */
    private var photoSelector: PhotoSelectorImpl? = null
    /**
     * 待评论的商品
     */
    private var goodsBean: GoodsBean? = null

    /**
     * 显示取货码 dialog
     */
    private var pickupCodeDialog: PickupCodeDialogFragment? = null
    /**
     * header
     */
    private var orderDetailHeader: OrderDetailHeader? = null
    /**
     * Inflated in initHeaderAndFooter; it hosts the rv_express_detail list filled by
     * updateExpressList.
     */
    private var footerView: View? = null
    /**
     * Rebuilt on every showSendDynamicPopup call; the item handlers hide it before acting.
     */
    private var actionPopupWindow: ActionPopupWindow? = null
    override fun useEventBus(): Boolean {
        return true
    }

    override fun setToolBarBackgroud(): Int {
        return R.color.themeColor
    }

    override fun setUseStatusView(): Boolean {
        return true
    }

    override fun setCenterTitle(): String {
        return getString(R.string.good_order_detail_title)
    }

    override fun setStatusbarGrey(): Boolean {
        return false
    }

    override fun setLeftImg(): Int {
        return R.mipmap.ico_title_back_white
    }

    /**
     * Returns the order from the arguments, or the latest one delivered to updateOrder; it is null
     * when no arguments were given.
     */
    override fun getGoodOrder(): GoodsOrderBean? {
        return goodsOrder
    }

    override fun sethasFixedSize(): Boolean {
        return true
    }

    /**
     * Each row shows one shipment record as company name plus tracking number. The look button
     * opens the full logistics list for that record.
     */
    override fun getAdapter(): CommonAdapter<ExpressInfoBean> {
        val adapter = object : CommonAdapter<ExpressInfoBean>(getContext(), R.layout.item_order_express, mListDatas) {
            override fun convert(holder: ViewHolder, data: ExpressInfoBean, position: Int) {
                val tvExpressInfo = holder.getView<TextView>(R.id.tv_express_info)
                val tvTitle = holder.getTextView(R.id.tv_title)
                val tvLook = holder.getTextView(R.id.tv_look)
                val vLine = holder.getView<View>(R.id.v_line)
                // The divider is hidden only when position equals the list size and is not 1. With
                // three records, position 3 hides it; with one record, position 1 keeps it.
                vLine.visibility = if (position == mListDatas.size && position != 1) View.INVISIBLE else View.VISIBLE
                val layoutParams = vLine.layoutParams as RelativeLayout.LayoutParams
                // With a single record, the divider spans the parent. Otherwise it runs from the
                // info text's start to the look button's end. The opposite rules are removed first
                // because a recycled holder may still carry them.
                if (mListDatas!!.size == 1) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_START)
                    layoutParams.removeRule(RelativeLayout.ALIGN_END)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                } else {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.tv_express_info)
                    layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.tv_look)
                }
                vLine.layoutParams = layoutParams
                // The section title appears only on the row at position 1; other rows keep its
                // space as INVISIBLE.
                tvTitle.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
                // company must be non-null here, or the bind throws.
                tvExpressInfo.text = data.company!!.name + "  " + data.number
                (RxView.clicks(tvLook)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            // The order is read when the click happens, so an order swapped in by
                            // updateOrder is the one passed on. Taps closer than one second apart
                            // are dropped by throttleFirst above.
                            val goodsOrderBean = goodsOrder
                            LogisticListActivity.newInstance(context, data, goodsOrderBean!!)
                        })
            }
        }
        adapter.setOnItemClickListener(this)
        return adapter
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {

    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without arguments, goodsOrder stays null and initView skips both the request and
            // initViewData.
            goodsOrder = arguments!!.getParcelable(BUNDLE_DATA_ORDER)
            mIsSaleOrder = arguments!!.getBoolean(BUNDLE_IS_SALE_ORDER)
        }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setCenterTextColor(R.color.white)
        // The header and footer must exist before initViewData fills the header and before a
        // response fills the footer list.
        initHeaderAndFooter()
        bindClickEvents()
        if (goodsOrder != null) {
            // Orders with pick_type 2 are handled through pickup codes in onHeaderActionClick and
            // never request shipment records.
            if (goodsOrder!!.pick_type != 2) {
                mPresenter.requestNetData(TSListFragment.DEFAULT_PAGE_MAX_ID, false)
            }
            initViewData()
        }

    }


    /**
     * Recomputes the bottom bar from scratch, so it can be called again after the order changes.
     * Callers set goodsOrder first, because the non-pickup branch dereferences it.
     */
    override fun initViewData() {
        orderDetailHeader?.isSaleOrder = mIsSaleOrder

        orderDetailHeader?.setOrderData(goodsOrder)

        orderDetailHeader?.setActionClickListener {
            onHeaderActionClick()
        }

        if (goodsOrder?.pick_type != 2) {
            // Shopkeeper view: the comment button is hidden and the express button is shown. The
            // express button's text and style depend on whether any shipment already exists.
            if (isShopkeeperOrder(goodsOrder!!)) {
                getCommentTv().visibility = View.GONE
                getInputExpressTv().visibility = View.VISIBLE
                getBottomRl().visibility = View.VISIBLE
                // 如果有物流
                if ((goodsOrder?.expresses_count?.toInt() ?: 0) > 0) {
                    getInputExpressTv().text = getString(R.string.add_express_info)
                    getInputExpressTv().background = ContextCompat.getDrawable(context!!, R.drawable.shape_button_corner_express_white_solid_small)
                    getInputExpressTv().setTextColor(ContextCompat.getColor(context!!, R.color.themeColor))
                } else {
                    // 没有物流
                    getInputExpressTv().text = getString(R.string.input_express_info)
                    getInputExpressTv().background = ContextCompat.getDrawable(context!!, R.drawable.shape_button_corner_circle_normal_solid_small)
                    getInputExpressTv().setTextColor(ContextCompat.getColor(context!!, R.color.colorW1))
                }
            } else {
                getInputExpressTv().visibility = View.GONE
                // Buyer view: the bar appears only if at least one shipment exists and comment_id
                // is not positive. For example, count 1 with comment_id 0 shows the button, and
                // comment_id 5 hides the bar.
                if ((goodsOrder?.expresses_count ?: 0L) > 0L && (goodsOrder?.comment_id?.toInt() ?: 0) <= 0) {
                    getBottomRl().visibility = View.VISIBLE
                    getCommentTv().visibility = View.VISIBLE
                    // An empty or null receipt_at means receipt is not yet confirmed, so the
                    // button asks for confirmation; otherwise it offers a comment.
                    val isReceive = goodsOrder!!.receipt_at.isNullOrEmpty()
                    getCommentTv().text = getString(if (isReceive) R.string.confirm_receipt else R.string.goods_point_comment)
                } else {
                    getBottomRl().visibility = View.GONE
                    getCommentTv().visibility = View.GONE
                }
            }
        } else {
            //上门自取
            getBottomRl().visibility = View.GONE
        }
    }

    /**
     * The footer detail list is shown only when there is exactly one shipment record. In that case
     * it shows that record's infos, or a single placeholder step stamped with the record's
     * created_at converted to local time. With zero or two or more records, the list is hidden and
     * gets an empty adapter.
     */
    fun updateExpressList() {
        if (expressRecyclerView == null) {
            expressRecyclerView = footerView?.findViewById(R.id.rv_express_detail)
        }
        expressRecyclerView?.layoutManager = LinearLayoutManager(context)
        expressRecyclerView?.visibility = if (mListDatas!!.size == 1) View.VISIBLE else View.GONE
        var list = arrayListOf<ExpressDetailBean>()
        if (mListDatas!!.size == 1) {
            val logisticListBean: ExpressInfoBean = mListDatas!![0]
            if (logisticListBean.infos != null) {
                list = logisticListBean.infos as ArrayList<ExpressDetailBean>
            } else {
                list.add(ExpressDetailBean().apply {
                    content = getString(R.string.express_logist_default_content)
                    time = TimeUtils.utc2LocalStr(logisticListBean.created_at)
                })
            }
        }
        // A new adapter is set on each call, so the footer always reflects the current mListDatas.
        expressRecyclerView?.adapter = LogisticListAdapter(context, R.layout
                .item_express_detail, list)
    }

    override fun onNetResponseSuccess(data: MutableList<ExpressInfoBean>, isLoadMore: Boolean) {
        // updateExpressList reads mListDatas, so it runs after the base class has processed the
        // response.
        super.onNetResponseSuccess(data, isLoadMore)
        if (data.isEmpty()) {
            mRvList.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorBG2))
        }
        updateExpressList()
    }

    /**
     * 处理订单操作
     */
    fun handleOrderAction(goodsOrderBean: GoodsOrderBean) {
        if (goodsOrderBean.receipt_at.isNullOrEmpty()) {
            showDeleteTipPopupWindow(getString(R.string.confirm_receipt),
                    { mPresenter.confirmOrder(goodsOrderBean) }, true)
        } else {
            if (mPresenter.checkSendingOrSendFailedComment(goodsOrderBean)) {
                //存在缓存
                showAuditTipPopupWindow(getString(R.string.has_loacl_commented_tip))
            } else {
                //不存在缓存
                mPresenter.checkCanSendingComment(goodsOrderBean)
            }
        }
    }

    override fun confirmOrderSuccess(goodsOrderBean: GoodsOrderBean) {
        // Only receipt_at is copied into the held order; the other fields keep their current
        // values.
        goodsOrder!!.receipt_at = goodsOrderBean.receipt_at
        this.view!!.findViewById<TextView>(R.id.tv_comment).text = getString(R.string.goods_point_comment)
        pickupCodeDialog?.dismiss()
        // 同步订单状态
        EventBus.getDefault().post(goodsOrder, "event_update_goods_order")
    }

    override fun goSendGoodsComment(goodsOrderBean: GoodsOrderBean) {
        goodsBean = goodsOrderBean.commodity
        // Tags the goods with this order's id so that the post it starts refers to the order. A
        // null commodity shows no popup.
        goodsBean?.mall_order_id = goodsOrderBean.id
        if (goodsBean != null) {
            showSendDynamicPopup(goodsBean!!)
        }
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_order_detail
    }

    override fun getPhotoFailure(errorMsg: String) {

    }

    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        // Builds an image post (dynamicType 0) from the selected photos and the pending goods,
        // then opens the send screen.
        val sendDynamicDataBean = SendDynamicDataBean()
        sendDynamicDataBean.dynamicBelong = 0
        sendDynamicDataBean.dynamicPrePhotos = photoList
        sendDynamicDataBean.dynamicType = 0
        sendDynamicDataBean.goodsBean = goodsBean
        SendDynamicActivity.startToSendDynamicActivity(context, sendDynamicDataBean)
    }

    /**
     * 全局messagge
     * 请求相机第一次打开界面
     *
     * @param data 回调data
     */
    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent?) {
        // Accepts the result only when this fragment made the last photo request, as recorded in
        // onSendImageClick. The data is then passed to the selector under the fixed request code
        // 1000 with RESULT_OK.
        if (OrderDetailFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
            photoSelector?.onActivityResult(1000, Activity.RESULT_OK, data)
        }
    }

    private fun sendGoodsDynamic() {
        // A text post: dynamicType 1, with no photos, carrying only the pending goods.
        SendDynamicActivity.startToSendDynamicActivity(context, SendDynamicDataBean().apply {
            dynamicBelong = 0
            dynamicType = 1
            goodsBean = this@OrderDetailFragment.goodsBean
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Also hands every result to the photo selector, which does nothing while it is still
        // null.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 更新物流信息
     *
     * @param expressInfoBean
     */
    @Subscriber(tag = "event_update_goods_order_express")
    public fun updateExpress(expressInfoBean: ExpressInfoBean) {
        // The payload is ignored; the whole shipment list is reloaded from the first page.
        mPresenter.requestNetData(TSListFragment.DEFAULT_PAGE_MAX_ID, false)
    }

    /**
     * 跟新订单
     *
     * @param newOrder
     */
    @Subscriber(tag = "event_update_goods_order")
    public fun updateOrder(newOrder: GoodsOrderBean) {
        // Replaces the held order entirely, then refreshes shipments (except for pick_type 2) and
        // the bottom bar, in the same order as initView.
        goodsOrder = newOrder
        if (goodsOrder!!.pick_type != 2) {
            mPresenter.requestNetData(TSListFragment.DEFAULT_PAGE_MAX_ID, false)
        }
        initViewData()
    }

    /**
     * 当前用户是否是该商家订单的店主
     */
    fun isShopkeeperOrder(goodsOrderBean: GoodsOrderBean?): Boolean {
        // True only when the fragment was opened as a sale order and the order's shopkeeper_id
        // equals the current user id.
        return mIsSaleOrder && goodsOrderBean?.shopkeeper_id == AppApplication.getMyUserId()
    }

    override fun isRefreshEnable(): Boolean {
        return false
    }

    override fun isLoadingMoreEnable(): Boolean {
        return false
    }

    /**
     * With refresh, load-more and cache-miss loading all off, shipments load only through the
     * explicit requests in initView, updateExpress and updateOrder.
     */
    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean {
        return false
    }

    /**
     * 初始化头部和底部
     */
    fun initHeaderAndFooter() {
        // The recycler gets the header-and-footer wrapper as its adapter, so the header, the
        // shipment rows and the footer render together. The header and footer exist only after
        // this runs.
        orderDetailHeader = OrderDetailHeader(context)
        mHeaderAndFooterWrapper.addHeaderView(orderDetailHeader?.root)
        footerView = LayoutInflater.from(context!!).inflate(R.layout.view_express_footer, mRvList, false)
        mHeaderAndFooterWrapper.addFootView(footerView)
        mRvList.adapter = mHeaderAndFooterWrapper
        mHeaderAndFooterWrapper.notifyDataSetChanged()
    }

    /**
     * 发送动态评论
     *
     * @param goodBean
     */
    private fun showSendDynamicPopup(goodBean: GoodsBean) {
        if (photoSelector == null) {
            // Built once, with this fragment as both host and callback.
            photoSelector = DaggerPhotoSelectorImplComponent.builder()
                    .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
                    .build().photoSelectorImpl()
        }
        actionPopupWindow = ActionPopupWindow.builder()
                .with(mActivity)
                .item1Str(getString(R.string.send_word_dynamic))
                .item2Str(getString(R.string.send_image_dynamic))
                .item3Str(getString(R.string.send_vidoe))
                .bottomStr(getString(R.string.cancel))
                .item1ClickListener { onSendWordClick() }
                .item2ClickListener { onSendImageClick() }
                .item3ClickListener { onSendVideoClick(goodBean) }
                .bottomClickListener { onCancelPopupClick() }
                .build()
        actionPopupWindow?.show()
    }

    /**
     * 发送文字评论
     */
    private fun onSendWordClick() {
        actionPopupWindow?.hide()
        sendGoodsDynamic()
    }

    /**
     * 发送图片评论
     */
    private fun onSendImageClick() {
        actionPopupWindow?.hide()
        // Records this class as the requester before opening the selector, so the photo event
        // above accepts the result. Up to 9 photos can be picked.
        PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = OrderDetailFragment::class.java.simpleName
        photoSelector?.getPhotoListFromSelector(9, null)
    }

    /**
     * 发送视频评论
     */
    private fun onSendVideoClick(goodBean: GoodsBean) {
        actionPopupWindow?.hide()
        // The subscriber gets a single boolean, true only when camera, microphone and storage are
        // all granted.
        mRxPermissions.request("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe { granted ->
                    if (granted) {
                        // Requires at least 100 of free space, in DeviceUtils's units, before
                        // recording or reusing a draft.
                        if (DeviceUtils.getSDCardAvailableSize() >= 100) {
                            val sendDynamicDataBean = SharePreferenceUtils.getObject(mActivity, "video_dynamic") as SendDynamicDataBean?
                            // 存在未发送的视频草稿时直接使用草稿
                            if (hasVideoDraft(sendDynamicDataBean)) {
                                // A saved video draft is reused with this order's goods swapped
                                // in, instead of opening the video picker.
                                sendDynamicDataBean!!.goodsBean = goodBean
                                SendDynamicActivity.startToSendDynamicActivity(context, sendDynamicDataBean)
                            } else {
                                VideoSelectActivity.start(mActivity, false, goodBean)
                            }
                        } else {
                            showSnackErrorMessage(getString(R.string.storage_no_free))
                        }
                    } else {
                        showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_and_storage_permisssion))
                    }
                }
    }

    private fun hasVideoDraft(sendDynamicDataBean: SendDynamicDataBean?): Boolean {
        // A draft counts only if its saved video file still exists on disk.
        return if (sendDynamicDataBean != null) FileUtils.isFileExists(sendDynamicDataBean.videoInfo.path) else false
    }

    /**
     * 取消发送评论
     */
    private fun onCancelPopupClick() {
        actionPopupWindow?.hide()
    }

    override fun usePermisson(): Boolean {
        return true
    }

    override fun onBackPressed(): Boolean {
        // Sends the back key through the toolbar's left-button handling and reports it as
        // consumed.
        setLeftClick()
        return true
    }

    /**
     * 底部按钮事件处理
     */
    private fun onCommentViewClick() {
        handleOrderAction(goodsOrder!!)
    }


    /**
     * 输入快递单号
     */
    private fun onExpressInputClick() {
        // Opens express input for the current order, with null as the second argument.
        ExpressInputActivity.startExpressInputActivity(context, null, goodsOrder)
    }

    /**
     * 显示输入取货码的 dialog
     */
    private fun initInputPickupPopWindow(order: GoodsOrderBean) {
        // The dialog is created only once, so its sale flag, code and click handler come from the
        // first order passed in.
        if (pickupCodeDialog == null) {
            val dialog = PickupCodeDialogFragment(mActivity)
            dialog.isSale = mIsSaleOrder
            // A seller gets an empty field to type the code into; a buyer is shown the order's
            // pick_trade_no.
            dialog.pickUpCode = if (dialog.isSale) null else order.pick_trade_no
            // The dialog closes on every right click. Only in sale mode is a non-empty code sent
            // to presenter.pickUpOrder; an empty one shows a toast. In buyer mode, the click only
            // closes the dialog.
            dialog.rightClick = { pickupCode ->
                pickupCodeDialog?.dismiss()
                if (dialog.isSale) {
                    LogUtils.d("输入的取件码：$pickupCode")
                    if (!TextUtils.isEmpty(pickupCode)) {
                        mPresenter.pickUpOrder(order, pickupCode)
                    } else {
                        ToastUtils.showToast(mActivity, "请输入取件码")
                    }
                }
            }
            pickupCodeDialog = dialog
        }
        pickupCodeDialog?.show(childFragmentManager, "pickup_code_dialog")
    }

    /**
     * 绑定点击事件
     */
    fun bindClickEvents() {
        // Both bottom buttons ignore taps that come within one second of the previous accepted
        // tap.
        RxView.clicks(view!!.findViewById(R.id.tv_comment))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onCommentViewClick() }
        RxView.clicks(view!!.findViewById(R.id.tv_input_express))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onExpressInputClick() }
    }

    /**
     * These helpers look the view up on every call and need the fragment's view to exist.
     */
    private fun getCommentTv(): TextView {
        return view!!.findViewById(R.id.tv_comment)
    }

    private fun getInputExpressTv(): TextView {
        return view!!.findViewById(R.id.tv_input_express)
    }

    private fun getBottomRl(): FrameLayout {
        return view!!.findViewById(R.id.rl_bottom)
    }

    companion object {

        const val BUNDLE_DATA_ORDER = "bundle_data_order"
        /**
         * 是不是卖家订单
         */
        const val BUNDLE_IS_SALE_ORDER = "bundle_is_sale_order"

        /**
         * The bundle should carry BUNDLE_DATA_ORDER and BUNDLE_IS_SALE_ORDER; with a null bundle,
         * nothing is loaded.
         */
        fun newInstance(bundle: Bundle?): OrderDetailFragment {
            var orderDetailFragment = OrderDetailFragment()
            orderDetailFragment.arguments = bundle
            return orderDetailFragment
        }
    }


    /**
     * 头部动作点击
     */
    private fun onHeaderActionClick() {
        // Acts only on pick_type 2 orders. A seller whose order has no receipt time gets the
        // pickup-code dialog. A buyer whose order has a receipt time and a comment_id that is not
        // positive goes into handleOrderAction, which then takes its comment branch. Every other
        // case does nothing.
        if (goodsOrder == null) {
            return
        }
        if (goodsOrder!!.pick_type == 2) {
            // 卖家未确认取货时输入取货码
            if (mIsSaleOrder && goodsOrder!!.receipt_at.isNullOrEmpty()) {
                initInputPickupPopWindow(goodsOrder!!)
                return
            }
            if (!mIsSaleOrder && !goodsOrder!!.receipt_at.isNullOrEmpty() && goodsOrder!!.comment_id <= 0) {
                handleOrderAction(goodsOrder!!)
            }
        }
    }
}
