/*
 * Shows one task's detail screen: it loads the task through the presenter, renders its fields and
 * rich-text content in a web view, and lets a visitor claim the task. A fixed-price task is
 * claimed through a confirm popup, a bargain task by entering a price. The owner gets edit and
 * delete actions instead. onCreate reads the task parcel or id from the arguments, and initView
 * wires every listener. initData then asks the presenter for the detail, which arrives in
 * updateDetail and replaces the shared `task` field that every click handler reads at click time.
 * Edits come back through onActivityResult and trigger a reload, and both lazily built popups are
 * dismissed in onDestroyView.
 */
package com.evratix.thinksnsplus.modules.task.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.hyphenate.chat.EMClient
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.klinker.android.link_builder.Link
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.commonconfig.utils.AndroidBug5497Workaround
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.eidtor.EditorSizeBean
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.modules.chat.ChatActivity
import com.evratix.thinksnsplus.modules.chat.location.look.LookLocationActivity
import com.evratix.thinksnsplus.modules.editor.TSRichTextEditor
import com.evratix.thinksnsplus.modules.task.PublishTaskFragment
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.LocationUtils
import com.evratix.thinksnsplus.utils.TaskUtils
import com.evratix.thinksnsplus.widget.popwindow.MerchantInfoTipPopWindow
import kotlinx.android.synthetic.main.fragment_task_detail.*
import java.util.concurrent.TimeUnit

class TaskDetailFragment : TSFragment<TaskDetailContract.Presenter>(), TaskDetailContract.View, TSRichTextEditor.AfterInitialLoadListener {

    /**
     * Current task, first taken from the arguments and then replaced on each updateDetail, so
     * actions before the first load see the passed parcel or null.
     */
    var task: TaskBean? = null
    /**
     * Fallback id used when no task parcel was passed; getLong yields 0 when the key is absent.
     */
    var taskId: Long = 0
    /**
     * Built on first use and reused afterwards, so its listeners read `task` at click time rather
     * than when built.
     */
    var tipPopWindow: MerchantInfoTipPopWindow? = null
    var actionPopWindow: ActionPopupWindow? = null

    /**
     * Asks for confirmation before claiming a fixed-price task and does nothing while no task is
     * loaded.
     */
    private fun showClaimTipPopup() {
        task ?: return
        if (tipPopWindow == null) {
            tipPopWindow = MerchantInfoTipPopWindow.builder()
                    .tipStr(getString(R.string.task_detail_confirm_claim_tip))
                    .rightStr(getString(R.string.sure))
                    .OnMerchantInfoTipButtonClicklisenler(object : MerchantInfoTipPopWindow.OnMerchantInfoTipButtonClicklisenler {
                        override fun onLeftClicke() {
                            tipPopWindow?.dismiss()

                        }

                        override fun onRightClicke() {
                            tipPopWindow?.dismiss()
                            // Claims without a price argument, unlike the bargain path in
                            // initView, which passes the entered price in fen.
                            mPresenter.applyClaim(task!!.id)
                        }
                    })
                    .with(mActivity)
                    .isFocus(false)
                    .isOutsideTouch(false)
                    .animationStyle(R.style.style_actionPopupAnimation)
                    .backgroundAlpha(0.8f)
                    .build()
        }
        tipPopWindow?.show()
    }

    /**
     * Fills the customer-service line with the customer name and the configured telephone (empty
     * when null), then makes both clickable. Each Link matches its own text inside that string, so
     * the telephone link is added only when a number exists.
     */
    private fun setupCustomerService() {
        tv_customer_service.movementMethod = LinkMovementMethod.getInstance()
        tv_customer_service.text = getString(R.string.task_detail_customer, getString(R.string.customer_name), mSystemConfigBean.task.telephone ?: "")

        val links = ArrayList<com.klinker.android.link_builder.Link>()
        com.klinker.android.link_builder.Link(getString(R.string.customer_name))
                .setUnderlined(false)
                .setTextColor(ContextCompat.getColor(mActivity, R.color.themeColor))
                .setTextColorOfHighlightedLink(0)
                .setOnClickListener { clickedText ->
                    val systemConfigBean: SystemConfigBean.ImHelperBean? = mSystemConfigBean.im_helper?.takeIf { it.isNotEmpty() }?.let {
                        // Only the first im_helper entry is used, and it counts as absent when it
                        // is the current user, so nobody opens a chat with themselves.
                        if (it[0]!!.uid.toLong() == AppApplication.getMyUserId()) {
                            return@let null
                        }
                        return@let it[0]
                    }
                    if (systemConfigBean != null) {
                        // When the IM client is not connected the click does nothing, without a
                        // toast.
                        if (EMClient.getInstance().isConnected) {
                            ChatActivity.startChatActivity(
                                    mActivity,
                                    systemConfigBean.uid.toString(),
                                    1
                            )
                        }
                    } else {
                        // Reached when im_helper is null or empty, or when its first entry is the
                        // current user.
                        ToastUtils.showToast(mActivity, "未配置星语小助手")
                    }

                }.apply { links.add(this) }

        if (!mSystemConfigBean.task.telephone.isNullOrEmpty()) {
            com.klinker.android.link_builder.Link(mSystemConfigBean.task.telephone)
                    .setUnderlined(false)
                    .setTextColor(ContextCompat.getColor(mActivity, R.color.themeColor))
                    .setTextColorOfHighlightedLink(0)
                    .setOnClickListener { clickedText ->
                        mRxPermissions
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe {
                                    DeviceUtils.openDial(mActivity, mSystemConfigBean.task.telephone)
                                }
                    }.apply { links.add(this) }
        }

        // Applies every collected link to the text view in one pass.
        ConvertUtils.stringLinkConvert(tv_customer_service, links)
    }

    /**
     * Owner menu with edit, delete and cancel; it needs a loaded task and is built once.
     */
    private fun showActionPopup() {
        task ?: return
        if (actionPopWindow == null) {
            actionPopWindow = ActionPopupWindow.builder()
                    .contentBg(ContextCompat.getDrawable(mActivity, R.drawable.shape_action_l_r_top_corner_bg))
                    .item1Bg(ContextCompat.getDrawable(mActivity, R.drawable.shape_action_item_l_r_top_corner_bg))
                    .bottomMarginTop(resources.getDimensionPixelOffset(R.dimen.spacing_normal))
                    .item1Str(getString(R.string.edit))
                    .item2Str(getString(R.string.delete))
                    .bottomStr(getString(R.string.cancel))
                    .isOutsideTouch(true)
                    .isFocus(true)
                    .backgroundAlpha(0.8f)
                    .with(activity)
                    .item1ClickListener {
                        actionPopWindow?.dismiss()
                        task?.let {
                            // Only tasks in state 1 can be edited, whatever their price type.
                            if (it.state == 1) {
                                // a bargain task that already has an active order can no longer be edited
                                if (it.priceType == 2 && it.task_order?.any { order -> order.state != -1 } == true) {
                                    showSnackWarningMessage(getString(R.string.no_edit_task))
                                    return@item1ClickListener
                                }
                                // The edit screen's result returns through onActivityResult under
                                // publishTaskRequestCode.
                                PublishTaskFragment.launchEditForResult(mActivity, task!!, publishTaskRequestCode)
                            } else {
                                showSnackWarningMessage(getString(R.string.no_edit_task))
                            }
                        }
                    }
                    .item2ClickListener {
                        actionPopWindow?.dismiss()
                        // A null task compares unequal to 1, so it is refused like any non-state-1
                        // task.
                        val canDel = task?.state == 1
                        if (!canDel) {
                            showSnackWarningMessage(getString(R.string.no_del_task))
                            return@item2ClickListener
                        }
                        // Deletion reaches the presenter only after the user confirms the tip
                        // popup.
                        showDeleteTipPopupWindow(getString(R.string.delete_task), {
                            mPresenter.deleteTask(task!!.id)
                        },true)
                    }
                    .bottomClickListener {
                        actionPopWindow?.dismiss()

                    }
                    .build()
        }
        actionPopWindow?.show()
    }

    private fun initToolbar() {
        AndroidBug5497Workaround.assistActivity(mActivity)
        tv_toolbar_title.setText(R.string.task_detail_title)
        iv_toolbar_back.setOnClickListener {
            setLeftClick()
        }
        iv_toolbar_right.setOnClickListener {
            showActionPopup()
        }

        // The toolbar grows by the status bar height and is padded by it, so its content sits
        // below the status bar. For example, 144 px plus 72 px gives a height of 216 with 72 px of
        // top padding.
        var statusBarHeight = DeviceUtils.getStatuBarHeight(mActivity)
        var toolBarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height_include_line_height)
        rl_toolbar.layoutParams.height = toolBarHeight + statusBarHeight
        rl_toolbar.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun initData() {
        super.initData()
        // The parcel's id wins over taskId; with neither set, id 0 is requested.
        mPresenter.getTaskDetail(task?.id ?: taskId)
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        initToolbar()
        // Must run before setupCustomerService, which reads mSystemConfigBean for the helper and
        // telephone links.
        mSystemConfigBean = mPresenter.getSystemConfigBean()
        setupCustomerService()
        wv_task_content.setAfterInitialLoadListener(this)
        // The extension may be null, so the video parameter (supportLiteWnd off) is set only when
        // it exists.
        if (wv_task_content.x5WebViewExtension != null) {
            val data = Bundle()
            data.putBoolean("supportLiteWnd", false)
            wv_task_content.x5WebViewExtension.invokeMiscMethod("setVideoParams", data)
        }
        // The web view's height follows the document height the editor reports, converted from dp.
        // It is posted so the layout change runs on the view's thread.
        wv_task_content.setOnDataCompletedCallBackLisenter(object : TSRichTextEditor.OnDataCompletedCallBackLisenter {
            override fun onWebViewsetDocSizeCallBack(editorSizeBean: EditorSizeBean) {
                super.onWebViewsetDocSizeCallBack(editorSizeBean)
                wv_task_content.post {
                    wv_task_content.layoutParams.height = ConvertUtils.dp2px(context, editorSizeBean.height)
                    wv_task_content.requestLayout()
                }
            }
        })
        // throttleFirst lets only the first click in each one-second window through, which keeps
        // double taps from opening two screens.
        RxView.clicks(tv_task_chat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Chat opens only for a publisher id above zero.
                    task?.user?.user_id?.takeIf { it > 0 }?.let {
                        ChatActivity.startChatActivity(
                                mActivity,
                                it.toString(),
                                1
                        )
                    }
                }
        RxView.clicks(tv_task_call)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    val bean = task ?: return@subscribe
                    // Silently ignored when the task has no phone number.
                    if (bean.phone.isNullOrEmpty()) return@subscribe
                    mRxPermissions
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe {
                                DeviceUtils
                                        .openDial(mActivity, bean.phone)
                            }
                }
        RxView.clicks(btn_claim)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // A claim first goes through the presenter's check rather than straight to
                    // applyClaim.
                    if (task?.state == 1) {
                        mPresenter.canReceive()
                    }
                }
        RxView.clicks(rl_address)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    task ?: return@subscribe
                    // Unparseable or missing coordinates become 0.0, and the next check refuses
                    // them. Because only positive latitude and longitude pass, negative values
                    // never open the map either.
                    val lon = task?.longitude?.toDoubleOrNull() ?: 0.0
                    val lat = task?.latitude?.toDoubleOrNull() ?: 0.0
                    if (task == null || !(lat > 0 && lon > 0)) {
                        return@subscribe
                    }
                    LookLocationActivity.startLookLocationActivity(
                            mActivity,
                            lat,
                            lon,
                            task!!.detailAddress,
                            task!!.title
                    )
                }
        // Live preview of the bargain price: empty input clears it, and otherwise the yuan amount
        // is converted to fen before formatting, for example 12.5 becoming 1250.
        RxTextView.textChanges(et_price)
                .subscribe {
                    if (it.isNullOrEmpty()) {
                        tv_price_result.text = ""
                        return@subscribe
                    }
                    tv_price_result.text = mActivity.getString(R.string.publish_task_pop_price_result,
                            TaskUtils.convertPriceDisplay(mActivity, ConvertUtils.yuan2fenLong(et_price.doublePrice), mActivity.getString(R.string.defualt_golde_name)))
                }
        // Both the close icon and the left button hide the bargain panel and the keyboard without
        // sending anything.
        RxView.clicks(iv_close)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    fl_bargain.visibility = View.GONE
                    DeviceUtils.hideSoftKeyboard(mActivity, et_price)
                }
        RxView.clicks(tv_left)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    fl_bargain.visibility = View.GONE
                    DeviceUtils.hideSoftKeyboard(mActivity, et_price)
                }
        RxView.clicks(tv_right)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    task ?: return@subscribe
                    // A zero or negative price shows a hint and leaves the panel open for
                    // correction.
                    if (et_price.doublePrice <= 0) {
                        ToastUtils.showToast(mActivity, getString(R.string.task_pricing_edit_hint))
                        return@subscribe
                    }
                    DeviceUtils.hideSoftKeyboard(mActivity, et_price)
                    fl_bargain.visibility = View.GONE
                    // Sends the bargain claim with the entered price in fen.
                    mPresenter.applyClaim(task!!.id, ConvertUtils.yuan2fenLong(et_price.doublePrice))
                }
    }

    override fun setUseSatusbar(): Boolean = true

    override fun setUseStatusView(): Boolean = false

    override fun showToolbar(): Boolean = false

    /**
     * Tears down the web view and popups before super, while the views still exist.
     */
    override fun onDestroyView() {
        wv_task_content.destryWeb()
        dismissPop(tipPopWindow)
        dismissPop(actionPopWindow)
        super.onDestroyView()
    }

    override fun needCenterLoadingDialog(): Boolean = true

    override fun setUseCenterLoading(): Boolean = true

    override fun currentTaskDetail(): TaskBean? = task

    /**
     * A null or empty text keeps the current label and changes only the enabled state.
     */
    override fun updateTaskButtonState(isEnable: Boolean, buttonText: String?) {
        btn_claim.isEnabled = isEnable
        if (!buttonText.isNullOrEmpty()) {
            btn_claim.text = buttonText
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the edit screen returns RESULT_OK, setting the presenter's refresh
        // flag before the request.
        if (requestCode == publishTaskRequestCode && resultCode == Activity.RESULT_OK) {
            mPresenter.isNeedRefreshData = true
            mPresenter.getTaskDetail(task?.id ?: taskId)
        }
    }

    /**
     * A deleted task hides the owner menu and shows the deleted placeholder, which cannot be
     * clicked to retry.
     */
    override fun handleTaskHasBeDelete() {
        iv_toolbar_right.visibility = View.GONE
        setLoadViewHolderImag(R.mipmap.img_default_delete)
        showLoadViewLoadErrorDisableClick()
    }

    override fun snackViewDismissWhenTimeOut(prompt: Prompt?) {
        super.snackViewDismissWhenTimeOut(prompt)
        when (prompt) {
            Prompt.SUCCESS -> {
            }
            else -> {

            }
        }
    }

    /**
     * Tapping the loading placeholder retries by running initData again.
     */
    override fun setLoadingViewHolderClick() {
        super.setLoadingViewHolderClick()
        initData()
    }

    /**
     * On a failed request the owner menu is hidden and a tap-to-refresh error view is shown.
     */
    override fun onResponseError() {
        iv_toolbar_right.visibility = View.GONE
        showLoadViewLoadError()
        showNetErrorRefresh()
    }

    override fun showCompleteServerPopup() {
        showSnackErrorMessage(getString(R.string.task_complete_service_info))
    }

    /**
     * Central render step: it stores the task for every handler, then sets visibility, the claim
     * button and all fields.
     */
    override fun updateDetail(taskBean: TaskBean) {
        task = taskBean

        // Exactly one of the bottom bar and the owner menu is visible. A task with no user counts
        // as not owned, so the bottom bar shows.
        cl_bottom.visibility = if (AppApplication.getMyUserId() == taskBean.user?.user_id) View.GONE else View.VISIBLE
        iv_toolbar_right.visibility = if (AppApplication.getMyUserId() != taskBean.user?.user_id) View.GONE else View.VISIBLE

        // Fixed-price tasks in state 1 are claimable. Bargain tasks are claimable only if no order
        // outside state -1 belongs to the current user, and a null order list makes the result
        // false. For example, one order in state 0 by the current user disables the button with
        // the received text.
        val canClaim = taskBean.state == 1 && (taskBean.priceType != 2 || taskBean.task_order?.filter { it.state != -1 }?.none { it?.user?.user_id == AppApplication.getMyUserId() } == true)

        updateTaskButtonState(canClaim,
                getString(if (canClaim) {
                    R.string.task_detail_receive
                } else {
                    R.string.task_detail_received
                })
        )

        ImageUtils.loadRoundImageDefault(iv_user_icon, taskBean.cover?.url,
                resources.getDimensionPixelSize(R.dimen.spacing_small_4dp),
                resources.getDimensionPixelSize(R.dimen.task_list_avatar_width),
                resources.getDimensionPixelSize(R.dimen.task_list_avatar_height)
        )

        tv_price.text = TaskUtils.displayTaskDetailPrice(mActivity, taskBean)
        tv_task_title.text = taskBean.title
        tv_task_contact.text = taskBean.name
        tv_task_start_time.text = TimeUtils.getTimeTaskList(taskBean.startTime)
        // Spaces are stripped from the location before the address is appended, so "A B" plus "C"
        // shows "ABC".
        tv_task_address.text = taskBean.location.replace(" ", "") + taskBean.address
        // Distance is measured from the last stored location. Without one, a fixed fallback text
        // is shown, and missing task coordinates count as 0.0.
        tv_task_distance.text = getString(R.string.task_detail_distance, AMapLocationUtils.getSpLastLocation(mActivity)?.let {
            LocationUtils.getDistanceDisplayText(it.lat, it.lon, taskBean.latitude?.toDoubleOrNull() ?: 0.0, taskBean.longitude?.toDoubleOrNull() ?: 0.0)
        } ?: "未知")
        // The loading view closes later, in onAfterInitialLoad, once the editor reports its first
        // load.
        TSRichTextEditor.loadContent(wv_task_content, taskBean.content)
    }

    override fun finish() {
        mActivity.finish()
    }

    /**
     * Called when a claim is allowed: priceType 1 opens the confirm popup, 2 opens the bargain
     * panel, and any other value does nothing.
     */
    override fun receiveTask() {
        when (task?.priceType) {
            1 -> {
                showClaimTipPopup()
            }
            2 -> {
                fl_bargain.visibility = View.VISIBLE
            }
        }
    }

    override fun getBodyLayoutId(): Int = R.layout.fragment_task_detail

    override fun usePermisson(): Boolean {
        return true
    }

    /**
     * Closes the loading view when the editor's first load ends, whatever isReady says.
     */
    override fun onAfterInitialLoad(isReady: Boolean) {
        closeLoadingView()
    }

    override fun onLoadError(errorCode: WebResourceError?) {
        super.onLoadError(errorCode)
    }

    /**
     * Arguments are read before any view exists. A missing parcel leaves `task` null, so loading
     * falls back to taskId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            task = getParcelable(bundleTaskInfoKey)
            taskId = getLong(bundleTaskIdKey)
        }
    }

    /**
     * Pauses the web view and its timers together with the fragment, and onResume below restarts
     * them.
     */
    override fun onPause() {
        wv_task_content.onPause()
        wv_task_content.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        wv_task_content.onResume()
        wv_task_content.resumeTimers()
        super.onResume()
    }

    /**
     * These keys are written as extras by launch and read back from the arguments in onCreate.
     */
    companion object {
        const val bundleTaskInfoKey = "bundle_task_info"
        const val bundleTaskIdKey = "bundle_task_id"
        /**
         * Request code for the edit screen, matched in onActivityResult.
         */
        const val publishTaskRequestCode = 101

        @JvmStatic
        fun newInstance(args: Bundle?) = TaskDetailFragment().apply { arguments = args }

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context , taskBean: TaskBean? = null, taskId : Long = 0) {
            var intent = Intent(context, TaskDetailActivity::class.java)
            intent?.putExtra(bundleTaskInfoKey, taskBean as Parcelable?)
            intent?.putExtra(bundleTaskIdKey, taskId)
            context.startActivity(intent)
        }
    }

}
