/*
 * Shows a searchable, sortable list of service users with rating, distance and chat actions, built
 * on TSListFragment and the AMap location listener. initData uses the last saved location. Without
 * one, it asks for location permission and waits for onLocationChanged before calling
 * getNewDataFromNet. The toolbar's location slot is reused as a sort drop-down: picking an entry
 * rewrites sortRule and refreshes. The search key on the keyboard sets keyword and asks the
 * presenter for data. keyword, currentLatLng and sortRule are the View-contract properties that
 * the list requests depend on.
 */
package com.evratix.thinksnsplus.modules.task.service.find

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.baseproject.widget.UserAvatarView
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.modules.chat.ChatActivity
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.widget.popwindow.TypeChoosePopupWindow
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import per.wsj.library.AndRatingBar

class FindServiceUserListFragment : TSListFragment<FindServiceUserListContract.Presenter, UserInfoBean>(), 
FindServiceUserListContract.View, AMapLocationListener {

    /**
     * Created on the first tap of the sort slot and reused afterwards, so only one drop-down
     * exists per view.
     */
    private var popupWindow: TypeChoosePopupWindow? = null
    override var keyword: String? = null
    /**
     * Starts at (0, 0) and is updated field by field rather than replaced. It stays at (0, 0) if
     * location permission is denied and no saved location exists.
     */
    override var currentLatLng = LatLonPoint(.0, .0)
    /**
     * Holds only "distance" or "score". It starts as distance, which matches the label initView
     * first puts on the sort slot.
     */
    override var sortRule: String = "distance"

    override fun getItemDecorationSpacing(): Float {
        return 0f
    }

    override fun usePermisson(): Boolean {
        return true
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {

        return object : CommonAdapter<UserInfoBean>(mActivity, R.layout.item_find_service_user_list, mListDatas) {
            override fun convert(holder: ViewHolder?, bean: UserInfoBean?, position: Int) {
                if (holder == null) {
                    return
                }
                bean ?: return
                val userAvatarView = holder.getView<UserAvatarView>(R.id.user_avatar)
                    ImageUtils.loadUserHead(bean, userAvatarView, false)
                // A missing star average counts as 0.0. The value is rounded half-up to one
                // decimal, so 4.25 becomes 4.3, and the same number feeds the text and the rating
                // bar.
                val score = BigDecimal.valueOf(bean.extra?.task_average_stars?: 0.0)
                    .setScale(1, RoundingMode.HALF_UP)
                    .toFloat()
                holder.setText(R.id.tv_user_name, bean.name)
                    .setText(R.id.tv_service_des, bean.serviceUserVerified?.data?.desc?: bean.serviceUserVerified?.description)
                    .setText(R.id.tv_comment_count, mActivity.resources.getString(R.string.task_comment_count, bean.extra?.has_task_comment_count?: 0))
                    .setText(R.id.tv_service_score, score.toString())
                    .setText(R.id.tv_distance, bean.findServiceDistance)
                    .setVisible(R.id.tv_btn_chat, if (bean.user_id == AppApplication.getMyUserId()) View.GONE else View.VISIBLE)
                holder.getView<AndRatingBar>(R.id.rating_bar).setRating(score)
                // throttleFirst lets only one click per second through, so a double tap opens one
                // chat.
                RxView.clicks(holder.getView(R.id.tv_btn_chat)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    bean.user_id?.let {
                        ChatActivity.startChatActivity(mActivity, it.toString(), 1)

                    }
                }
                RxView.clicks(holder.convertView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    bean.user_id?.let {
                        PersonalCenterFragment.startToPersonalCenter(mActivity, bean)
                    }
                }
            }
        }
    }

    /**
     * Adapter of the sort-rule drop-down; the first item sorts by distance, the others by score.
     */
    fun sortRulesAdapter(): CommonAdapter<String> {
        // Items come from the find_service_users_sort array. Their position, not their text,
        // decides the rule chosen on tap.
        return object :
            CommonAdapter<String>(mActivity, R.layout.item_find_service_user_pop_filter, resources.getStringArray(R.array.find_service_users_sort).toList()) {
            override fun onViewHolderCreated(holder: ViewHolder?, itemView: View?) {
                super.onViewHolderCreated(holder, itemView)
                itemView?.let {
                    // Each item is 28% of the screen width, rounded: 1080 px gives 302.4, so 302.
                    it.layoutParams.width = (DeviceUtils.getScreenWidth(mActivity) * 0.28).roundToInt()
                }
            }
            override fun convert(holder: ViewHolder?, t: String?, position: Int) {
                holder?.let {
                    val tvType = holder.getTextView(R.id.tv_type)
                    tvType.text = t
                    // An item is highlighted when its text equals the string resource for the
                    // current rule. An item whose text matches neither resource is never selected.
                    when (sortRule){
                        "distance" -> {
                            tvType.isSelected = mActivity.getString(R.string.find_service_distance_sort).equals(t)
                        }
                        "score" -> {
                            tvType.isSelected = mActivity.getString(R.string.find_service_score_sort).equals(t)
                        }
                    }
                    val mAdapter = this
                    RxView.clicks(holder.getView(R.id.tv_type)).throttleFirst(1.toLong(), TimeUnit.SECONDS).subscribe {
                        // Position 0 means distance and any other position means score. Tapping
                        // the second item (position 1) sets "score".
                        sortRule = if (position == 0) {
                            "distance"
                        } else {
                            "score"
                        }
                        view?.findViewById<TextView>(R.id.tv_location)!!.text = t
                        // Re-runs convert for every item, so the highlight moves to the new rule
                        // before the drop-down closes.
                        mAdapter.notifyDataSetChanged()
                        popupWindow?.dismiss()
                        // Reloads the list so results follow the new sortRule.
                        startRefrsh()
                    }
                }
            }

        }
    }

    override fun initData() {
        val lastLocation = AMapLocationUtils.getSpLastLocation(mActivity)
        // With no saved location, loading waits for permission. If granted, onLocationChanged
        // later fills currentLatLng and loads. If denied, the list loads with the current
        // coordinate after a warning.
        if (lastLocation == null){
            LogUtils.d("定位数据为空")
            mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it) {
                        AMapLocationUtils.startLocation(this@FindServiceUserListFragment)
                    } else {
                        showSnackWarningMessage(getString(R.string.please_open_location_permisssion))
                        getNewDataFromNet()
                    }
                }
            // Returning here keeps the saved-location branch below from loading a second time.
            return
        }
        LogUtils.d("location: $lastLocation")
        currentLatLng.latitude = lastLocation.lat
        currentLatLng.longitude = lastLocation.lon
        getNewDataFromNet()
    }

    override fun getToolBarLayoutId(): Int {
        return R.layout.toolbar_for_task_list
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
         // The address icon is hidden because this slot now serves as the sort selector.
         view?.findViewById<ImageView>(R.id.iv_address)!!.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_location)!!.setTextColor(ContextCompat.getColor(mActivity, R.color.colorW2))
        (view?.findViewById<TextView>(R.id.tv_location)!!.layoutParams as LinearLayout.LayoutParams).setMargins(0,0, 0,0)
        view?.findViewById<TextView>(R.id.tv_location)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ico_filter_arrow_down, 0)
        view?.findViewById<TextView>(R.id.tv_location)!!.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.spacing_small_4dp)
        // The label starts as the distance text to match the default sortRule.
        view?.findViewById<TextView>(R.id.tv_location)!!.text = resources.getString(R.string.find_service_distance_sort)
        RxView.clicks(view?.findViewById<View>(R.id.ll_location)!!).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe {
            if (popupWindow == null) {
                popupWindow = TypeChoosePopupWindow.Builder().with(mActivity).adapter(sortRulesAdapter()).asVertical().alpha(1f).itemSpacing(0)
                    .parentView(view?.findViewById<View>(R.id.ll_location))
                    .build()
            }
            // The popup is shown on every tap, including taps after the first one that created it.
            popupWindow?.showAsDropDownHorizontal(+getstatusbarAndToolbarHeight())
        }
        RxTextView.editorActionEvents(view?.findViewById<TextView>(R.id.et_top_search)!!).subscribe {
            if (it.actionId() == EditorInfo.IME_ACTION_SEARCH){
                val search = view?.findViewById<AppCompatEditText>(R.id.et_top_search)!!.text.toString().trim()
                // Whitespace-only input is trimmed to empty and sent as null, which clears any
                // earlier keyword.
                keyword = if (search.length > 0) search else null
                // Asks the presenter for the first page with the new keyword, starting from
                // DEFAULT_PAGE_MAX_ID.
                mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID, false)
                DeviceUtils.hideSoftKeyboard(context, view?.findViewById<View>(R.id.et_top_search))
            }
        }
    }

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean {
        // Loading is started only from initData, onLocationChanged, searches and sort changes.
        return false
    }

    override fun setLeftImg(): Int {
        return R.mipmap.ico_title_back_black
    }

    override fun setUseCenterLoading(): Boolean {
        return true
    }

    override fun onDestroyView() {
        // The listener is unregistered so later location updates no longer reach this fragment
        // after its view is gone.
        dismissPop(popupWindow)
        AMapLocationUtils.unRegisterLocationListener(this@FindServiceUserListFragment)
        super.onDestroyView()
    }

    /**
     * Receives fixes after AMapLocationUtils.startLocation. Each call copies the coordinate into
     * currentLatLng and fetches the list again.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        if (aMapLocation.errorCode != 0) {
            showSnackWarningMessage(aMapLocation.locationDetail)
        }
        currentLatLng.latitude = aMapLocation.latitude
        currentLatLng.longitude = aMapLocation.longitude
        getNewDataFromNet()
    }

}
