/*
 * Lists the user's purchases by reusing the order list from GoodsOrderMsgListFragment, with user
 * type "user" and a comment button on each row. Tapping that button on an order with no receipt_at
 * confirms receipt, or opens pick-up input when pick_type is 2. On a received order it asks the
 * presenter to check comment state instead. goSendGoodsComment stores the order's commodity and
 * offers a text, photo or video dynamic tied to it. Photo results reach the lazily built selector
 * either through onActivityResult or through the event-bus subscriber.
 */
package com.evratix.thinksnsplus.modules.shop.goods.paied.purchasehistory

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListAdapter
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.zhy.adapter.recyclerview.CommonAdapter

import org.simple.eventbus.Subscriber

/**
 * @Describe
 * 购买记录列表
 */
class PurchaseHistoryListFragment : GoodsOrderMsgListFragment(), GoodsOrderMsgListAdapter.OnCommentBtClickLisener, PhotoSelectorImpl.IPhotoBackListener {

    /**
     * Created on the first showSendPopWindow call. Until then it is null, and result forwarding to
     * it does nothing.
     */
    private var photoSelector: PhotoSelectorImpl? = null
    private var actionPopWindow: ActionPopupWindow? = null
    /**
     * Set in goSendGoodsComment and read later by the text and photo send paths, so it always
     * refers to the last order chosen.
     */
    private var goods: GoodsBean? = null // 当前选择的商品

    override fun onCommentBtLongClick(position: Int) {
    }

    override val userType: String
        get() = "user"

    /**
     * Photo branch: dynamicType 0 carrying the picked photos and the current goods. The text
     * branch uses type 1 with no photos.
     */
    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        val sendDynamicDataBean = SendDynamicDataBean()
        sendDynamicDataBean.dynamicBelong = 0
        sendDynamicDataBean.dynamicPrePhotos = photoList
        sendDynamicDataBean.dynamicType = 0
        sendDynamicDataBean.goodsBean = goods
        SendDynamicActivity.startToSendDynamicActivity(context, sendDynamicDataBean)
    }

    override fun getPhotoFailure(errorMsg: String) {
    }

    /***
     * 为订单中的商品发表动态评论
     */
    override fun goSendGoodsComment(goodsOrderBean: GoodsOrderBean) {
        // Copies the order id onto the commodity bean so the dynamic is tied to this order. If the
        // commodity is null, no popup is shown.
        goods = goodsOrderBean.commodity
        goods?.mall_order_id = goodsOrderBean.id
        goods?.let { showSendPopWindow(it) }
    }


    /**
     * 发表商品动态
     */
    private fun sendGoodsDynamic() {
        val sendDynamicDataBean = SendDynamicDataBean()
        sendDynamicDataBean.dynamicBelong = 0
        sendDynamicDataBean.dynamicType = 1
        sendDynamicDataBean.goodsBean = goods
        SendDynamicActivity.startToSendDynamicActivity(context, sendDynamicDataBean)
    }

    /**
     * 是否找到视频文件
     *
     * @param videoDraft
     * @return
     */
    private fun isVideoFileExists(videoDraft: SendDynamicDataBean): Boolean {
        // True only when the draft's video path points to an existing file, so a draft whose file
        // is gone is treated as absent.
        return FileUtils.isFileExists(videoDraft.videoInfo.path)
    }

    /**
     * 显示发布popwindow
     */
    private fun showSendPopWindow(commodity: GoodsBean) {
        // The selector is built once and reused afterwards. This fragment is passed as both of its
        // first two module arguments.
        if (photoSelector == null) {
            photoSelector = DaggerPhotoSelectorImplComponent.builder().photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0)).build().photoSelectorImpl()
        }
        // The menu has text, photo and video items, and its cancel button only hides the menu. The
        // video item captures commodity directly, so the permission callback uses it rather than
        // the goods field.
        actionPopWindow = ActionPopupWindow.builder().with(mActivity).item1Str(getString(R.string.send_word_dynamic)).item2Str(getString(R.string.send_image_dynamic)).item3Str(getString(R.string.send_vidoe)).bottomStr(getString(R.string.cancel)).item1ClickListener(::sendWordDynamic).item2ClickListener(::selectPhotosForDynamic).item3ClickListener { checkCameraPermission(commodity) }.bottomClickListener(::dismissPopWindow).build()
        actionPopWindow?.show()
    }


    /**
     * 文字动态
     */
    private fun sendWordDynamic() {
        actionPopWindow?.hide()
        sendGoodsDynamic()
    }

    /**
     * 选择图片发动态
     */
    private fun selectPhotosForDynamic() {
        actionPopWindow?.hide()
        // Records this class's name so the event-bus subscriber below acts only on photo requests
        // made from here. Up to 9 photos can be picked.
        PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = PurchaseHistoryListFragment::class.java.simpleName
        photoSelector?.getPhotoListFromSelector(9, null)
    }


    /**
     * 请求摄像相关权限
     */
    private fun checkCameraPermission(commodity: GoodsBean) {
        actionPopWindow?.hide()
        // Camera and audio are requested together, and the callback gets a single granted flag for
        // both.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe { granted -> handleCameraPermission(commodity, granted) }
    }

    /**
     * 处理摄像头权限请求
     *
     * @param granted
     */
    private fun handleCameraPermission(commodity: GoodsBean, granted: Boolean) {
        if (granted) {
            // Aborts with a storage message when DeviceUtils reports less than 100 free.
            if (DeviceUtils.getSDCardAvailableSize() < 100) {
                showSnackErrorMessage(getString(R.string.storage_no_free))
                return
            }
            // Reuses a draft saved under "video_dynamic" when its file still exists, attaching
            // this commodity to it. Otherwise it opens video selection.
            val videoDraft = SharePreferenceUtils.getObject(mActivity, "video_dynamic") as SendDynamicDataBean?
            if (videoDraft != null && isVideoFileExists(videoDraft)) {
                videoDraft.goodsBean = commodity
                SendDynamicActivity.startToSendDynamicActivity(context, videoDraft)
            } else {
                VideoSelectActivity.start(mActivity, false, commodity)
            }
        } else {
            showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_permisssion))
        }
    }


    private fun dismissPopWindow() {
        actionPopWindow?.hide()
    }


    /**
     * 确认收货
     */
    private fun confirmReceipt(position: Int) {
        // The presenter confirms the order at this position. On success, confirmOrderSuccess
        // refreshes that same row.
        mPresenter.confirmOrdre(position)
    }

    /**
     * 确认收货成功
     *
     * @param position
     */
    override fun confirmOrderSuccess(position: Int) {
        refreshData(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the base class first, then to the photo selector if it exists.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onEmptyViewClick() {
        // Re-runs the base empty-view click only when errorState is 1. Taps in any other state are
        // ignored.
        if (mEmptyView != null && mEmptyView.errorState != null&& mEmptyView.errorState==1) {
            super.onEmptyViewClick()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun showToolbar(): Boolean {
        // Shows the toolbar only when a non-empty centerTitle was supplied, as
        // PurchaseHistoryListActivity.start can do.
        return !centerTitle.isNullOrEmpty()
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        mRlListContainer.setBackgroundResource(R.color.bgColor)
    }

    override fun getAdapter(): CommonAdapter<GoodsOrderBean> {
        // The cast relies on the base adapter being a GoodsOrderMsgListAdapter. It turns on the
        // comment button and routes its taps to this fragment.
        val commonAdapter = super.getAdapter() as GoodsOrderMsgListAdapter
        commonAdapter.setOnCommentBtClickLisener(this)
        commonAdapter.setShowComment(true)
        return commonAdapter
    }

    override fun onCommentBtClick(position: Int) {
        // An empty receipt_at means the order has not been received yet, so the button acts as a
        // receipt step.
        val isEmpty = mListDatas[position].receipt_at.isNullOrEmpty()
        val item = mListDatas[position]
        if (isEmpty) {
            if (item.pick_type == 2) {
                // A pick-up order (pick_type 2) without a trade number is silently ignored.
                if (item.pick_trade_no == null) {
                    return
                }
                initInputPickupPopWindow(false, item, position)
            } else {
                // Other unreceived orders ask for confirmation first, then call confirmReceipt for
                // this position.
                showDeleteTipPopupWindow(getString(R.string.confirm_receipt), { confirmReceipt(position) }, true)
            }
        } else {
            //1 先检查本地正在或已经发送的评论
            if (mPresenter.checkSendingOrSendFailedComment(mListDatas[position])) {
                showAuditTipPopupWindow(getString(R.string.has_loacl_commented_tip))
            } else {
                //2. 再检查是否可以发送评论
                mPresenter.checkCanSendingComment(mListDatas[position])
            }
        }
    }

    companion object {

        fun newInstance(bundle: Bundle): PurchaseHistoryListFragment {
            val newsFragment = PurchaseHistoryListFragment()
            newsFragment.arguments = bundle
            return newsFragment
        }
    }


    override fun setEmptView(): Int {
        return R.mipmap.img_default_noorder
    }

    /**
     * Photo results posted on this tag are replayed to the selector as request 1000 with
     * RESULT_OK. This happens only when the last photo request came from this fragment class.
     */
    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent?) {
        if (PurchaseHistoryListFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME)
            photoSelector?.onActivityResult(1000, Activity.RESULT_OK, data)
    }

    /**
     * Turns on the base class's permission support, which checkCameraPermission uses through
     * mRxPermissions.
     */
    override fun usePermisson(): Boolean = true

}
