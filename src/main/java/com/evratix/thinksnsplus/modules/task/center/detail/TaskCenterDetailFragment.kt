/*
 * Shows one task's detail either to its publisher or to the user who took it, and offers the
 * action that fits the task's current state. onCreate reads the arguments into taskId, taskType
 * and an optional TaskBean, and initData asks the presenter to load the task by that id.
 * updateTaskDetail takes the loaded bean, stores it and switches sections on or off. It then
 * refills the applicant and evaluation-image lists in place and finishes with updateStatusButtons.
 * The status button's label, chosen from the order state, is what its click handler later compares
 * against to decide which action to take.
 */
package com.evratix.thinksnsplus.modules.task.center.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.Avatar
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.recycleviewdecoration.LinearDecoration
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.task.PublishTaskFragment
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationFragment
import com.evratix.thinksnsplus.modules.task.center.evaluation.TaskEvaluationItemDecoration
import com.evratix.thinksnsplus.modules.task.center.pay.TaskPayFragment
import com.evratix.thinksnsplus.modules.task.detail.TaskDetailFragment
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.TaskUtils
import com.evratix.thinksnsplus.widget.popwindow.MerchantInfoTipPopWindow
import com.evratix.thinksnsplus.widget.CameraSquareBorder
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.fragment_task_center_detail.*
import java.util.concurrent.TimeUnit

/**
 * Acts as the View half of TaskCenterDetailContract, and mPresenter receives every load, delete,
 * claim and completion request.
 */
class TaskCenterDetailFragment : TSFragment<TaskCenterDetailContract.Presenter>(), TaskCenterDetailContract.View {

    /**
     * Starts at 0. onCreate overwrites it from the arguments and then again with the parceled
     * bean's id when a bean is present, and callers fall back to 0 if it is null.
     */
    override var taskId: Long? = 0

    /**
     * Stays null until the arguments carry a bean or updateTaskDetail runs, which is why every
     * click handler guards with taskBean?.run or a null check.
     */
    var taskBean: TaskBean? = null

    /**
     * Only "release" (publisher view) and "receive" (taker view, see isReceive) are compared
     * against. Any other value takes the non-release branches.
     */
    var taskType: String = "release"

    /**
     * Kept in a field so an earlier confirm window can be dismissed before a new one opens, and so
     * its own button callbacks can close it.
     */
    var tipPopWindow: MerchantInfoTipPopWindow? = null

    /**
     * Shared by reference with the applicant adapter. updateTaskDetail clears and refills this
     * same list and then notifies, so the field must keep pointing at this instance.
     */
    private val taskOrders = ArrayList<TaskOrderBean?>()

    /**
     * Shared by reference with the evaluation-image adapter and refilled in place by
     * showEvaluation.
     */
    private val evaluationImages = ArrayList<Avatar>()

    companion object {
        const val TASK_TYPE_KEY = "BUNDLE_TASK_TYPE"
        const val TASK_ID_KEY = "bundle_task_id"
        const val TASK_DATA_KEY = "bundle_task_data"

        const val REQUEST_CODE_EDIT_TASK = 110

        // Sets the bundle as the fragment arguments, which onCreate reads with the keys above.
        // With a null bundle, taskId stays 0 and taskType stays "release".
        fun newInstance(bundle: Bundle?): TaskCenterDetailFragment {
            val taskCenterFragment = TaskCenterDetailFragment()
            taskCenterFragment.arguments = bundle
            return taskCenterFragment
        }

        // @JvmOverloads generates Java overloads for the defaulted parameters. A call with neither
        // an id nor a bean starts nothing.
        @JvmStatic
        @JvmOverloads
        fun launchDetail(context: Context,
                   taskId: Long? = null,
                   taskBean: TaskBean? = null,
                   type: String = "release"
        ) {
            if (taskId == null && taskBean == null)
                return

            // Every type passes the id; a published task is also passed whole as a parcelable.
            // onCreate reads both, so either extra is enough.
            val intent = Intent(context, TaskCenterDetailActivity::class.java).apply {
                putExtra(TASK_TYPE_KEY, type)
                putExtra(TASK_ID_KEY, taskId)
                if (type == "release") {
                    // The cast selects the Parcelable overload of putExtra, and a null bean is
                    // stored as null.
                    putExtra(TASK_DATA_KEY, taskBean as Parcelable?)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getLong yields 0 when the key is absent.
            taskId = getLong(TASK_ID_KEY)
            taskType = getString(TASK_TYPE_KEY, "release")
            // When a bean was passed, its id overrides the separate id extra.
            taskBean = getParcelable(TASK_DATA_KEY)
            taskBean?.run {
                taskId = this.id
            }
        }
    }

    override fun initData() {
        super.initData()
        // Loads by id, and a null id is sent as 0.
        mPresenter.getTaskDetail(taskId = taskId ?: 0)
    }

    /**
     * @return 返回使用中心标题模式时，标题显示
     */
    override fun setCenterTitle(): String {
        // The claim title appears only in the publisher view while the task state is 1. It reads
        // whatever bean is held at call time, which may be the one from the arguments.
        return getString(if (taskType == "release") {
            if (1 == taskBean?.state) {
                R.string.task_claim
            } else {
                R.string.task_detail_title
            }
        } else {
            R.string.task_detail_title
        })
    }

    override fun isReceive(): Boolean {
        return taskType == "receive"
    }

    override fun currentTaskBean(): TaskBean? {
        return taskBean
    }

    /**
     * Example in the publisher view with priceType 2, state 1 and task_order_count 3:
     * hideOperationView is true, so the operation row is hidden and the count plus applicant list
     * are shown. With task_order_count 0, the operation row is shown instead.
     */
    override fun updateTaskDetail(taskBean: TaskBean) {
        this.taskBean = taskBean
        val taskOrder = taskBean.server?.task_order
        val isRelease = taskType == "release"
        val isWaitingStatus = isRelease && taskBean.state == 1

        tv_detail_edit.visibility = if (isWaitingStatus) View.VISIBLE else View.GONE
        tv_detail_delete.visibility = if (isWaitingStatus) View.VISIBLE else View.GONE
        // The evaluation card needs the server's order at state 5 and an existing comment.
        // showEvaluation fills the card whenever a comment exists.
        cl_evaluation.visibility = if (taskOrder?.state == 5 && taskBean.comment != null) View.VISIBLE else View.GONE
        showEvaluation()

        val priceTypeClaim = isRelease && taskBean.priceType == 2
        val hasSubmitOrders = taskBean.state == 1 && taskBean.task_order_count > 0
        val hideOperationView = priceTypeClaim && hasSubmitOrders
        ll_operation.visibility = if (hideOperationView) View.GONE else View.VISIBLE
        tv_count.visibility = if (hideOperationView) View.VISIBLE else View.GONE
        recycler_apply.visibility = if (hideOperationView) View.VISIBLE else View.GONE
        // Shown only to the taker after order state 5, and only when has_disputes is exactly
        // false. A null value hides it.
        tv_reconsider.visibility =
                if (taskType == "receive" && taskOrder?.state == 5 && taskBean.has_disputes == false)
                    View.VISIBLE else View.GONE
        val serverStatus = taskBean.state != 1
        // Any task state other than 1 shows the service user's name and avatar.
        group_service_info.visibility = if (serverStatus) View.VISIBLE else View.GONE
        tv_service_user_name.text = taskBean.server?.name
        ImageUtils.loadUserHead(taskBean.server, iv_service_user, false)
        ImageUtils.loadTaskImage(iv_task_publish_avatar, taskBean.cover?.url)
        // The completion time is shown for task state 3 and above.
        tv_task_complete_time.visibility = if (taskBean.state >= 3) View.VISIBLE else View.GONE
        tv_task_title.text = taskBean.title
        tv_task_start_time.text = getString(R.string.task_list_time_tip) + TimeUtils.getTimeTaskCenterList(taskBean.startTime)
        tv_task_complete_time.text = getString(R.string.task_complete_time_tip, TimeUtils.getTimeTaskCenterList(taskBean.completed_at))
        tv_task_price.text = TaskUtils.displayTaskCenterPrice(mActivity, taskBean, taskOrder)
        tv_count.text = getString(R.string.task_center_detail_bargain_count, taskBean.task_order_count)

        // Refilled in place because the adapter holds this list. A null task_order leaves the list
        // empty.
        taskOrders.clear()
        taskOrders.addAll(taskBean.task_order ?: arrayListOf())
        recycler_apply.adapter?.notifyDataSetChanged()
        // Runs last because it reads the taskBean field that was assigned at the top.
        updateStatusButtons()
    }

    /**
     * With no comment this returns at once, and in that case updateTaskDetail has already hidden
     * the card.
     */
    private fun showEvaluation() {
        taskBean?.comment?.apply {
            rating_bar.rating = this.score.toFloat()
            tv_evaluation_content.text = this.content
            evaluationImages.clear()
            evaluationImages.addAll(this.images ?: arrayListOf())
            // The image row is hidden when the comment has no images, including when images is
            // null.
            recycler_evaluation_img.visibility = if (evaluationImages.isEmpty()) View.GONE else View.VISIBLE
            recycler_evaluation_img.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * First resets the button to visible and disabled, so only the branches that offer an action
     * enable it. The branches are: task state 1 (waiting), the current user being the publisher or
     * the server (label taken from the order state), and anyone else (cancel label).
     */
    private fun updateStatusButtons() {
        tv_status_operation_detail.isEnabled = false
        tv_status_operation_detail.visibility = View.VISIBLE
        val userId = taskBean?.user?.user_id
        val serverUserId = taskBean?.server?.user_id
        val currentUser = AppApplication.getMyUserId()
        if (1 == taskBean?.state) {
            tv_status_operation_detail.text = getString(if (taskType == "release") {
                R.string.task_status_wait_claim
            } else {
                R.string.task_status_claiming
            })
            tv_service_status.text = ""
        } else if (userId == currentUser || serverUserId == currentUser) {
            val taskOrder = taskBean?.server?.task_order
            // Without an order this returns early, leaving the button disabled and keeping
            // whatever text it had before.
            if (taskOrder == null) {
                return
            }
            // Example: order state 3 shows confirm_complete enabled in the publisher view, and its
            // click opens payment. In the taker view, state 2 gives the enabled confirm_complete,
            // whose click calls serverCompleteTask.
            when (taskOrder.state) {
                -1 -> {
                    tv_service_status.text = ""
                    tv_status_operation_detail.text = getString(R.string.task_status_cancel)
                    tv_status_operation_detail.isEnabled = false
                }
                1 -> {
                    tv_status_operation_detail.text = getString(R.string.task_status_claiming)
                    tv_status_operation_detail.isEnabled = false
                    tv_service_status.text = ""
                }
                2 -> { // 进行中
                    tv_service_status.text = getString(R.string.task_status_service_processing)
                    if (taskType == "release") {
                        tv_status_operation_detail.text = getString(R.string.task_status_processing)
                    } else {
                        tv_status_operation_detail.text = getString(R.string.confirm_complete)
                        tv_status_operation_detail.isEnabled = true
                    }
                }
                3 -> { // 服务端完成任务
                    tv_service_status.text = getString(R.string.service_complete)
                    if (taskType == "release") {
                        tv_status_operation_detail.text = getString(R.string.confirm_complete)
                        tv_status_operation_detail.isEnabled = true
                    } else {
                        tv_status_operation_detail.text = getString(R.string.task_status_wait_confirm_complete)
                        tv_status_operation_detail.isEnabled = false
                    }
                }
                4 -> {
                    tv_service_status.text = getString(R.string.task_status_wait_evaluation)
                    if (taskType == "release") {
                        tv_status_operation_detail.text = getString(R.string.evaluation)
                        tv_status_operation_detail.isEnabled = true
                    } else {
                        tv_status_operation_detail.text = getString(R.string.task_status_wait_evaluation)
                        tv_status_operation_detail.isEnabled = false
                    }
                }
                5 -> { // 评价完成
                    tv_service_status.text = ""
                    tv_status_operation_detail.text = getString(R.string.task_status_complete)
                    tv_status_operation_detail.isEnabled = false
                }
                else -> { // 其它
                    // Unknown states show the raw number as the label.
                    tv_status_operation_detail.text = taskOrder.state.toString()
                    tv_service_status.text = ""
                    tv_status_operation_detail.isEnabled = false
                }
            }
        } else {
            tv_service_status.text = ""
            tv_status_operation_detail.text = getString(R.string.task_status_cancel)
            tv_status_operation_detail.isEnabled = false
        }
    }

    /**
     * Binds over evaluationImages by reference, so the notifyDataSetChanged call in showEvaluation
     * shows the refilled images.
     */
    private fun createEvaluationImageAdapter() = object : CommonAdapter<Avatar>(mActivity, R.layout.item_evaluation_image, evaluationImages) {
        override fun convert(holder: ViewHolder?, t: Avatar?, position: Int) {
            holder?.run {
                ImageUtils.loadImageDefault(
                        (getView<CameraSquareBorder>(R.id.iv_image)).imageView,
                        t?.url
                )
            }
        }
    }

    /**
     * A claim tap opens the confirm window and null orders are ignored. An avatar tap opens that
     * user's personal page.
     */
    private fun createApplyClaimAdapter() = TaskApplyClaimAdapter(mActivity, taskOrders).apply {
        claimClickListener = { taskOrder, _ ->
            taskOrder?.run {
                showClaimConfirm(this)
            }
        }
        avatarClickListener = { userInfo, _ ->
            PersonalCenterFragment.startToPersonalCenter(mActivity, userInfo)
        }
    }

    private fun showClaimConfirm(taskOrder: TaskOrderBean) {
        // The window is built anew for each order tapped.
        tipPopWindow?.dismiss()
        // The prompt inserts the applicant's name, which may be null when the order has no user.
        tipPopWindow = MerchantInfoTipPopWindow.builder().tipStr(getString(R.string.task_center_detail_confirm_agree, taskOrder.user?.name))
            .leftStr(getString(R.string.think_again)).rightStr(getString(R.string.sure))
            .OnMerchantInfoTipButtonClicklisenler(object : MerchantInfoTipPopWindow.OnMerchantInfoTipButtonClicklisenler {
                override fun onLeftClicke() {
                    tipPopWindow?.dismiss()
                }

                override fun onRightClicke() {
                    // Dismisses first, then asks the presenter to agree to this order's id.
                    tipPopWindow?.dismiss()
                    mPresenter?.agreeClaim(taskOrder.id)
                }
            }).with(mActivity).isFocus(false).isOutsideTouch(false).animationStyle(R.style.style_actionPopupAnimation).backgroundAlpha(0.8f).build()
        tipPopWindow?.show()
    }

    /**
     * Hides two views of the shared layout that this screen does not use. The adapters are created
     * over the shared lists here, so later refills only need a notify.
     */
    override fun initView(rootView: View?) {
        super.initView(rootView)
        tv_receive_count.visibility = View.GONE
        tv_status_operation.visibility = View.GONE
        recycler_apply.layoutManager = LinearLayoutManager(mActivity)
        recycler_apply.addItemDecoration(
                LinearDecoration(0, mActivity.resources.getDimensionPixelSize(R.dimen.divider_line), 0, 0)
        )
        recycler_apply.adapter = createApplyClaimAdapter()

        recycler_evaluation_img.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        recycler_evaluation_img.addItemDecoration(TaskEvaluationItemDecoration(mActivity))
        recycler_evaluation_img.adapter = createEvaluationImageAdapter()

        // Bound last, once every view the handlers touch has been set up.
        bindClickEvents()
    }

    private fun bindClickEvents() {
        // throttleFirst passes the first tap and drops further taps for one second, and the same
        // pattern guards every handler below.
        RxView.clicks(tv_detail_edit).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            taskBean?.run {
                // 议价任务已有未取消的接单时，不允许再编辑
                var canEdit = true
                if (priceType == 2) {
                    // If task_order is null, any() yields null and "== true" gives false, so
                    // editing stays allowed. A list whose orders are all -1 also allows editing.
                    val hasReceiveTask = task_order?.any {
                        it.state != -1
                    } == true
                    canEdit = !hasReceiveTask
                }

                if (!canEdit) {
                    showSnackWarningMessage(getString(R.string.no_edit_task))
                } else {
                    PublishTaskFragment.launchEditForResult(mActivity, this, REQUEST_CODE_EDIT_TASK)
                }
            }
        }
        RxView.clicks(tv_detail_delete).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // Deletes by the held id, which is 0 if no arguments were given.
            taskId?.run {
                mPresenter.deleteTask(this)
            }
        }
        RxView.clicks(tv_reconsider).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // Needs both the order and the comment, because the evaluation screen is opened with
            // both ids.
            if (taskBean?.server?.task_order != null && taskBean?.comment != null) {
                TaskEvaluationFragment.start(
                    mActivity,
                    taskBean!!.server!!.task_order.id,
                    taskBean!!.comment!!.id
                )
            }
        }
        RxView.clicks(tv_status_operation_detail).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            val taskOrder = taskBean?.server?.task_order
            if (taskOrder == null) {
                ToastUtils.showToast(mActivity, "数据为空")
                return@subscribe
            }

            // The action is chosen by comparing the label text with string resources, so the
            // labels updateStatusButtons sets decide what happens. Labels other than evaluation
            // and confirm_complete do nothing here.
            when (tv_status_operation_detail.text) {
                getString(R.string.evaluation) -> {
                    // Only the publisher rates the server, and the server user must be present.
                    if (!isReceive()) {
                        taskBean?.server?.let {
                            TaskEvaluationFragment.startWithServerUser(mActivity, taskOrder.id, it)
                        }
                    }
                }
                getString(R.string.confirm_complete) -> {
                    // The taker reports completion through the presenter, while the publisher
                    // confirms by going to payment with the whole bean.
                    if (isReceive()) {
                        mPresenter.serverCompleteTask(taskOrder.id)
                    } else {
                        TaskPayFragment.start(mActivity, taskBean!!)
                    }
                }
            }
        }
        // Tapping the cover and tapping the task info row both open the same task detail screen.
        RxView.clicks(iv_task_publish_avatar).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            taskBean?.run {
                TaskDetailFragment.launch(mActivity, this)
            }
        }
        RxView.clicks(ll_task_info).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            taskBean?.run {
                TaskDetailFragment.launch(mActivity, this)
            }
        }
        RxView.clicks(iv_service_user).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // Opens the service user's personal page, and only once a bean with a server is held.
            taskBean?.server?.run {
                PersonalCenterFragment.startToPersonalCenter(mActivity, this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an edit that returns RESULT_OK reloads the detail and flags the list for refresh.
        // Other results are ignored.
        if (REQUEST_CODE_EDIT_TASK == requestCode && Activity.RESULT_OK == resultCode) {
            mPresenter.getTaskDetail(taskId = taskId ?: 0)
            mPresenter.setNeedRefreshList(true)
        }
    }

    override fun setUseCenterLoading(): Boolean {
        return true
    }

    /**
     * Together with setUseCenterLoading, this turns on the centered loading indicator for this
     * screen.
     */
    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * Closes the host activity rather than just this fragment.
     */
    override fun finish() {
        mActivity.finish()
    }

    /**
     * Supplies the body layout whose synthetic view ids are used throughout this class.
     */
    override fun getBodyLayoutId() = R.layout.fragment_task_center_detail
}
