/*
 * Fills an edit form from the logged-in user, lets the user change each field, and sends the whole
 * form to the presenter from the title bar's right button. The stored values are filled in during
 * initView. initData then asks the presenter for the tag choices and the merchant status, which
 * come back through showTags and showStoresEntry. avatarPath stays null until a gallery pick, so
 * an unchanged avatar is never uploaded. onActivityResult splits results between the location
 * picker and the photo selector.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.bumptech.glide.Glide
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.LocationBean
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams
import com.evratix.thinksnsplus.data.beans.UserTagBean
import com.evratix.thinksnsplus.modules.edit_userinfo.location.LocationRecommentActivity
import com.evratix.thinksnsplus.modules.shop.store.store_list.GoodsStoreListActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import kotlinx.android.synthetic.main.fragment_user_info.*
import java.io.File

/**
 * The user's data as kept with the login, edited here and saved through the presenter: name,
 * intro, sex (0 secret, 1 boy, 2 girl), location (picked from the recommended places), tags and a
 * new avatar picked from the gallery. A merchant also reaches their stores from here.
 */
class UserInfoFragment : TSFragment<UserInfoContract.Presenter>(), UserInfoContract.View, PhotoSelectorImpl.IPhotoBackListener {
    /**
     * Set only by getPhotoSuccess and never cleared, so a later save sends the same picked path
     * again.
     */
    private var avatarPath: String? = null
    private var photoSelector: PhotoSelectorImpl? = null

    override fun getBodyLayoutId() = R.layout.fragment_user_info

    override fun setCenterTitle(): String = getString(R.string.user_info)

    override fun setRightTitle(): String = getString(R.string.save)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // With no logged-in user, the method returns before the form is filled and before
        // photoSelector and the click listeners are set. The avatar, location and stores taps then
        // do nothing.
        val user = AppApplication.getCurrentLoginAuth()?.user ?: return
        ImageUtils.loadUserHead(user, iv_head_icon, false)
        et_name.setText(user.name)
        et_intro.setText(user.intro)
        tv_location.text = user.location
        // Any sex other than 1 or 2, including 0 and unknown values, shows as secret;
        // setRightClick maps the buttons back to 1, 2 and 0.
        rg_sex.check(when (user.sex) { 1 -> R.id.rb_sex_boy; 2 -> R.id.rb_sex_girl; else -> R.id.rb_sex_secret })
        photoSelector = DaggerPhotoSelectorImplComponent.builder().photoSeletorImplModule(PhotoSeletorImplModule(this, this, 1)).build().photoSelectorImpl()
        iv_head_icon.setOnClickListener { photoSelector?.getPhotoListFromSelector(1, null) }
        // Started for a result with REQUEST_LOCATION, so onActivityResult can tell the place pick
        // apart from the selector's results.
        tv_location.setOnClickListener { LocationRecommentActivity.startForResult(mActivity, REQUEST_LOCATION, false) }
        tv_stores_info.setOnClickListener { GoodsStoreListActivity.startStoreInfo(mActivity) }
    }

    override fun initData() {
        mPresenter.getTags()
        mPresenter.checkMerchant()
    }

    override fun showStoresEntry(merchant: Boolean) {
        tv_stores_info.visibility = if (merchant) View.VISIBLE else View.GONE
    }

    override fun showTags(tags: List<UserTagBean>) {
        // IDs of the user's current tags. A user with no tags, or no login, gives an empty list,
        // so every box starts unchecked.
        val mine = AppApplication.getCurrentLoginAuth()?.user?.tags.orEmpty().map { it.id }
        // Clearing first means a repeated call redraws the list instead of appending duplicate
        // boxes.
        ll_tags.removeAllViews()
        tags.forEach { tag ->
            ll_tags.addView(CheckBox(mActivity).apply {
                text = tag.tagName
                // Each box carries its tag id in View.tag, which setRightClick reads back as Long.
                // Its cast only holds while the boxes are the only children of ll_tags.
                this.tag = tag.id
                isChecked = tag.id in mine
            })
        }
    }

    override fun setRightClick() {
        // Collects the ids of checked boxes in display order, e.g. boxes for ids 3, 5, 8 with 3
        // and 8 checked give [3, 8].
        val tags = (0 until ll_tags.childCount).map { ll_tags.getChildAt(it) as CheckBox }.filter { it.isChecked }.map { it.tag as Long }
        // Every field is sent each time, changed or not. The avatar path goes separately so the
        // presenter can upload it before saving.
        mPresenter.changeUserInfo(UpdateUserInfoTaskParams(
                name = et_name.text.toString(),
                intro = et_intro.text.toString(),
                sex = when (rg_sex.checkedRadioButtonId) { R.id.rb_sex_boy -> 1; R.id.rb_sex_girl -> 2; else -> 0 },
                location = tv_location.text.toString(),
                tags = tags), avatarPath)
    }

    override fun onUserInfoSaved() {
        mActivity.finish()
    }

    override fun getPhotoSuccess(photoList: List<ImageBean>?) {
        // Only the first picked image is used. An empty or null list leaves the earlier choice in
        // place.
        val path = photoList?.firstOrNull()?.imgUrl ?: return
        avatarPath = path
        // Shows the picked file at once as a preview; the saved avatar changes only after the save
        // uploads it.
        Glide.with(this).load(File(path)).circleCrop().into(iv_head_icon.ivAvatar)
    }

    override fun getPhotoFailure(errorMsg: String?) {
        showSnackErrorMessage(errorMsg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful location result is read here; a cancelled location pick falls through
        // to the photo selector like any other result.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            // A result without the DATA extra sets the text to null, which clears the shown
            // location.
            tv_location.text = data?.getParcelableExtra<LocationBean>("DATA")?.name
        } else {
            photoSelector?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Request code that marks the location picker's result in onActivityResult.
         */
        private const val REQUEST_LOCATION = 1200
    }
}
