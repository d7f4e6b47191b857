/*
 * Collects an application to become a service user: name, phone, area, detail address,
 * description, one task category, an 18-digit ID number and three photos. initData loads any
 * earlier service-user verification for the logged-in user, fills the form from it and asks the
 * presenter for categories; updateTaskCategories then marks the previously chosen category. Photo
 * taps go through a lazily built PhotoSelectorImpl, and currentPhotoRequest decides which slot of
 * cardImages receives the result. On submit the form is validated; an unchanged saved area and
 * address is submitted at once, anything else is geocoded first and onGeocodeSearched submits.
 * updateSendState and refreshEditState lock or unlock controls from the send state and the
 * verification status.
 */
package com.evratix.thinksnsplus.modules.task.service

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.SendCertificationBean
import com.evratix.thinksnsplus.data.beans.VerifiedBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity
import com.evratix.thinksnsplus.modules.task.EquidistantGridDecoration
import com.evratix.thinksnsplus.utils.LocationUtils
import com.evratix.thinksnsplus.widget.CameraSquareBorder
import com.evratix.thinksnsplus.widget.UserInfoInroduceInputView
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_apply_become_service_user.*

class ApplyBecomeServiceUserFragment : TSFragment<ApplyBecomeServiceUserContract.Presenter>(), ApplyBecomeServiceUserContract.View,
        PhotoSelectorImpl.IPhotoBackListener,
        GeocodeSearch.OnGeocodeSearchListener {
    companion object {

        /**
         * These codes are never handed to Android; they only tag which photo slot
         * currentPhotoRequest targets: front is cardImages[0], back is [1], work card is [2].
         */
        const val FRONT_CARD_REQUEST = 122
        const val BACK_CARD_REQUEST = 123
        const val WORK_CARD_REQUEST = 124
    }

    // Built on the first photo tap; until then the safe call in onActivityResult forwards nothing.
    private var photoSelector: PhotoSelectorImpl? = null

    private var taskCategoryAdapter: CommonAdapter<TaskCategoryBean>? = null

    // Each card click sets this before opening the selector, and getPhotoSuccess reads it to
    // choose the slot and the preview view.
    private var currentPhotoRequest: Int = FRONT_CARD_REQUEST

    /**
     * @return thumbnail icon size
     */
    val thumbnailSize: Int
        get() = ConvertUtils.dp2px(mActivity, 64f)

    /**
     * 地址结果
     */
    val goodsAddress = GoodsAddressBean()

    // Null means no earlier application and status 0 means refused; only these two cases allow
    // editing and submitting. It is reloaded from the login auth after a successful send.
    var verifiedInfo: VerifiedBean? = null


    /**
     * 用户申请信息
     */
    val certification = SendCertificationBean()

    // Backing list handed to the adapter itself, so it is cleared and refilled in place rather
    // than replaced.
    private val taskCategories = ArrayList<TaskCategoryBean>()
    // Three fixed slots; an ImageBean with an empty imgUrl means no new photo was picked, and
    // submitApplication then falls back to the node kept from the earlier application.
    val cardImages = arrayListOf(ImageBean(), ImageBean(), ImageBean())

    override fun setCenterTitle(): String {
        return getString(R.string.service_user_title)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_apply_become_service_user
    }


    override fun initData() {
        super.initData()
        // Must be set before populateVerifiedInfo and before the category list arrives, because
        // both read it.
        verifiedInfo = AppApplication.getCurrentLoginAuth().user.getServiceUserVerified()
        certification.type = "server"
        // The id_card object has to exist before populateVerifiedInfo writes the front and rear
        // nodes and before the apply click writes the ID number.
        certification.data.id_card = SendCertificationBean.CertifacationUserBean()
        mPresenter.getTaskCategories()
        populateVerifiedInfo()
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        initTaskCategoryList()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Every click here uses throttleFirst, so repeat taps within one second are dropped. The
        // picker gets the current goodsAddress; it is started with startActivity, so
        // onActivityResult below never sees its result, and applyAddressResult is the method that
        // takes the picked area.
        RxView.clicks(select_area).throttleFirst(1L, TimeUnit.SECONDS).compose(bindToLifecycle())
                ?.subscribe {
                    val intent = Intent(mActivity, AreaListActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("bundle_goods_address", goodsAddress)
                    bundle.putInt("bundle_current_level", 2)
                    bundle.putInt("bundle_need_result_CODE", 1053)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
        // Each card click makes sure the selector exists, records the target slot and asks for a
        // single photo.
        RxView.clicks(cl_front_id_card).throttleFirst(1L, TimeUnit.SECONDS).compose(bindToLifecycle())?.subscribe {
            if (photoSelector == null) {
                initPhotoSelector()
            }
            currentPhotoRequest = FRONT_CARD_REQUEST
            photoSelector?.getPhotoListFromSelector(1, ArrayList(), true, false)
        }
        RxView.clicks(cl_back_id_card).throttleFirst(1L, TimeUnit.SECONDS).compose(bindToLifecycle())?.subscribe {
            if (photoSelector == null) {
                initPhotoSelector()
            }
            currentPhotoRequest = BACK_CARD_REQUEST
            photoSelector?.getPhotoListFromSelector(1, ArrayList(), true, false)
        }
        RxView.clicks(cl_work_card).throttleFirst(1L, TimeUnit.SECONDS).compose(bindToLifecycle())?.subscribe {
            if (photoSelector == null) {
                initPhotoSelector()
            }
            currentPhotoRequest = WORK_CARD_REQUEST
            photoSelector?.getPhotoListFromSelector(1, ArrayList(), true, false)
        }
        RxView.clicks(btn_apply).throttleFirst(1L, TimeUnit.SECONDS).compose(bindToLifecycle())?.subscribe {
            // Only a first application or a refused one may submit; for pending or verified status
            // the tap does nothing.
            if (verifiedInfo == null || verifiedInfo?.status == 0) {
                // Typed fields are copied, trimmed, just before validation; location comes from
                // applyAddressResult or populateVerifiedInfo and server_type from a category tap
                // instead.
                certification.data.real_name = edit_service_user_real_name.text.toString().trim()
                certification.data.phone_number = edit_phone.text.toString().trim()
                certification.data.address = edit_address_detail.text.toString().trim()
                certification.data.desc = edit_input_description.getInputContent()
                certification.data.id_card.number = edit_id_card_num.text.toString().trim()
                submitApplication()
            }
        }

    }

    private fun initPhotoSelector() {
        // The fragment is passed as both host and listener, so results come back through
        // getPhotoSuccess and getPhotoFailure.
        photoSelector = DaggerPhotoSelectorImplComponent.builder()
                .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
                .build().photoSelectorImpl()
    }

    private fun initTaskCategoryList() {
        // Nested scrolling is off and items sit in a three-column grid with equal spacing on both
        // axes.
        recycler_task_type.isNestedScrollingEnabled = false
        recycler_task_type.layoutManager = GridLayoutManager(mActivity, 3)
        recycler_task_type.addItemDecoration(EquidistantGridDecoration(
                resources.getDimensionPixelOffset(R.dimen.spacing_mid_offset_12),
                resources.getDimensionPixelOffset(R.dimen.spacing_mid_offset_12),
                false))
        taskCategoryAdapter = object : CommonAdapter<TaskCategoryBean>(mActivity, R.layout.item_publish_task_type, taskCategories) {

            @SuppressLint("CheckResult")
            override fun convert(holder: ViewHolder, data: TaskCategoryBean, position: Int) {
                val textView = holder.getTextView(R.id.tv_name)
                textView.text = data.name
                textView.isSelected = data.isChoosed
                RxView.clicks(textView).throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe({
                            // Single selection: tapping an unselected category clears every flag,
                            // selects this one and stores its name as server_type; tapping the
                            // selected one does nothing, so a choice can be swapped but not
                            // removed.
                            if (verifiedInfo == null || verifiedInfo?.status == 0) {
                                if (!data.isChoosed) {
                                    taskCategories.forEach {
                                        it.isChoosed = false
                                    }
                                    // The loop above has just cleared this item's flag, so the
                                    // negation sets it to true; position indexes the same list the
                                    // adapter draws from.
                                    taskCategories[position].isChoosed = !data.isChoosed
                                    certification.data.server_type = data.name
                                    this.notifyDataSetChanged()
                                }
                            }
                        }, { throwable -> throwable.printStackTrace() })
            }
        }

        recycler_task_type.adapter = taskCategoryAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the selector can finish its pick and call getPhotoSuccess.
        photoSelector?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getPhotoSuccess(photoList: MutableList<ImageBean>?) {
        // Only the first returned photo is used; it replaces the chosen slot and is previewed at
        // the 64dp thumbnail size.
        if (!photoList.isNullOrEmpty()) {
            when (currentPhotoRequest) {
                FRONT_CARD_REQUEST -> {
                    cardImages[0] = photoList!![0]
                    Glide.with(mActivity)
                            .load(photoList[0].imgUrl)
                            .override(thumbnailSize)
                            .placeholder(R.drawable.shape_default_image)
                            .error(R.drawable.shape_default_image).into(cl_front_id_card.imageView)
                }
                BACK_CARD_REQUEST -> {
                    cardImages[1] = photoList!![0]
                    Glide.with(mActivity)
                            .load(photoList[0].imgUrl)
                            .override(thumbnailSize)
                            .placeholder(R.drawable.shape_default_image)
                            .error(R.drawable.shape_default_image).into(cl_back_id_card.imageView)
                }
                WORK_CARD_REQUEST -> {
                    cardImages[2] = photoList!![0]
                    Glide.with(mActivity)
                            .load(photoList[0].imgUrl)
                            .override(thumbnailSize)
                            .placeholder(R.drawable.shape_default_image)
                            .error(R.drawable.shape_default_image).into(cl_work_card.imageView)
                }
            }
        }
    }

    override fun getPhotoFailure(errorMsg: String?) {

    }

    override fun snackViewDismissWhenTimeOut(prompt: Prompt?) {
        super.snackViewDismissWhenTimeOut(prompt)
        // The activity closes only after the success snackbar times out, so the user sees the
        // message first.
        if (prompt === Prompt.SUCCESS) {
            mActivity.finish()
        }
    }

    // Three outcomes: sending locks the photo cards and the button, success reloads verifiedInfo
    // and lets refreshEditState decide what stays editable, and failure unlocks the cards and
    // button for another try.
    override fun updateSendState(isSending: Boolean, isSuccess: Boolean, message: String?) {
        if (isSending) {
            showSnackLoadingMessage(message)
            cl_front_id_card.isEnabled = false
            cl_back_id_card.isEnabled = false
            cl_work_card.isEnabled = false
            btn_apply.isEnabled = false
        } else if (isSuccess) {
            showSnackSuccessMessage(message)
            verifiedInfo = AppApplication.getCurrentLoginAuth().user.getServiceUserVerified()
            refreshEditState()
        } else {
            showSnackErrorMessage(message)
            cl_front_id_card.isEnabled = true
            cl_back_id_card.isEnabled = true
            cl_work_card.isEnabled = true
            btn_apply.isEnabled = true
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
        try {
            // The first geocode hit triggers the submit; its coordinates are only logged and are
            // not written into certification here. A non-success code, an empty result list or any
            // exception shows the same cannot-display message.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (geocodeResult != null && geocodeResult.geocodeAddressList != null &&
                        geocodeResult.geocodeAddressList.size > 0) {

                    val geocodeAddress = geocodeResult.geocodeAddressList[0]
                    val latitude = geocodeAddress.latLonPoint.latitude // 纬度
                    val longitude = geocodeAddress.latLonPoint.longitude // 经度
                    LogUtils.d("onGeocodeSearched   ${geocodeAddress.formatAddress} \n latitude: $latitude  longitude: $longitude")
                    mPresenter.applyBecome(certification)
                } else {
                    showSnackErrorMessage(    getString(R.string.this_address_can_not_display))
                }
            } else {
                showSnackErrorMessage(    getString(R.string.this_address_can_not_display))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showSnackErrorMessage(    getString(R.string.this_address_can_not_display))
        }

    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {

    }


    /**
     * 地区选择结果返回
     */
    fun applyAddressResult(intent: Intent?) {
        // A null intent or a missing parcelable leaves the form unchanged.
        if (intent != null) {
            val bean: GoodsAddressBean = intent.extras?.getParcelable("bundle_goods_address") ?: return
            goodsAddress.province = bean.province
            goodsAddress.city = bean.city
            goodsAddress.county = bean.county
            goodsAddress.postcode = bean.postcode
            // Coordinates are cleared because they belonged to the previous area.
            goodsAddress.latLonPoint = null
            // The parts are joined with no separator, e.g. province "Guangdong", city "Shenzhen",
            // county "Nanshan" gives "GuangdongShenzhenNanshan"; a null part would print as
            // "null".
            certification.data.location = "${goodsAddress.province}${goodsAddress.city}${goodsAddress.county}"
            select_area.text = certification.data.location
        }
    }

    override fun updateTaskCategories(categories: List<TaskCategoryBean>?) {
        taskCategories.clear()
        // A null list from the presenter leaves the grid empty.
        taskCategories.addAll(categories ?: ArrayList())

        verifiedInfo?.let {
            // The earlier choice is matched by name. If no category carries that name, a selected
            // entry is put at the top, with its id parsed from server_type or 0, e.g. "12" gives
            // id 12 and "Plumbing" gives 0.
            val originalIndex = taskCategories.indexOfFirst { category -> category.name == it.server_type }
            if (originalIndex == -1) {
                val unKnowTaskType = TaskCategoryBean(it.server_type.toLongOrNull() ?: 0L,
                        it.server_type,
                        0,
                        0,
                        true
                )
                taskCategories.add(0, unKnowTaskType)
            } else {
                taskCategories[originalIndex].isChoosed = true
            }
            // Copied so that an untouched category still passes the server_type check on
            // resubmission.
            certification.data.server_type = it.server_type
        }
        taskCategoryAdapter?.notifyDataSetChanged()
    }

    /**
     * 申请成为服务用户
     */
    private fun submitApplication() {

        // Checks run in order and the first failure shows its message and stops; the phone must
        // pass the exact mobile check and the ID number the 18-digit check.
        if (certification.data.real_name.isNullOrEmpty()) {
            showSnackErrorMessage(getString(R.string.principal_name_hint))
            return
        }
        if (!RegexUtils.isMobileExact(certification.data.phone_number)) {
            showSnackErrorMessage(getString(R.string.phone_number_toast_hint))
            return
        }
        if (certification.data.location.isNullOrEmpty()) {
            showSnackErrorMessage(getString(R.string.choose_area))
            return
        }
        if (certification.data.address.isNullOrEmpty()) {
            showSnackErrorMessage(getString(R.string.choose_detail_address_hint))
            return
        }
        if (certification.data.desc.isNullOrEmpty()) {
            showSnackErrorMessage(getString(R.string.service_user_desc_hint))
            return
        }
        if (certification.data.server_type.isNullOrEmpty()) {
            showSnackErrorMessage(getString(R.string.service_user_type))
            return
        }
        if (!RegexUtils.isIDCard18(certification.data.id_card.number)) {
            showSnackErrorMessage(getString(R.string.alert_error_id_card))
            return
        }
        // Each photo check passes if a new photo was picked or a node from the earlier application
        // is kept.
        if (cardImages[0].imgUrl.isNullOrEmpty() && certification.data.id_card.front.isNullOrEmpty()) {
            showSnackErrorMessage("选择身份证正面照")
            return
        }

        if (cardImages[1].imgUrl.isNullOrEmpty() && certification.data.id_card.rear.isNullOrEmpty()) {
            showSnackErrorMessage("选择身份证背面照")
            return
        }
        if (cardImages[2].imgUrl.isNullOrEmpty() && certification.data.work_card.isNullOrEmpty()) {
            showSnackErrorMessage("选择工作证")
            return
        }
        // All three slots are handed over, including ones still holding an empty ImageBean.
        certification.setPicList(cardImages)

        /**
         * 地区和详细地址都未修改时直接提交, 否则先解析地址再提交
         */
        verifiedInfo?.takeIf {
            // Both earlier values must be non-empty, so a first application, with verifiedInfo
            // null, is always geocoded.
            !it.location.isNullOrEmpty() && it.location == certification.data.location &&
                    !it.address.isNullOrEmpty() && it.address == certification.data.address
        }?.let {
            mPresenter.applyBecome(certification)
            return
        }
        try {
            // The full text is location plus detail address, with location as the second argument;
            // the fragment is the listener, so onGeocodeSearched continues the submit. Only
            // AMapException is caught here.
            LocationUtils.getLatlonAddress(certification.data.location + certification.data.address, certification.data.location, mActivity, this)
        } catch (e: AMapException) {
            showSnackErrorMessage("GeocodeSearch Error")
        }
    }

    private fun refreshEditState() {
        // Status -1 and 1 disable the button with their own text; every other status re-enables it
        // with the submit text.
        var btnTxt = getString(R.string.submit)
        btn_apply.isEnabled = true
        if (verifiedInfo?.status == -1) {// 待审核
            btn_apply.isEnabled = false
            btnTxt = getString(R.string.certification_state_ing)
        } else if (verifiedInfo?.status == 1) { // 已经认证
            btn_apply.isEnabled = false
            btnTxt = getString(R.string.certification_state_success)
        }
        btn_apply.text = btnTxt
        // Fields unlock only for null or status 0. Any other status, e.g. 2, keeps the button
        // enabled while the fields are locked, and the apply click then does nothing.
        val isEditAble = verifiedInfo == null || verifiedInfo?.status == 0
        // Text inputs are locked through focusability, while the area picker and photo cards are
        // locked through clickability.
        edit_service_user_real_name.isFocusable = isEditAble
        edit_phone.isFocusable = isEditAble
        select_area.isClickable = isEditAble
        edit_address_detail.isFocusable = isEditAble
        edit_input_description.etContent.isFocusable = isEditAble

        edit_input_description.isClickable = isEditAble
        edit_id_card_num.isFocusable = isEditAble
        cl_front_id_card.isClickable = isEditAble
        cl_back_id_card.isClickable = isEditAble
        cl_work_card.isClickable = isEditAble

    }

    /**
     * 显示已有的认证信息
     */
    private fun populateVerifiedInfo() {
        // Besides filling the views, location and the three photo nodes are copied into
        // certification so an unchanged resubmission needs no new area pick or photos; the
        // previews load from the stored URLs.
        verifiedInfo?.let {
            edit_service_user_real_name.setText(it.real_name)
            edit_phone.setText(it.phone_number)
            select_area.text = it.location
            edit_address_detail.setText(it.address)
            edit_input_description.setText(it.description)
            edit_id_card_num.setText(it.id_card?.number)
            certification.data.location = it.location
            certification.data.id_card.front = it.id_card.front.node
            certification.data.id_card.rear = it.id_card.rear.node
            certification.data.work_card = it.work_card.node
            Glide.with(mActivity)
                    .load(it.id_card.front.url)
                    .override(thumbnailSize)
                    .placeholder(R.drawable.shape_default_image)
                    .error(R.drawable.shape_default_image).into(cl_front_id_card.imageView)
            Glide.with(mActivity)
                    .load(it.id_card.rear.url)
                    .override(thumbnailSize)
                    .placeholder(R.drawable.shape_default_image)
                    .error(R.drawable.shape_default_image).into(cl_back_id_card.imageView)
            Glide.with(mActivity)
                    .load(it.work_card.url)
                    .override(thumbnailSize)
                    .placeholder(R.drawable.shape_default_image)
                    .error(R.drawable.shape_default_image).into(cl_work_card.imageView)
        }
        // Status -1 shows the server's wait message, 0 shows the refusal text, and any other
        // status or no record hides the message.
        tv_message.visibility = when (verifiedInfo?.status) {
            -1 -> {
                tv_message.text = verifiedInfo?.wait_message
                View.VISIBLE
            }
            0 -> {
                tv_message.text = getString(R.string.service_user_apply_refuse)
                View.VISIBLE
            }
            else -> View.GONE
        }
        // Run last so button and field locking reflect the verifiedInfo just shown.
        refreshEditState()
    }
}
