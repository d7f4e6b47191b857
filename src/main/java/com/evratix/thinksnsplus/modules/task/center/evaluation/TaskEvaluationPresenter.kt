/*
 * Submits either a rating or a dispute for a task order. It builds a request from the score and
 * text and, when images are given, first uploads each one and puts the returned nodes on the
 * request. The view's isEvaluation flag picks the rating or dispute call. A loading indicator is
 * shown when the request starts and hidden on success, failure or error; on success the screen
 * closes.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation

import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.UploadTaskResult
import com.evratix.thinksnsplus.data.beans.task.TaskEvaluationRequestBean
import com.evratix.thinksnsplus.data.source.repository.TaskRepository
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository
import javax.inject.Inject
import rx.Observable

class TaskEvaluationPresenter @Inject constructor(rootView: TaskEvaluationContract.View) : AppBasePresenter<TaskEvaluationContract.View>(rootView), TaskEvaluationContract.Presenter {

    @Inject
    lateinit var taskRepository: TaskRepository
    
    @Inject
    lateinit var mUpLoadRepository: UpLoadRepository

    override fun evaluation(id: Long, score: Int, content: String, images: List<String>) {
        val body = TaskEvaluationRequestBean(score, content)

        // If any single upload fails, zip ends with an error and nothing is submitted.
        val observable = if (images.isNotEmpty()) {
            // Upload all images first, then submit with the uploaded image nodes
            Observable.zip(images.map {
                mUpLoadRepository.doUpLoadImageTaskWithCompress(mContext, it, "public", false, null)
            }) {
                // zip hands the results over in the same order as the image list, as an untyped
                // array, hence the cast; two paths give two nodes in that order.
                body.images = it.map { result -> (result as UploadTaskResult).node }.toMutableList()
                body
            }.flatMap {
                // The flag is read only after all uploads finish, not when evaluation is called.
                if (rootView.isEvaluation()) {
                    taskRepository.evaluationTaskOrder(id, it)
                } else {
                    taskRepository.disputesEvaluation(id, it)
                }
            }
        } else {
            if (rootView.isEvaluation()) {
                taskRepository.evaluationTaskOrder(id, body)
            } else {
                taskRepository.disputesEvaluation(id, body)
            }
        }

        // doOnSubscribe shows the loading label before the uploads begin, so it covers the upload
        // time as well as the submission.
        addSubscrebe(observable.doOnSubscribe {
            rootView.showCenterLoading(if (rootView.isEvaluation()) "评论中..." else "复议中...")
        }.subscribe(object : BaseSubscribeForV2<Unit>() {
            override fun onSuccess(data: Unit?) {
                rootView.hideCenterLoading()
                rootView.finish()
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                rootView.showSnackErrorMessage(message)
                rootView.hideCenterLoading()
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                handleError(throwable)
                rootView.hideCenterLoading()
            }

        }))
    }
}
