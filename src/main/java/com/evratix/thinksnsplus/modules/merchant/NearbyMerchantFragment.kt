/*
 * Lists nearby merchants with a follow button on each row. Loading waits for a position: a cached
 * last location is used if one exists; otherwise coarse-location permission is requested and an
 * AMap fix is awaited. The keyWord and currentLatLng properties are exposed through the contract
 * for the presenter. The keyboard search action requests the first page again. Follow clicks go to
 * presenter.followUser, and updateFollowState refreshes one row.
 */
package com.evratix.thinksnsplus.modules.merchant

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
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
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.NearbyMerchantBean
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.evratix.thinksnsplus.R
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 *
 * @Describe 附近的商家
 */

class NearbyMerchantFragment : TSListFragment<NearbyMerchantContract.Presenter, NearbyMerchantBean>(), NearbyMerchantContract.View, MultiItemTypeAdapter.OnItemClickListener, AMapLocationListener {

    /**
     * Null until a position is known. After that, the same point is updated in place rather than
     * replaced.
     */
    override var currentLatLng: LatLonPoint? = null

    /**
     * Read fresh on each access from the toolbar search field, trimmed.
     */
    override val keyWord: String?
        get() = view?.findViewById<AppCompatEditText>(R.id.tv_home_top_search)!!.text.toString().trim()

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // A cached location skips both the permission prompt and the wait for a location fix.
        val location = AMapLocationUtils.getSpLastLocation(mActivity)
        if (location == null){
            mRxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe { granted ->
                        if (granted) {
                            AMapLocationUtils.startLocation(this@NearbyMerchantFragment)
                        } else {
                            showSnackWarningMessage(getString(R.string.please_open_location_permisssion))
                            // When permission is denied, the list is still loaded, without a
                            // position.
                            requestNetData(DEFAULT_PAGE_MAX_ID, false)

                        }
                    }
        }else{
            LogUtils.d("location: ${location}")
            // run returns Unit for an existing point, so the elvis branch runs only when
            // currentLatLng is null and a new point must be created.
            currentLatLng?.run {
                this.latitude = location.lat
                this.longitude = location.lon
            }?: let {
                currentLatLng = LatLonPoint(location.lat, location.lon)
            }
            getNewDataFromNet()
        }
        view?.findViewById<TextView>(R.id.tv_home_top_search)!!.apply {
            RxTextView.editorActionEvents(this).subscribe {
                if (it.actionId() == EditorInfo.IME_ACTION_SEARCH){
                    // Requests the first page; the presenter can then read the current keyWord.
                    mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID,false)
                    DeviceUtils.hideSoftKeyboard(this@NearbyMerchantFragment.context,view?.findViewById<View>(R.id.tv_home_top_search))
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location callbacks from reaching this fragment once its view is gone.
        AMapLocationUtils.unRegisterLocationListener(this)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        val adapter = object : CommonAdapter<NearbyMerchantBean>(mActivity, R.layout.item_nearby_merchant, mListDatas) {
            override fun convert(holder: ViewHolder?, t: NearbyMerchantBean?, position: Int) {
                // Rows whose bean or user is null are left unbound.
                if (holder == null) return
                if (t == null) return
                if (t.user == null) return
                ImageUtils.loadCircleUserHeadPic(t.user, holder.getView<UserAvatarView>(R.id.iv_head_icon))
                // The follow button is selected only while the user is not yet followed.
                holder.getView<TextView>(R.id.tv_follow).isSelected = !t.user!!.isFollower
                holder.setText(R.id.tv_merchant_name, t.user!!.name)
                        .setText(R.id.tv_follow, if (t.user!!.isFollower) R.string.followed else R.string.add_follow)
                        .setVisible(R.id.tv_merchant_distance, if (t.distanceDisplay.isNotEmpty()) View.VISIBLE else View.GONE)
                        .setText(R.id.tv_merchant_distance, t.distanceDisplay)
                        .setText(R.id.tv_merchant_address, "${t.location}${t.address}")
                        .setVisible(R.id.tv_follow, if(AppApplication.getMyUserId() == t.user_id) View.INVISIBLE else View.VISIBLE)
                RxView.clicks(holder.getView<View>(R.id.tv_follow))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe {
                            // Tourists, as judged by handleTouristControl, and deleted users
                            // cannot be followed.
                            if (!mPresenter.handleTouristControl()) {
                                if (!t.user!!.has_deleted) {
                                    t.user?.let {
                                        mPresenter.followUser(position, it)
                                    }
                                }
                            }
                        }
            }
        }
        adapter.setOnItemClickListener(this)
        return adapter
    }

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean {
        // The list is not loaded when the cache is empty; loading is driven by the location flow
        // in initView and onLocationChanged.
        return false
    }

    override fun setListBackColor(): Int {
        return R.color.white
    }

    override fun getToolBarLayoutId(): Int {
        return R.layout.toolbar_for_nearby_merchant
    }

    override fun usePermisson(): Boolean {
        return true
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        mListDatas[position]?.user?.let {
            // Opens the merchant's personal center on the goods tab; rows without a user do
            // nothing.
            PersonalCenterFragment.startToPersonalCenter(mActivity,it,"tab_position_goods")
        }
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    override fun setUseCenterLoading(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }


    override fun updateFollowState(position: Int) {
        // Refreshes only the row at this position, after a follow state change.
        refreshData(position)
    }

    override fun setLeftImg(): Int {
        return 0
    }

    override fun setToolBarTextColor() {

    }

    override fun setRightTitle(): String {
        return getString(R.string.cancel)
    }

    override fun setRightClick() {
        // The right-hand cancel action does the same as the left click.
        setLeftClick()
    }
    override fun onLocationChanged(aMapLocation: AMapLocation) {
        aMapLocation.let {
            // On failure, the error detail is shown and the previous position, if any, is kept. On
            // success, the point is updated in the same way as in initView.
            if (it.errorCode  != AMapLocation.LOCATION_SUCCESS){
                showSnackWarningMessage(it.locationDetail)
            }else{
                currentLatLng?.run {
                    this.latitude = it.latitude
                    this.longitude = it.longitude
                }?: let {
                    currentLatLng = LatLonPoint(aMapLocation.latitude, aMapLocation.longitude)
                }
            }
            // Runs in both cases, so the list loads even when location fails.
            requestNetData(DEFAULT_PAGE_MAX_ID,false)
        }
    }

}
