/*
 * Validates a task request, uploads its local cover image when there is one, then publishes or
 * edits the task through TaskRepository and reports each stage to the view. publishTask and
 * editTask share one flow: validation stops at the first bad field with a snack message,
 * updateState(true, false) marks sending, and each outcome hides the loading dialog and calls
 * updateState with the result. When a cover upload is needed it runs first, and its returned node
 * is written into the bean before the task request. getTaskCategories fetches categories on its
 * own and hands them to the view.
 */
package com.evratix.thinksnsplus.modules.task

import com.evratix.common.base.BaseJson
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.task.PublishTaskRequestBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository

import javax.inject.Inject

import rx.Observable

class PublishTaskPresenter @Inject
constructor(rootView: PublishTaskContract.View) : AppBasePresenter<PublishTaskContract.View>(rootView), PublishTaskContract.Presenter {

    // Field-injected after construction; touching either repository before injection throws
    // because they are lateinit.
    @Inject
    lateinit var mUpLoadRepository: UpLoadRepository
    @Inject
    lateinit var taskRepository: TaskRepository


    // Checks run in a fixed order and only the first failing field is reported, so the user fixes
    // one problem per attempt.
    private fun validateRequest(task: PublishTaskRequestBean): Boolean {
        if (task.task_title.isEmpty()) {
            rootView.showSnackErrorMessage(application.getString(R.string.input_snack_msg, application.getString(R.string.task_title_input_tip)))
            return false
        }
        if (task.task_content.isEmpty()) {
            rootView.showSnackErrorMessage(application.getString(R.string.input_snack_msg, "任务描述"))
            return false
        }
        if (task.category_id <= 0) {
            rootView.showSnackErrorMessage(application.getString(R.string.choose_task_category_tip))
            return false
        }
        // A price_type of 0 or below means no pricing option was chosen.
        if (task.price_type <= 0) {
            rootView.showSnackErrorMessage(application.getString(R.string.task_set_service_price))
            return false
        }
        // Only price_type 1 demands a positive price; any other positive type passes with price 0.
        if (task.price_type == 1 && task.price <= 0) {
            rootView.showSnackErrorMessage(application.getString(R.string.task_pricing_edit_hint))
            return false
        }
        if (task.name.isEmpty()) {
            rootView.showSnackErrorMessage(application.getString(R.string.task_edit_contact_name_hint))
            return false
        }
        if (task.phone.isEmpty()) {
            rootView.showSnackErrorMessage(application.getString(R.string.task_edit_contact_phone_hint))
            return false
        }
        // Requires exactly 11 digits: a three-digit prefix from the listed groups, then eight
        // digits. Spaces, dashes or a country code make it fail.
        if (!RegexUtils.isMatch("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0-9])|(18[0-9])|(19[0-9])|(147))\\d{8}$", task.phone)) {
            rootView.showSnackErrorMessage(application.getString(R.string.phone_number_toast_hint))
            return false
        }
        if (task.s_time.isEmpty()) {
            rootView.showSnackErrorMessage(application.getString(R.string.task_select_start_time))
            return false
        }
        // Both location and address must be set; either one missing gives the same message.
        if (task.location.isEmpty() || task.address.isEmpty()) {
            rootView.showSnackErrorMessage(application.getString(R.string.choose_snack_msg, application.getString(R.string.task_address)))
            return false
        }
        return true
    }

    override fun publishTask(publishTaskRequestBean: PublishTaskRequestBean) {
        if (!validateRequest(publishTaskRequestBean)) {
            return
        }
        // Built only after validation passes, from the user id followed by the current
        // milliseconds, e.g. user 42 at 1700000000000 gives "421700000000000".
        publishTaskRequestBean.task_mark = "${AppApplication.getMyUserId()}${System.currentTimeMillis()}"
        rootView.showCenterLoading(application.getString(R.string.publishing))
        rootView.updateState(true, false)
        val publishOb =
            if (publishTaskRequestBean.localCover.isNullOrEmpty()) {
                taskRepository.publishTask(publishTaskRequestBean)
            } else {
                mUpLoadRepository.doUpLoadImageTaskWithCompress(application, publishTaskRequestBean.localCover, "public", false, null)
                    .flatMap { result ->
                        publishTaskRequestBean.localCover = null
                        publishTaskRequestBean.cover = result.node
                        taskRepository.publishTask(publishTaskRequestBean)
                    }
            }

        // Each exit path resets the sending state and hides the loading dialog so the publish
        // button does not stay blocked.
        addSubscrebe(publishOb.subscribe(object : BaseSubscribeForV2<BaseJson<Any>>() {
            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                rootView.updateState(false, false)
                rootView.hideCenterLoading()
                // handleError deals with the throwable here; onFailure instead shows the server
                // message directly.
                handleError(throwable)
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                rootView.updateState(false, false)
                rootView.hideCenterLoading()

                rootView.showSnackErrorMessage(message)
            }

            override fun onSuccess(data: BaseJson<Any>) {
                // isSuccess true tells the view the task was saved.
                rootView.updateState(false, true)

                rootView.showSnackSuccessMessage(application.getString(R.string.publish_success))
                rootView.hideCenterLoading()
            }
        }))
    }

    // Same flow as publishTask, but no task_mark is generated and the bean is logged before
    // validation.
    override fun editTask(id: Long, publishTaskRequestBean: PublishTaskRequestBean) {
        LogUtils.d("edit task request $publishTaskRequestBean")
        if (!validateRequest(publishTaskRequestBean)) {
            return
        }
        rootView.showCenterLoading(application.getString(R.string.updating))
        rootView.updateState(true, false)
        val publishOb =
            if (publishTaskRequestBean.localCover.isNullOrEmpty()) {
                taskRepository.editTask(id, publishTaskRequestBean)
            } else {
                mUpLoadRepository.doUpLoadImageTaskWithCompress(application, publishTaskRequestBean.localCover, "public", false, null)
                    .flatMap { result ->
                        publishTaskRequestBean.localCover = null
                        publishTaskRequestBean.cover = result.node
                        taskRepository.editTask(id, publishTaskRequestBean)
                    }
            }

        // The edit result is typed Any, unlike the BaseJson<Any> used for publishing.
        addSubscrebe(publishOb.subscribe(object : BaseSubscribeForV2<Any>() {
            override fun onException(throwable: Throwable?) {
                super.onException(throwable)
                rootView.updateState(false, false)
                handleError(throwable)
                rootView.hideCenterLoading()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                rootView.updateState(false, false)
                rootView.showSnackErrorMessage(message)
                rootView.hideCenterLoading()
            }

            override fun onSuccess(data: Any) {
                rootView.hideCenterLoading()
                rootView.updateState(false, true)
                rootView.showSnackSuccessMessage(application.getString(R.string.edit_success))
            }
        }))
    }

    // Shows no loading dialog and does not touch updateState; errors only produce a snack, with
    // the exception's message on exceptions.
    override fun getTaskCategories() {
        addSubscrebe(
            taskRepository.getTaskCategories()
                .subscribe(object : BaseSubscribeForV2<List<TaskCategoryBean>>() {
                    override fun onException(throwable: Throwable) {
                        super.onException(throwable)
                        rootView.showSnackErrorMessage(throwable.message)
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        rootView.showSnackErrorMessage(message)
                    }

                    override fun onSuccess(data: List<TaskCategoryBean>) {
                        rootView.updateCategory(data)
                    }
                })
        )
    }



}
