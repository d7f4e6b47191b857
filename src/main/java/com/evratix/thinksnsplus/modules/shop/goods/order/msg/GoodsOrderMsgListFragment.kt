/*
 * Shows a refreshable list of goods orders in which a swipe deletes a row and tapping a row's send
 * state opens a pickup-code dialog. Dagger injection in onCreateView wires the presenter to this
 * view before the base list view is created. Presenter callbacks and event-bus updates redraw only
 * the row at the given position. The title is read from the arguments in onCreate, and it decides
 * whether the toolbar is shown.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.msg

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.modules.home.message.MessageAdapterV2
import com.evratix.thinksnsplus.modules.shop.goods.paied.MineOrderContainerActivity
import com.evratix.thinksnsplus.widget.PickupCodeDialogFragment
import com.zhy.adapter.recyclerview.CommonAdapter

import javax.inject.Inject

import org.simple.eventbus.Subscriber

open class GoodsOrderMsgListFragment : TSListFragment<GoodsOrderMsgListContract.Presenter, GoodsOrderBean>(),
        GoodsOrderMsgListContract.View, MessageAdapterV2.OnSwipeItemClickListener,  GoodsOrderMsgListAdapter.OnSendStateClickListener {

    /**
     * Set by the inject call in onCreateView; the list actions below call mPresenter instead of
     * this field.
     */
    @Inject
    lateinit var mGoodsOrderMsgListPresenter: GoodsOrderMsgListPresenter


    /**
     * Only the confirmed row's position is redrawn, not the whole list.
     */
    override fun confirmOrderSuccess(position: Int) {
        refreshData(position)
    }

    override fun getAdapter(): CommonAdapter<GoodsOrderBean> {
        // The adapter shares mListDatas, so replacing an element in updateOrderItem is visible
        // once the row is refreshed. The `!!` throws if the fragment is not attached.
        return GoodsOrderMsgListAdapter(context!!, mListDatas).apply {
            setOnSwipeItemClickListener(this@GoodsOrderMsgListFragment)
            setOnSendStateClickListener(this@GoodsOrderMsgListFragment)
        }
    }

    override fun getItemDecorationSpacing(): Float {
        return 0f
    }

    override fun isNeedRefreshDataWhenComeIn(): Boolean = true

    override fun sethasFixedSize(): Boolean = true

    override fun setUseStatusView(): Boolean = false

    override fun setUseSatusbar(): Boolean = false

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Falls back to an empty string when no title argument was given.
     */
    override fun setCenterTitle(): String = centerTitle ?: ""

    override val userType: String
        get() = super<GoodsOrderMsgListContract.View>.userType

    override fun goSendGoodsComment(bean: GoodsOrderBean) {
        super<GoodsOrderMsgListContract.View>.goSendGoodsComment(bean)
    }
    var centerTitle: String? = null

    override fun showToolbar(): Boolean {
        // With no title, for example from newInstance() without a bundle, the toolbar is hidden.
        return !centerTitle.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onCreateView, so the title is already set when the base class builds its
        // views.
        arguments?.let {
            centerTitle = it.getString(bundleCenterTitleKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens before super.onCreateView, so the presenter is in place before the
        // base class sets up the list. The module receives this fragment as the view.
        DaggerGoodsOrderMsgListPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .goodsOrderMsgListPresenterModule(GoodsOrderMsgListPresenterModule(this))
                .build()
                .inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onLeftClick(position: Int) {}

    override fun onRightClick(position: Int) {
        // Passes the row index, not the order, so the presenter resolves the order from the list
        // itself.
        mPresenter.deleteOrder(position)
    }

    override fun onSendStateClick(position: Int) {
        // Throws if the position is out of range. Send-state taps always open the dialog in sale
        // mode.
        val bean = mListDatas[position]
        initInputPickupPopWindow(true, bean, position)
    }

    override fun setEmptView(): Int {
        return R.mipmap.img_default_nothing
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun showSnackSuccessMessage(message: String?) {
        // 仅在订单页可见时显示提示
        if (userVisibleHint &&(ActivityHandler.getInstance().currentActivity() is MineOrderContainerActivity
                || ActivityHandler.getInstance().currentActivity() is MineOrderContainerActivity)) {
            super.showSnackSuccessMessage(message)
        }
    }

    // 刷新订单项
    @Subscriber(tag = "event_update_goods_order")
    fun updateOrderItem(goodsOrderBean: GoodsOrderBean) {
        (0 until mListDatas.size).firstOrNull { mListDatas[it].id == goodsOrderBean.id }?.let {
            // Replaces only the first row with a matching id. If no row matches, nothing happens.
            mListDatas[it] = goodsOrderBean
            refreshData(it)
        }
    }

    // 取件码
    var pickupCodeDialog: PickupCodeDialogFragment? = null
    // The order, and its row, that the dialog was last shown for
    private var pickupOrder: GoodsOrderBean? = null
    private var pickupPosition = 0

    fun initInputPickupPopWindow(isSaleOrder: Boolean, goodsOrderBean: GoodsOrderBean, position: Int) {
        // The dialog is built once and reused, so its sale mode and title are fixed by the first
        // call; its click handler acts on the order it was last shown for. Later calls only
        // refresh the displayed code for non-sale orders before showing it again.
        pickupOrder = goodsOrderBean
        pickupPosition = position
        if (pickupCodeDialog == null){
            val dialog = PickupCodeDialogFragment(mActivity)
            dialog.isSale = isSaleOrder
            if (!dialog.isSale){
                dialog.title = null
            }
            // In sale mode no code is preset, so the user types one in.
            dialog.pickUpCode = (if (dialog.isSale){
                null
            }
            else{
                goodsOrderBean.pick_trade_no
            })
            dialog.rightClick = {
                if (dialog.isSale) {
                    LogUtils.d("输入的取件码："+it)
                    // Empty or null input shows a toast instead of calling the presenter. The
                    // dialog is dismissed either way.
                    it.takeIf { !TextUtils.isEmpty(it) }
                        ?.run {
                            // Reads the fields, not the first call's arguments, so the order and
                            // row from the latest show are used.
                            mPresenter.pickUpOrder(pickupOrder!!,it ,pickupPosition)
                        } ?: ToastUtils.showToast(mActivity, "请输入取件码")
                }
                pickupCodeDialog?.dismiss()
            }
            pickupCodeDialog = dialog
        }
        if (!isSaleOrder){
            pickupCodeDialog?.updateDisplayCode(goodsOrderBean.pick_trade_no)
        }
        pickupCodeDialog?.show(childFragmentManager,"pickup_code_dialog")
    }

    companion object {
        const val bundleCenterTitleKey = "bundle_center_title"

        /**
         * A null bundle leaves the arguments unset, which gives no title and a hidden toolbar.
         */
        fun newInstance(bundle: Bundle? = null): GoodsOrderMsgListFragment {
            return GoodsOrderMsgListFragment().apply {
                bundle?.let {
                    arguments = bundle
                }
            }
        }
    }
}
