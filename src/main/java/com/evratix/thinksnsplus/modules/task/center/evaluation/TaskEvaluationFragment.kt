/*
 * Runs a form that either evaluates a served task order, when a server user was passed in, or
 * files a reconsideration on a comment. The form takes text, a score and up to nine photos. The
 * arguments read in onCreate set serverUser, and isEvaluation uses it to pick labels, visibility,
 * validation and the event posted on finish. Photos live in the images list behind a horizontal
 * recycler, where an empty ImageBean at the end is the add-photo slot. Photo selector results
 * replace that list only when isImageListChanged reports a difference, and submission goes to the
 * presenter's evaluation call.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.AnimationRectBean
import com.evratix.thinksnsplus.data.beans.task.TaskServerBean
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.photopicker.PhotoViewActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.widget.CameraSquareBorder
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.fragment_task_evaluation.*
import me.iwf.photopicker.entity.Photo
import org.simple.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TaskEvaluationFragment : TSFragment<TaskEvaluationContract.Presenter>(), TaskEvaluationContract.View, PhotoSelectorImpl.IPhotoBackListener {

    /**
     * 任务订单ID
     */
    var orderId: Long? = null

    /**
     * 任务评论ID
     */
    var commentId: Long? = null

    /**
     * 服务用户，如果存在则表示是评价，否则是复议
     */
    var serverUser: TaskServerBean? = null

    /**
     * Backs the adapter directly, so any change must be followed by a notify call, and it may end
     * with one empty ImageBean acting as the add slot.
     */
    val images = arrayListOf<ImageBean>()

    /**
     * Copy of images, slot included, taken only when the large-image viewer opens; getPhotoSuccess
     * compares incoming results against it.
     */
    private var previousImages = arrayListOf<ImageBean>()

    var adapter: CommonAdapter<ImageBean>? = null

    private var photoSelector: PhotoSelectorImpl? = null

    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_SERVER_USER = "server_user"
        const val ARG_COMMENT_ID = "commentId"

        fun newInstance(bundle: Bundle?) = TaskEvaluationFragment().apply {
            arguments = bundle
        }

        /**
         * Puts no server user extra, which is the case isEvaluation reads as reconsideration.
         */
        @JvmStatic
        fun start(context: Context, orderId: Long, commentId: Long) {
            context.startActivity(Intent(context, TaskEvaluationActivity::class.java).apply {
                putExtra(ARG_ORDER_ID, orderId)
                putExtra(ARG_COMMENT_ID, commentId)
            })
        }

        @JvmStatic
        fun startWithServerUser(context: Context, orderId: Long, serverUserInfo: TaskServerBean) {
            context.startActivity(Intent(context, TaskEvaluationActivity::class.java).apply {
                putExtra(ARG_ORDER_ID, orderId)
                // The cast selects the Parcelable overload of putExtra, matching the getParcelable
                // read in onCreate.
                putExtra(ARG_SERVER_USER, serverUserInfo as Parcelable)
            })
        }
    }

    // 是否需要增加占位item
    private fun addPlaceHolder() {
        // Keeps the list at nine entries at most: eight photos plus the slot make nine, and nine
        // photos get no slot.
        if (images.size < 9) {
            images.add(ImageBean())
        }
    }

    private fun initImageRecycler() {
        val linearLayoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        recycler_images.layoutManager = linearLayoutManager
        recycler_images.addItemDecoration(TaskEvaluationItemDecoration(mActivity))
        // The adapter holds the images list itself, which is why later code mutates that list in
        // place instead of replacing it.
        adapter = object : CommonAdapter<ImageBean>(mActivity, R.layout.item_evaluation_image, images) {
            override fun convert(holder: ViewHolder?, bean: ImageBean?, position: Int) {
                holder ?: return
                bean ?: return
                val iv = holder.getView<CameraSquareBorder>(R.id.iv_image)
                // An empty URL marks the add slot, which is drawn as a grey box instead of being
                // loaded.
                if (TextUtils.isEmpty(bean.imgUrl)) {
                    iv.imageView.setImageResource(R.drawable.shape_bg_box_line_gray)
                } else {
                    Glide.with(mContext)
                            .load(bean.imgUrl)
                            .placeholder(R.drawable.shape_default_image)
                            .error(R.drawable.shape_default_error_image)
                            .into(iv.imageView)
                }
                // Clicks that come within one second of the last handled click are dropped.
                RxView.clicks(iv).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    DeviceUtils.hideSoftKeyboard(context, iv)
                    if (TextUtils.isEmpty(bean.imgUrl)) {
                        photoSelector?.run {
                            // Only real photos are passed, as the current selection, with a limit
                            // of nine, so the picker opens with what is already chosen.
                            getPhotoListFromSelector(9, images.filter { !it.imgUrl.isNullOrEmpty() }.map { ImageBean.imageBean2Photo(it) }.toTypedArray().toCollection(ArrayList()))
                        }
                    } else {
                        // 查看大图时只展示已选的图片，不含占位图
                        val large = images.filter { !it.imgUrl.isNullOrEmpty() }.map { ImageBean.imageBean2Photo(it) }.toTypedArray().toCollection(ArrayList())
                        val imagesInfoBean = large.toCollection(ArrayList())
                        // Only items on screen get a start rect from their view, and the rest get
                        // an empty AnimationRectBean. The child index is the item index minus the
                        // first visible position, so with first visible 2, item 3 reads child 1.
                        // The slot is always last, so these indices match adapter positions.
                        val imageViewInfoBeen = large.mapIndexed { index: Int, _: Photo ->
                            if (index < linearLayoutManager.findFirstVisibleItemPosition()) {
                                AnimationRectBean()
                            } else if (index > linearLayoutManager.findLastVisibleItemPosition()) {
                                AnimationRectBean()
                            } else {
                                AnimationRectBean.buildFromImageView(linearLayoutManager.getChildAt(index - linearLayoutManager.findFirstVisibleItemPosition())?.findViewById<CameraSquareBorder>(R.id.iv_image)?.imageView)
                            }
                        }.toTypedArray().toCollection(ArrayList())
                        previousImages.clear()
                        previousImages.addAll(images)
                        // The clicked adapter position doubles as the start index, which holds
                        // because the filtered list keeps the same order and drops only the
                        // trailing slot.
                        PhotoViewActivity.startToView(mActivity, imagesInfoBean, imagesInfoBean, imageViewInfoBeen, 9, position, true)
                    }

                }
            }
        }
        recycler_images.adapter = adapter
        addPlaceHolder()
    }

    private fun initPhotoSelector() {
        // This fragment is both the owner and the IPhotoBackListener that receives the results.
        photoSelector = DaggerPhotoSelectorImplComponent.builder().photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0)).build().photoSelectorImpl()
    }

    private fun showServiceUserInfo() {
        serverUser?.run {
            tv_service_user_name.text = name
            ImageUtils.loadUserHead(this, iv_service_user, false)
        }
    }

    /**
     * When the result differs, the list is replaced, the slot is re-added and the row scrolls to
     * its last item, which is the slot whenever fewer than nine photos are held.
     */
    override fun getPhotoSuccess(photoList: List<ImageBean>?) {
        if (isImageListChanged(previousImages, photoList)) {
            images.clear()
            images.addAll(photoList ?: emptyList())
            addPlaceHolder()
            adapter?.notifyDataSetChanged()
            recycler_images.smoothScrollToPosition(images.size - 1)
        }
    }

    override fun getPhotoFailure(errorMsg: String?) {
    }


    override fun getBodyLayoutId() = R.layout.fragment_task_evaluation

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // 评价时才显示服务用户信息
        ll_service_user_info.visibility = if (isEvaluation()) View.VISIBLE else View.GONE
        showServiceUserInfo()
        group_score.visibility = if (isEvaluation()) View.VISIBLE else View.GONE
        // The hint and button text follow the mode, which is already settled because onCreate has
        // read the arguments.
        input_evaluation.etContent.hint = (if (isEvaluation()) getString(R.string.task_evaluation_hint) else "请输入复议内容")
        btn_commit.text = (if (isEvaluation()) getString(R.string.commit_evaluation) else getString(R.string.commit_reconsider))
        // 初始化照片选择器
        initPhotoSelector()
        // 初始化图片选择器 recycler
        initImageRecycler()

        RxView.clicks(btn_commit).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            submitEvaluation()
        }
        RxView.clicks(iv_service_user).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            openServiceUserProfile()
        }
    }

    private fun submitEvaluation() {
        val input = input_evaluation.inputContent
        if (input.isNullOrEmpty()) {
            ToastUtils.showToast(mActivity, "输入${if (isEvaluation()) "评价" else "复议"}内容")
            return
        }
        // A progress of zero or less means no score was picked, and a score is required only when
        // evaluating.
        if (isEvaluation() && rating_bar.progress <= 0) {
            ToastUtils.showToast(mActivity, "选择评分")
            return
        }
        orderId?.let {
            // In evaluation mode the id sent is orderId; otherwise it is commentId, or -1 if that
            // is null. Only non-empty URLs are sent, so the slot never reaches the presenter.
            mPresenter.evaluation(if (isEvaluation()) it else commentId ?: -1, rating_bar.rating.toInt(), input, images.filter { !TextUtils.isEmpty(it.imgUrl) }.map { it -> it.imgUrl })
        }
    }

    /**
     * 查看服务人信息
     */
    private fun openServiceUserProfile() {
        serverUser?.let {
            PersonalCenterFragment.startToPersonalCenter(mActivity, it)
        }
    }

    override fun finish() {
        // Listeners on the "event_task_update" tag get taskId after an evaluation or taskOrderId
        // after a reconsideration, with -1 when the value is missing.
        EventBus.getDefault().post(Bundle().apply {
            putString("event_task_type", "event_task_evaluation_or_reconsider")
            if (isEvaluation()) {
                // The !! holds because this branch runs only when serverUser is non-null, though
                // task_order may still be null.
                putLong("taskId", serverUser!!.task_order?.task_id ?: -1)
            } else {
                putLong("taskOrderId", orderId ?: -1)
            }
        }, "event_task_update")
        mActivity.finish()
    }

    override fun setCenterTitle(): String = if (isEvaluation()) getString(R.string.evaluation) else getString(R.string.task_center_detail_reconsider)

    override fun needCenterLoadingDialog() = true

    /**
     * The only mode switch: a non-null serverUser means evaluation, and null means
     * reconsideration.
     */
    override fun isEvaluation(): Boolean = serverUser != null

    override fun showToolbar() = true


    /**
     * 判断图片列表是否有更新
     */
    private fun isImageListChanged(oldList: List<ImageBean>, newList: List<ImageBean>?): Boolean {
        // 一个都没选，之前有选过才算改变了
        if (newList.isNullOrEmpty()) return oldList.size > 1
        // 之前一个都没选，先算改变
        if (oldList.isEmpty()) return true
        // 最后一个是占位图时不计入数量
        val oldSize = if (TextUtils.isEmpty(oldList[oldList.size - 1].imgUrl)) oldList.size - 1 else oldList.size
        // 数量相同时逐个比较
        if (oldSize == newList.size) {
            // Elements are compared with ImageBean equality, position by position.
            for (i in 0..newList.size - 1) {
                // 如果元素位置存在不同就算改变了
                if (oldList[i] != newList[i]) {
                    return true
                }
            }
        } else {
            // 数量不相等 肯定存在改变了
            return true
        }
        // For example, old [a, b, slot] with new [a, b] gives oldSize 2, and both pairs match, so
        // false is returned and the shown list is kept.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results to the selector, which was built with this fragment as its
        // listener.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing ARG_SERVER_USER leaves serverUser null and selects reconsideration mode.
            // getLong yields 0 for an absent key, so once arguments exist orderId and commentId
            // are never null.
            serverUser = getParcelable(ARG_SERVER_USER)
            orderId = getLong(ARG_ORDER_ID)
            commentId = getLong(ARG_COMMENT_ID)
        }
    }

}
