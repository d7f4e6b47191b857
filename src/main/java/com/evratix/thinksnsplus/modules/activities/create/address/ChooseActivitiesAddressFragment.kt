/*
 * Lets the user choose an activity or task address: an area (province, city and county) plus a
 * detail line, which can also be filled from a map location picker. One mutable GoodsAddressBean
 * holds the state. It is read from the arguments in onCreate, changed by area and location
 * results, and sent back as the "bundle_goods_address" extra with RESULT_OK when the right title
 * is tapped. If no coordinate is held at confirm time, the detail text is geocoded first, and the
 * host finishes only after a match is found. isPublishActivity changes only the title and the
 * wording of error messages.
 */
package com.evratix.thinksnsplus.modules.activities.create.address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.ChatLocationBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.modules.chat.location.send.SendLocationActivity
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity
import com.evratix.thinksnsplus.utils.LocationUtils
import kotlinx.android.synthetic.main.fragment_choose_activities_address.*
import java.util.concurrent.TimeUnit

/**
 * @Describe 选择活动地址页面
 */
class ChooseActivitiesAddressFragment : TSFragment<ChooseActivitiesAddressContract.Presenter>(), ChooseActivitiesAddressContract.View {

    /**
     * The address being edited and returned. It is seeded from the arguments, then replaced or
     * patched by area and location results, and finally placed in the result Intent.
     */
    private var goodsAddress: GoodsAddressBean? = null
    /**
     * 是否是发布活动地址，还是任务地址
     */
    private var isPublishActivity = true

    override fun initView(rootView: View) {
        bindClickEvents()
        // The arguments may lack the parcelable. An empty bean here keeps setRightClick's apply
        // block from being skipped.
        if (goodsAddress == null){
            goodsAddress = GoodsAddressBean()
        }
    }

    override fun initData() {
        // Missing arguments or keys fall back to empty strings, which leaves the views at their
        // layout defaults.
        val  area = arguments?.getString("bundle_activity_area")?:""
        val  detailAddress = arguments?.getString("bundle_activity_address")?:""
        if (area.isNotEmpty()){
            tv_address.text = area
        }
        if (detailAddress.isNotEmpty()){
            et_detail_address.setText(detailAddress)
            et_detail_address.setSelection(detailAddress.length)
        }
    }

    private fun bindClickEvents(){
        // throttleFirst drops further taps within one second, so a quick double tap opens only one
        // screen.
        RxView.clicks(tv_address).throttleFirst(1, TimeUnit.SECONDS).subscribe { startAreaListActivity(it) }

        RxView.clicks(iv_locaite).throttleFirst(1, TimeUnit.SECONDS).subscribe { requestLocationPermission(it) }
    }

    override fun setRightClick() {
        val area = tv_address.text
        // Checks the area before the detail. Either failure shows a message naming a task or an
        // activity and returns without finishing.
        if (area.isEmpty()){
            showSnackErrorMessage(getString(R.string.choose_address_area_tip, if (!isPublishActivity) getString(R.string.task) else getString(R.string.activity)))
            return
        }
        val detailAddress = et_detail_address.text
        if (detailAddress.isEmpty()){
            showSnackErrorMessage(getString(R.string.choose_address_des_tip, if (!isPublishActivity) getString(R.string.task) else getString(R.string.activity)))
            return
        }
        // When goodsAddress is null, the whole block is skipped and the tap does nothing.
        goodsAddress?.apply {
            this.detail = detailAddress.toString()
            LogUtils.d("地址经纬度：${latLonPoint?.toString()}")
            // With no coordinate, the lookup answers later in the listener, which finishes the
            // host itself. The return below keeps this path from finishing before that answer
            // arrives.
            if (latLonPoint == null){
                // 需要去获取经纬度，进而得到详细地址，必须和经纬度一起使用
                try {
                    var city = this.city
                    // Prefers the bean's city. If it is null, the whole area label, such as "A" +
                    // "B" + "C" joined, is passed as the city.
                    LocationUtils.getLatlonAddress(detailAddress.toString().trim(), (city ?: tv_address.text.toString().trim()),mActivity,object : GeocodeSearch.OnGeocodeSearchListener{
                        override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rcode: Int) {}
                        override fun onGeocodeSearched(result: GeocodeResult?, rcode: Int) {
                            // Only rcode 1000 with a non-empty list counts as a match, and the
                            // first entry's point is stored. Every other outcome leaves the screen
                            // open with an error.
                            if (rcode == 1000) {
                                if (result != null && result.geocodeAddressList != null
                                        && result.geocodeAddressList.size > 0) {
                                    val address = result.geocodeAddressList[0]
                                    LogUtils.d("地理编码 result: ${address.province}${address?.city}${address?.district}-${address?.formatAddress}")
                                    // The !! depends on goodsAddress still being non-null when the
                                    // callback runs.
                                    goodsAddress!!.latLonPoint = address.latLonPoint
                                    returnResultAndFinish()
                                } else {
                                    showSnackErrorMessage(getString(R.string.this_address_can_not_display))
                                }

                            } else {
                                showSnackErrorMessage(getString(R.string.this_address_can_not_display))
                            }
                        }

                    })
                } catch (e: AMapException) {
                    showSnackErrorMessage("GeocodeSearch Error")
                }
                return
            }
            returnResultAndFinish()
        }
    }

    override fun setRightTitle() = getString(R.string.determine)

    override fun setCenterTitle() = getString(if (isPublishActivity) R.string.activities_address else R.string.task_address)

    override fun usePermisson() = true

    override fun setLeftClick() {
        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
       // Finishes without setting a result, so the caller receives the Activity default of
       // RESULT_CANCELED.
       mActivity.finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true when the key or the arguments are missing, so the titles then read as
        // an activity.
        isPublishActivity = arguments?.getBoolean("bundle_is_publish_activity",true) ?: true
        goodsAddress = arguments?.getParcelable("bundle_goods_address")
    }

    override fun getBodyLayoutId() = R.layout.fragment_choose_activities_address

    /**
     * 返回选择的结果，并且关闭Activity
     */
    fun returnResultAndFinish(){
        // Reuses the host's launching Intent as the result, so its existing extras travel back
        // with the address.
        val intent = mActivity.intent
        val bundle = Bundle()
        bundle.putParcelable("bundle_goods_address", goodsAddress)
        intent.putExtras(bundle)
        mActivity.setResult(Activity.RESULT_OK,intent)
        mActivity.finish()
    }
    /**
     * 跳去选择省市区
     */
    private fun startAreaListActivity(v: Void?) {
        val intent = Intent(mActivity, AreaListActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("bundle_goods_address", goodsAddress)
        bundle.putInt("bundle_current_level", 2)
        bundle.putInt("bundle_need_result_CODE", 1051)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 申请定位权限，去选择具体地址
     */
    private fun requestLocationPermission(v: Void?) {
        // The location picker opens only when ACCESS_FINE_LOCATION is granted. A denial shows a
        // warning instead.
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { result -> onLocationPermissionResult(result) }
    }

    private fun onLocationPermissionResult(result: Boolean) {
        if (result) {
            SendLocationActivity.startForResult(this, getString(R.string.choose_address), LOCATION_REQUEST_CODE)
        } else {
            showSnackWarningMessage(getString(R.string.please_open_location_permisssion))
        }
    }
    /**
     * 选择省市结果处理的地址
     *
     * @param intent
     */
    fun handleAreaResult(intent: Intent?) {
        if (intent == null) return
        // A null Intent, missing extras or a missing parcelable ends the method with no change.
        val goodsAddressBean = intent.extras?.getParcelable<GoodsAddressBean>("bundle_goods_address") ?: return
        if (goodsAddress == null) {
            goodsAddress = goodsAddressBean
        } else {
            // An existing bean keeps its detail and takes the new area fields. The old coordinate
            // is cleared, so confirming triggers geocoding again.
            goodsAddress?.apply {
                this.province = goodsAddressBean.province
                this.city = goodsAddressBean.city
                this.county = goodsAddressBean.county
                this.postcode = goodsAddressBean.postcode
                this.latLonPoint = null // 失去
            }
        }
        updateAddressView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, or that carry no data, are ignored. Any other request
        // code that returns OK still refreshes the area label.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == LOCATION_REQUEST_CODE) {
                // 获取具体位置
                val chatLocationBean = data.extras?.getParcelable<ChatLocationBean>("bundle_location_bean")
                        ?: return
                // A new bean created here receives none of the location's fields. Only the detail
                // text below is filled.
                if (goodsAddress == null) {
                    goodsAddress = GoodsAddressBean()
                } else {
                    goodsAddress?.apply {
                        province = chatLocationBean.province
                        city = chatLocationBean.city
                        county = chatLocationBean.adress
                        latLonPoint = chatLocationBean.latLonPoint
                    }
                }
                // 详细地址
                var detailAddress = ""
                if (!chatLocationBean.snippet.isNullOrEmpty()){
                    detailAddress += chatLocationBean.snippet
                }
                if (!chatLocationBean.title.isNullOrEmpty()){
                    detailAddress += chatLocationBean.title
                }
                et_detail_address.setText(detailAddress)
                et_detail_address.setSelection(detailAddress.length)
            }
            updateAddressView()
        }

    }

    /**
     * 更新地址
     */
    private fun updateAddressView() {
        // Null parts become empty strings, so the label is a plain join such as "ABC". A null
        // goodsAddress clears the label.
        tv_address.text = goodsAddress?.province.orEmpty() + goodsAddress?.city.orEmpty() + goodsAddress?.county.orEmpty()
    }


  companion object {

        /**
         * The bundle becomes the arguments that onCreate and initData later read by key.
         */
        fun newInstance(bundle: Bundle?): ChooseActivitiesAddressFragment {
            val fragment = ChooseActivitiesAddressFragment()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * 具体位置信息，必须包括经纬度
         */
        const val LOCATION_REQUEST_CODE = 0X66
    }
}
