/*
 * Screen for creating a new task or editing an existing one. It gathers title, contact, start
 * time, address, price mode, category, cover image and rich-text description into one
 * PublishTaskRequestBean that the presenter sends. The screen is in edit mode exactly when a
 * TaskBean came in the arguments; bindTaskData then copies that bean into both the views and the
 * request. Pickers, the address chooser, the photo selector and the rich editor write into the
 * same request through callbacks and onActivityResult. Title, contact and price are read from
 * their inputs only when publish is clicked, and a success snackbar's message text is what
 * finishes the activity.
 */
package com.evratix.thinksnsplus.modules.task

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.pickerview.TimePickerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.tencent.smtt.sdk.WebView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.task.PublishTaskRequestBean
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.modules.activities.create.address.ChooseActivitiesAddressActivity
import com.evratix.thinksnsplus.modules.editor.TSEditorActivity
import com.evratix.thinksnsplus.modules.editor.TSRichTextEditor
import com.evratix.thinksnsplus.utils.TaskUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.fragment_publish_task.*

import org.simple.eventbus.Subscriber

/**
 * Acts as presenter view, time-picker listener and photo-selector callback, so all three kinds of
 * result land in this class.
 */
class PublishTaskFragment : TSFragment<PublishTaskContract.Presenter>(), PublishTaskContract.View, TimePickerView.OnTimeSelectListener, PhotoSelectorImpl.IPhotoBackListener {

    private var timePickerView: TimePickerView? = null
    private var photoSelector: PhotoSelectorImpl? = null
    private var photoPopupWindow: ActionPopupWindow? = null
    private var cancelPopupWindow: ActionPopupWindow? = null
    private var taskBean: TaskBean? = null
    private var categoryAdapter: CommonAdapter<TaskCategoryBean>? = null
    private var goodsAddress: GoodsAddressBean? = null
    /**
     * -1 means no preselected category; updateCategory preselects only when this is above zero or
     * in edit mode.
     */
    private var categoryId: Long = -1
    /**
     * Label for a synthetic category entry, used when the preselected id is missing from the
     * server list.
     */
    private var categoryName: String = ""

    private val categories = ArrayList<TaskCategoryBean>()

    /**
     * Shared accumulator for every field that publish or edit sends; each picker and result
     * handler writes into it directly.
     */
    private var publishRequest = PublishTaskRequestBean()

    override fun getBodyLayoutId(): Int = R.layout.fragment_publish_task

    /**
     * Depends on taskBean, so it is only correct after onCreate has read the arguments.
     */
    override fun setCenterTitle(): String = getString(if (isEdit) R.string.edit_task_title else R.string.publish_task_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing category id falls back to -1. A missing or null name falls back to the default
        // delivery category label.
        arguments?.let {
            taskBean = it.getParcelable(BUNDLE_TASK_DATA)
            categoryId = it.getLong(BUNDLE_TASK_CATEGORY_ID, -1)
            categoryName = it.getString(BUNDLE_TASK_CATEGORY_NAME, getString(R.string.default_task_category_delivery))
        }
        taskBean?.let { LogUtils.d("task bean: " + it) }
    }

    override fun initData() {
        super.initData()
        mSystemConfigBean = mPresenter.systemConfigBean
        // The answer comes back asynchronously through updateCategory, which fills the grid and
        // marks any preselected entry.
        mPresenter.getTaskCategories()
        bindTaskData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // The cover keeps a fixed ratio to screen width, e.g. 1080 px wide gives 1080 × 0.56 =
        // 604.8, rounded to 605 px tall.
        iv_task_cover.layoutParams.height = DeviceUtils.getScreenWidth(mActivity).times(0.56f).roundToInt()
        bindViewEvents()
        initCategoryList()
    }

    override fun setLeftClick() {
        onBackPressed()
    }

    override fun needCenterLoadingDialog(): Boolean = true

    override fun usePermisson(): Boolean = true

    /**
     * Edit mode closes at once without asking. Create mode asks before discarding input. Returning
     * true always consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        if (isEdit) {
            mActivity.finish()
        } else {
            showCancelDialog()
        }
        return true
    }

    override fun setUseSatusbar(): Boolean = false

    override fun showToolbar(): Boolean = true

    override fun useEventBus(): Boolean = true

    private fun showCancelDialog() {
        DeviceUtils.hideSoftKeyboard(mActivity, mRootView.findFocus())
        // The popup is built on first use and then reused, so its texts are fixed at that first
        // build.
        cancelPopupWindow?.also { it.show() } ?: run {
            cancelPopupWindow = ActionPopupWindow.builder()
                    .desStr(getString(if (isEdit) R.string.edit_task_cancle_tip else R.string.create_task_cancle_tip))
                    .item2Str(getString(if (isEdit) R.string.edit_kownledge_cancle else R.string.create_kownledge_cancle))
                    .item3Str(getString(R.string.create_circle_go_on))
                    .item2ClickListener {
                        // Leaves the screen and drops everything entered; the third item only
                        // closes the popup so editing can continue.
                        mActivity.finish()
                        cancelPopupWindow?.dismiss()
                    }
                    .item3ClickListener { cancelPopupWindow?.dismiss() }
                    .bottomClickListener { cancelPopupWindow?.hide() }
                    .isOutsideTouch(true)
                    .isFocus(true).backgroundAlpha(0.8f).with(activity).build().also {
                        it.show()
                    }
        }
    }

    private fun bindTaskData() {
        taskBean?.also {
            ed_task_title.setText(it.title)

            edit_contact_name.setText(it.name)
            edit_contact_phone.setText(it.phone)
            select_task_start_time.setText(it.startTime)
            // Location and address are joined with no separator, and a null or empty part becomes
            // "", e.g. location "X" and null address show "X".
            select_task_address.setText(((if (it.location.isNullOrEmpty()) null else it.location) ?: "")
                    + ((if (it.address.isNullOrEmpty()) null else it.address) ?: ""))
            // priceType 1 selects the pricing option and shows its input with the stored fen value
            // converted to yuan. 2 selects bargaining and clears the price. Any other value leaves
            // the default selection as it is.
            if (it.priceType == 1) {
                tv_check_pricing.isSelected = true
                tv_check_bargaining.isSelected = false
                group_pricing.visibility = View.VISIBLE
                et_service_price.setPrice(ConvertUtils.fen2yuan(it.price).toDouble())
                tv_pricing_result.text = getString(R.string.publish_task_price_result, TaskUtils.convertPriceDisplay(mActivity, it.price, mPresenter.goldName))
            } else if (it.priceType == 2) {
                tv_check_pricing.isSelected = false
                tv_check_bargaining.isSelected = true
                group_pricing.visibility = View.GONE
                et_service_price.setText("")
                tv_pricing_result.text = ""
            }

            it.cover?.also { getImg -> loadCover(getImg.url) }

            // Existing HTML is rendered in the web view. Once it has loaded, a snapshot of its top
            // becomes the description preview image.
            wv_task_content.visibility = View.VISIBLE
            TSRichTextEditor.loadContent(wv_task_content, it.content)

            wv_task_content.setAfterInitialLoadListener(object : TSRichTextEditor.AfterInitialLoadListener {
                override fun onAfterInitialLoad(isReady: Boolean) {
                    if (isReady) {
                        captureWebViewBytes(wv_task_content)?.also {
                            iv_task_desc.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size))
                        }
                    }
                }
            })

            // Only runs when the extended web view core is present; it passes a flag that turns
            // off the small-window video mode.
            if (wv_task_content?.x5WebViewExtension != null) {
                val data = Bundle()
                data.putBoolean("supportLiteWnd", false)
                wv_task_content?.x5WebViewExtension?.invokeMiscMethod("setVideoParams", data)
            }
            // Seeds the request with the stored values so an untouched field is sent back
            // unchanged. category_id prefers the nested category's id, then categoryId, then 0.
            publishRequest.apply {
                cover = it.cover?.node
                task_title = it.title
                task_content = it.content
                category_id = it.category?.id ?: it.categoryId ?: 0L
                price_type = it.priceType
                price = it.price
                name = it.name
                phone = it.phone ?: ""
                s_time = it.startTime
                location = it.location
                address = it.address
                task_longtitude = it.longitude ?: ""
                task_latitude = it.latitude ?: ""
            }

        } ?: run {
            // In create mode the description preview comes only from the editor result handled in
            // onActivityResult.
            wv_task_content.visibility = View.GONE
        }
    }

    private fun loadCover(url: String?) {
        // Hides the upload hint so it does not overlap the loaded image.
        tv_upload_task_cover.visibility = View.GONE
        Glide.with(mActivity).load(url).into(iv_task_cover)
    }

    private fun bindViewEvents() {
        // throttleFirst drops repeat taps within one second, which keeps popups and activities
        // from opening twice.
        RxView.clicks(iv_task_cover).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            DeviceUtils.hideSoftKeyboard(context, ed_task_title)
            initPhotoPopups()
            photoPopupWindow?.show()
        }

        RxView.clicks(tv_check_pricing).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            tv_check_pricing.isSelected = true
            tv_check_bargaining.isSelected = false
            group_pricing.visibility = View.VISIBLE
            // Stored at once so the chosen mode survives even if the price input never changes.
            publishRequest.price_type = 1
        }
        RxView.clicks(tv_check_bargaining).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            tv_check_pricing.isSelected = false
            tv_check_bargaining.isSelected = true
            group_pricing.visibility = View.GONE
            // Clearing the input means publish later computes the price from an empty field in
            // bargaining mode.
            et_service_price.setText("")
            tv_pricing_result.text = ""
            DeviceUtils.hideSoftKeyboard(context, et_service_price)
            publishRequest.price_type = 2
        }
        RxView.clicks(select_task_start_time).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            DeviceUtils.hideSoftKeyboard(context, ed_task_title)
            // Built lazily on first tap and reused afterwards, which keeps the last chosen date on
            // screen.
            if (null == timePickerView) {
                initTimePicker()
            }
            timePickerView?.show()
        }
        RxView.clicks(select_task_address).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            DeviceUtils.hideSoftKeyboard(context, ed_task_title)
            // 1058 is the request code that onActivityResult matches. The current location,
            // address and last chosen address object are passed so the chooser can prefill.
            ChooseActivitiesAddressActivity.startForResult(mActivity, publishRequest.location, publishRequest.address, 1058, false, goodsAddress)
        }
        // Live preview: yuan input is converted to fen, then formatted with the presenter's
        // currency name; an empty input clears the preview.
        RxTextView.textChanges(et_service_price).compose(this.bindToLifecycle()).subscribe {
            if (it.isNullOrEmpty()) {
                tv_pricing_result.text = ""
            } else {
                tv_pricing_result.text = getString(R.string.publish_task_price_result, TaskUtils.convertPriceDisplay(mActivity, ConvertUtils.yuan2fenLong(et_service_price.doublePrice), mPresenter.goldName))
            }
        }

        RxView.clicks(iv_task_desc).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            DeviceUtils.hideSoftKeyboard(context, ed_task_title)
            // Each mode has its own request code, but onActivityResult treats both the same way.
            // The current content is passed so editing continues from it.
            TSEditorActivity.startForResult(mActivity, if (isEdit) EDIT_CONTENT_REQUEST_CODE else CREATE_CONTENT_REQUEST_CODE, publishRequest.task_content, getString(R.string.task_des))
        }

        RxView.clicks(btn_publish_task).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            DeviceUtils.hideSoftKeyboard(context, ed_task_title)
            // Only these inputs are read at click time; every other field is already in
            // publishRequest from earlier callbacks.
            publishRequest.task_title = ed_task_title.text.toString().trim()
            publishRequest.name = edit_contact_name.text.toString().trim()
            publishRequest.phone = edit_contact_phone.text.toString().trim()
            publishRequest.price = ConvertUtils.yuan2fenLong(et_service_price.doublePrice)
            // isEdit is true only when taskBean is non-null, so the !! holds on this branch. The
            // button state is then driven by updateState.
            if (isEdit) mPresenter.editTask(taskBean!!.id, publishRequest) else mPresenter.publishTask(publishRequest)
        }
    }

    private fun initPhotoPopups() {
        // Selector and popup are each created once and reused on later cover taps.
        if (photoSelector == null) {
            photoSelector = DaggerPhotoSelectorImplComponent
                    .builder()
                    .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 5))
                    .build()
                    .photoSelectorImpl()
        }
        if (photoPopupWindow == null) {
            photoPopupWindow = ActionPopupWindow.builder()
                    .item1Str(mActivity.getString(R.string.choose_from_photo))
                    .item2Str(mActivity.getString(R.string.choose_from_camera))
                    .bottomStr(mActivity.getString(R.string.cancel))
                    .isOutsideTouch(true)
                    .isFocus(true)
                    .backgroundAlpha(0.8f)
                    .with(mActivity)
                    .item1ClickListener {
                        // 相册
                        PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = javaClass.simpleName
                        photoSelector?.getPhotoListFromSelector(1, null)
                        photoPopupWindow?.hide()
                    }
                    .item2ClickListener {
                        // 拍照
                        photoSelector?.getPhotoFromCamera(null)
                        photoPopupWindow?.hide()
                    }
                    .bottomClickListener { photoPopupWindow?.hide() }
                    .build()
        }
    }

    private fun initCategoryList() {
        // Three-column category grid with equal horizontal and vertical spacing.
        recycler_task_type.layoutManager = GridLayoutManager(mActivity, 3)
        recycler_task_type.addItemDecoration(EquidistantGridDecoration(
                resources.getDimensionPixelOffset(R.dimen.spacing_mid_offset_12),
                resources.getDimensionPixelOffset(R.dimen.spacing_mid_offset_12),
                false
        ))

        // The adapter holds the same categories list that updateCategory changes in place, so
        // notifyDataSetChanged is enough to refresh it.
        categoryAdapter = object : CommonAdapter<TaskCategoryBean>(mActivity, R.layout.item_publish_task_type, categories) {
            override fun convert(holder: ViewHolder, data: TaskCategoryBean, position: Int) {
                holder.getTextView(com.youth.banner.R.id.tv_name).also {
                    it.text = data.name
                    it.isSelected = data.isChoosed
                    RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe({
                        // Tapping the chosen row does nothing. Otherwise every flag is cleared
                        // first so that only one category is ever chosen.
                        if (!data.isChoosed) {
                            (0..categories.size - 1).forEach {
                                categories[it].isChoosed = false
                            }
                            // data is known to be unchosen here, so this always sets the flag to
                            // true.
                            categories[position].isChoosed = !data.isChoosed
                            // category_id follows the tapped row at once, replacing any value set
                            // by updateCategory.
                            publishRequest.category_id = data.id
                            notifyDataSetChanged()
                        }
                    }, {
                        it.printStackTrace()
                    })
                }
            }
        }
        recycler_task_type.adapter = categoryAdapter
    }

    private fun initTimePicker() {
        val startDate = Calendar.getInstance()
        // Calendar months start at zero, so 11 is December. Valid range runs from now to the last
        // day of 2040, and the initial selection is now.
        val endDate = Calendar.getInstance().apply { set(2040, 11, 31) }
        val selectedDate = Calendar.getInstance()
        timePickerView = TimePickerView.Builder(mActivity, this)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time) {
                    val tvSubmit = it.findViewById<TextView>(R.id.btnSubmit)
                    val tvCancel = it.findViewById<TextView>(R.id.btnCancel)
                    tvSubmit.setOnClickListener {
                        // returnData hands the picked date to onTimeSelect before the picker
                        // closes.
                        timePickerView?.returnData()
                        timePickerView?.dismiss()
                    }
                    tvCancel.setOnClickListener { timePickerView?.dismiss() }
                }
                .setContentSize(16)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.5f)
                .isCenterLabel(false)
                .build()
    }

    override fun getPhotoSuccess(photoList: MutableList<ImageBean>?) {
        // A null or empty list changes nothing; only the first image is used as the cover.
        val photos = if (photoList != null && photoList.isNotEmpty()) photoList else null
        if (photos != null) {
            // The local path is kept in the request next to any cover node already seeded in edit
            // mode.
            publishRequest.localCover = photos[0].imgUrl
            loadCover(photos[0].imgUrl)
        }
    }

    override fun getPhotoFailure(errorMsg: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the null check so the selector still gets camera or album results that
        // carry no data intent.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        when (requestCode) {
            1058 -> {
                // Address example: province P, city C, county D gives "P C D", and a detail T
                // makes the display "P C D T". Empty parts are skipped, and request fields are
                // overwritten only by non-empty values, so earlier ones are kept.
                goodsAddress = data.getParcelableExtra<GoodsAddressBean>("bundle_goods_address")
                goodsAddress?.also { address ->
                    var addressStr = ""
                    if (!address.province.isNullOrEmpty()) addressStr += address.province + " "
                    if (!address.city.isNullOrEmpty()) addressStr += address.city + " "
                    if (!address.county.isNullOrEmpty()) addressStr += address.county
                    if (addressStr.isNotEmpty()) publishRequest.location = addressStr
                    if (!address.detail.isNullOrEmpty()) publishRequest.address = address.detail
                    // Coordinates are stored as strings and only when the chooser returned a
                    // point.
                    if (address.latLonPoint != null) {
                        publishRequest.task_latitude = address.latLonPoint.latitude.toString()
                        publishRequest.task_longtitude = address.latLonPoint.longitude.toString()
                    }
                    var showAddress = ""
                    if (addressStr.isNotEmpty()) showAddress += addressStr
                    if (!address.detail.isNullOrEmpty()) showAddress += " " + address.detail
                    if (showAddress.isNotEmpty()) select_task_address.text = showAddress
                }
            }
            // Both editor codes read the cached HTML. Empty content clears the preview and sets
            // task_content to "", and otherwise the cached image bytes become the preview.
            EDIT_CONTENT_REQUEST_CODE -> {
                val content = TSRichTextEditor.getCachedContent(mActivity) ?: ""
                val bitmap = if (content.isNotEmpty()) {
                    val bytes = TSRichTextEditor.getCachedImage(mActivity)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else null
                iv_task_desc.setImageBitmap(bitmap)
                publishRequest.task_content = content
            }
            CREATE_CONTENT_REQUEST_CODE -> {
                val content = TSRichTextEditor.getCachedContent(mActivity) ?: ""
                val bitmap = if (content.isNotEmpty()) {
                    val bytes = TSRichTextEditor.getCachedImage(mActivity)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                } else null
                iv_task_desc.setImageBitmap(bitmap)
                publishRequest.task_content = content
            }
        }
    }

    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun onPhotoChooseCallback(data: Intent) {
        // Event-bus photo results are passed to the selector as a successful result only when this
        // page asked for the photo.
        if (PublishTaskFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
            photoSelector?.onActivityResult(1000, Activity.RESULT_OK, data)
        }
    }

    override fun onTimeSelect(date: Date?, v: View?) {
        // The same formatted text is shown and sent as s_time, so what the user sees is exactly
        // what is submitted.
        val showDate = SimpleDateFormat("yyyy.MM.dd HH:mm").format(date)
        select_task_start_time.text = showDate
        publishRequest.s_time = showDate
    }

    /**
     * Closes popups and picker and clears the editor cache so a later editor session starts empty,
     * then destroys the web view before the base teardown.
     */
    override fun onDestroyView() {
        dismissPop(cancelPopupWindow)
        dismissPop(photoPopupWindow)
        timePickerView?.dismiss()
        TSRichTextEditor.clearCache(mActivity)
        wv_task_content?.destryWeb()
        super.onDestroyView()
    }

    override fun snackViewDismissWhenTimeOut(prompt: Prompt?, message: String?) {
        super.snackViewDismissWhenTimeOut(prompt, message)
        // Success is detected by comparing the message text with the publish and edit success
        // strings. Edit success also sets RESULT_OK so a caller of launchEditForResult can
        // refresh.
        if (Prompt.SUCCESS == prompt && getString(R.string.publish_success) == message) {
            btn_publish_task.isEnabled = true
            mActivity.finish()
        } else if (Prompt.SUCCESS == prompt && getString(R.string.edit_success) == message) {
            btn_publish_task.isEnabled = true
            mActivity.setResult(Activity.RESULT_OK, mActivity.intent)
            mActivity.finish()
        }
    }

    override fun updateState(isSending: Boolean, isSuccess: Boolean) {
        // Disabled while sending and after success to block double submission; only a finished,
        // failed send enables it again.
        btn_publish_task.isEnabled = !isSending && !isSuccess
    }

    override val isEdit: Boolean get() = taskBean != null

    /**
     * Replaces the list in place, with null treated as empty, then marks a preselected category.
     * Example in create mode: categoryId 3 with server ids 1 and 2 gives index -1, so entry 3 is
     * inserted first, marked chosen, and category_id becomes 3.
     */
    override fun updateCategory(categories: List<TaskCategoryBean>?) {
        this.categories.apply {
            clear()
            addAll(categories ?: ArrayList<TaskCategoryBean>())
            if (isEdit || categoryId > 0) {
                // Edit mode looks up the task's category id, nested first and then flat; create
                // mode looks up categoryId.
                val isContainValue = taskBean?.let { indexOfFirst { it.id == taskBean!!.category?.id ?: taskBean!!.categoryId } } ?: indexOfFirst { it.id == categoryId }
                if (isContainValue == -1) {
                    // In edit mode with no nested category object, nothing is inserted and the run
                    // branch is skipped, because apply returns the non-null task.
                    taskBean?.apply { category?.also { category -> category.isChoosed = true; add(0, category) } }
                            ?: run {
                                add(0, TaskCategoryBean(categoryId, categoryName, isChoosed = true))
                                publishRequest.category_id = categoryId
                            }
                } else {
                    get(isContainValue).isChoosed = true
                    // In edit mode category_id was already seeded by bindTaskData, so it is set
                    // here only when creating.
                    if (!isEdit) publishRequest.category_id = categoryId
                }
            }
        }
        categoryAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        // Web view timers pause and resume with the fragment so rendered content does not keep
        // running in the background.
        wv_task_content?.onPause()
        wv_task_content?.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        wv_task_content?.onResume()
        wv_task_content?.resumeTimers()
        super.onResume()
    }

    private fun captureWebViewBytes(webView: WebView): ByteArray {
        // Captures the top part of the web view and encodes it as PNG bytes, which bindTaskData
        // decodes into the preview.
        val bitmap = DeviceUtils.captureWebViewTop(context, webView)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    companion object {
        /**
         * Editor request codes, kept apart from the 1058 address code so onActivityResult can tell
         * results apart.
         */
        const val EDIT_CONTENT_REQUEST_CODE = 1070
        const val CREATE_CONTENT_REQUEST_CODE = 1071
        const val BUNDLE_TASK_DATA = "bundle_task_data"
        const val BUNDLE_TASK_CATEGORY_ID = "bundle_task_category_id"
        const val BUNDLE_TASK_CATEGORY_NAME = "bundle_task_category_name"
        /**
         * Default category for startWithCategoryName when the caller gives none.
         */
        const val DEFAULT_CATEGORY_ID = 1L

        @JvmStatic
        fun newInstance(bundle: Bundle?) = PublishTaskFragment().apply {
            // Always sets a bundle, so a null argument still produces a fragment in create mode.
            arguments = bundle ?: Bundle()
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, taskBean: TaskBean? = null) {
            PublishTaskActivity::class.java.also {
                context.startActivity(Intent(context, it).apply {
                    // A null taskBean leads to create mode. The cast selects the Parcelable
                    // overload of putExtra.
                    putExtra(BUNDLE_TASK_DATA, taskBean as Parcelable?)
                })
            }
        }

        @JvmStatic
        @JvmOverloads
        fun startWithCategoryName(context: Context, categoryId: Long = DEFAULT_CATEGORY_ID, categoryName: String? = null) {
            PublishTaskActivity::class.java.also {
                context.startActivity(Intent(context, it).apply {
                    putExtra(BUNDLE_TASK_CATEGORY_ID, categoryId)
                    // A null name is stored as null. In onCreate, Bundle.getString with a default
                    // returns that default for a null value.
                    putExtra(BUNDLE_TASK_CATEGORY_NAME, categoryName)
                })
            }
        }

        @JvmStatic
        fun launchEditForResult(activity: Activity, taskBean: TaskBean, requestCode: Int) {
            PublishTaskActivity::class.java
                    .run { Intent(activity, this) }
                    .also {
                        it.putExtra(BUNDLE_TASK_DATA, taskBean as Parcelable)
                        // The caller chooses the request code and gets RESULT_OK back when the
                        // edit succeeds.
                        activity.startActivityForResult(it, requestCode)
                    }
        }

    }
}
