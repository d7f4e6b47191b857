/*
 * Drives the add-or-edit store form. The store passed in the arguments decides the title, the
 * delete action and the prefilled fields, while the area picker's result fills province, city and
 * county in mGoodsAddress. Saving checks the four fields, copies them into mStoreInfoRequest,
 * disables the button and starts a geocode lookup. onGeocodeSearched then adds latitude and
 * longitude and calls the presenter's saveStoreInfo, or re-enables the button on any failure.
 * saveStoreSuccess closes the activity.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.beans.shop.StoreInfoRequestBean
import com.evratix.thinksnsplus.modules.shop.goods.address.area.AreaListActivity
import com.evratix.thinksnsplus.utils.LocationUtils
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_edit_store_info.*

/**
 * @Describe 商铺信息编辑
 */
class EditStoreInfoFragment : TSFragment<EditStoreInfoContract.Presenter>(),
        EditStoreInfoContract.View, GeocodeSearch.OnGeocodeSearchListener {

    // Null in add mode. initData and the title callbacks read it, so they depend on onCreate
    // having filled it first.
    private var mStoreInfo: StoreBean? = null

    // Built up across the save click and the geocode callback. The same instance is reused on
    // every attempt, so each try overwrites the fields from the previous one.
    private val mStoreInfoRequest = StoreInfoRequestBean()

    // Holds the area picked through AreaListActivity. Its city narrows the geocode search, and the
    // object is sent to the picker with each request.
    private val mGoodsAddress = GoodsAddressBean()

    override fun getStoreInfo(): StoreBean? {
        return mStoreInfo
    }

    fun getStoreInfoRequest(): StoreInfoRequestBean {
        return mStoreInfoRequest
    }

    fun getGoodsAddress(): GoodsAddressBean {
        return mGoodsAddress
    }

    override fun updateBtnState(isEnable: Boolean) {
        bt_save_store_info.isEnabled = isEnable
    }

    override fun initData() {
        super.initData()
        mStoreInfo?.let {
            edit_store_name.setText(it.name)
            edit_store_phone.setText(it.phone)
            select_store_area.text = it.location
            edit_store_address.setText(it.address)
            // Places the cursor after the existing name.
            edit_store_name.setSelection(it.name.length)
        }
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_edit_store_info
    }

    override fun setCenterTitle(): String {
        return getString(if (mStoreInfo == null) R.string.add_store_title else R.string.edit_store_info_title)
    }

    override fun setRightTitle(): String {
        // Delete is offered only when editing an existing store; in add mode the right title is
        // empty.
        return if (mStoreInfo != null) getString(R.string.delete) ?: "" else ""
    }

    override fun setRightClick() {
        // Does nothing in add mode. The lambda given to the tip popup sends the delete request
        // with this store's id.
        mStoreInfo?.let {
            showDeleteTipPopupWindow(getString(R.string.delete_store), {
                mPresenter.deleteStore(it.id)
            }, true)
        }
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)

        mToolbarRight.setTextColor(ContextCompat.getColor(mActivity, R.color.colorShopMoney))

        // throttleFirst drops repeat taps within one second, and bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        RxView.clicks(select_store_area)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle<Void>())
                .subscribe {
                    val intent = Intent(mActivity, AreaListActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("bundle_goods_address", getGoodsAddress())
                    bundle.putInt("bundle_current_level", 2)
                    bundle.putInt("bundle_need_result_CODE", 1052)
                    intent.putExtras(bundle)
                    // The picker is started with startActivity, not for a result. A chosen area
                    // reaches this screen through applyAreaResult, which the activity calls from
                    // onNewIntent.
                    startActivity(intent)
                }
        RxView.clicks(bt_save_store_info)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle<Void>())
                .subscribe {
                    // The fields are trimmed and checked in order: name, phone, area, address. The
                    // first empty one shows its prompt and stops the save, so each tap shows at
                    // most one message.
                    val name = edit_store_name.text.toString().trim()
                    if (name.isEmpty()) {
                        ToastUtils.showToast(mActivity, getString(R.string.edit_store_name))
                        return@subscribe
                    }
                    val phone = edit_store_phone.text.toString().trim()
                    if (phone.isEmpty()) {
                        ToastUtils.showToast(mActivity, getString(R.string.edit_store_phone))
                        return@subscribe
                    }
                    val area = select_store_area.text.toString().trim()
                    if (area.isEmpty()) {
                        ToastUtils.showToast(mActivity, getString(R.string.choose_area))
                        return@subscribe
                    }
                    val address = edit_store_address.text.toString().trim()
                    if (address.isEmpty()) {
                        ToastUtils.showToast(mActivity, getString(R.string.edit_store_address))
                        return@subscribe
                    }
                    // The request is written only after all four fields pass; latitude and
                    // longitude are added later in onGeocodeSearched.
                    mStoreInfoRequest.name = name
                    mStoreInfoRequest.phone = phone
                    mStoreInfoRequest.location = area
                    mStoreInfoRequest.address = address

                    // Blocks a second save while the lookup is pending. Every failure branch below
                    // and in onGeocodeSearched enables it again.
                    updateBtnState(false)
                    try {
                        // Geocodes the typed address together with the picked city; the result
                        // arrives in onGeocodeSearched on this fragment.
                        LocationUtils.getLatlonAddress(address, mGoodsAddress.city, mActivity, this@EditStoreInfoFragment)
                    } catch (e: AMapException) {
                        updateBtnState(true)
                        showSnackErrorMessage("GeocodeSearch Error")
                    }
                }
    }

    /**
     * 改变地址
     */
    fun applyAreaResult(intent: Intent?) {
        // Returns with no change when the intent or its extras lack the address parcel, so other
        // new intents are ignored.
        val goodsAddress = intent?.extras?.getParcelable<GoodsAddressBean>("bundle_goods_address") ?: return
        with(getGoodsAddress()) {
            province = goodsAddress.province
            city = goodsAddress.city
            county = goodsAddress.county
            postcode = goodsAddress.postcode
            // Clears any point held from an earlier area; the coordinates sent on save come from
            // the geocode result.
            latLonPoint = null
        }
        // Joins the names with no separator, so province A, city B and county C show as ABC. The
        // save click reads this text as the location.
        select_store_area.text = "${getGoodsAddress().province}${getGoodsAddress().city}${getGoodsAddress().county}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the activity was started without a store, which puts the screen in add mode.
        mStoreInfo = arguments?.getParcelable(storeInfoBundleKey)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun saveStoreSuccess() {
        // Closes the host activity and ends the flow once the presenter reports success.
        mActivity.finish()
    }

    // Reverse geocoding is not used on this screen.
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {}

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
        try {
            // Only code 1000 with at least one address goes on to save. Any other code, an empty
            // list or an exception re-enables the button and shows the same message.
            if (rCode == 1000) {
                val addressList = geocodeResult?.geocodeAddressList
                if (addressList != null && addressList.size > 0) {
                    // Takes the first match and stores its coordinates on the request as strings.
                    val address = addressList[0]
                    val lp = address.latLonPoint
                    mStoreInfoRequest.latitude = lp.latitude.toString()
                    mStoreInfoRequest.longtitude = lp.longitude.toString()
                    LogUtils.d("onGeocodeSearched   ${address.formatAddress} \n latitude: ${lp.latitude}  longitude: ${lp.longitude}")
                    // On this path the button stays disabled.
                    this@EditStoreInfoFragment.mPresenter.saveStoreInfo(mStoreInfoRequest)
                } else {
                    updateBtnState(true)
                    showSnackErrorMessage(getString(R.string.this_address_can_not_display))
                }
            } else {
                updateBtnState(true)
                showSnackErrorMessage(getString(R.string.this_address_can_not_display))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            updateBtnState(true)
            showSnackErrorMessage(getString(R.string.this_address_can_not_display))
        }
    }

    companion object {

        /**
         * The activity's start method writes the store under this same key.
         */
        const val storeInfoBundleKey = "bundle_edit_store_info"

        fun newInstance(bundle: Bundle?): EditStoreInfoFragment {
            // Uses the given bundle unchanged as the fragment's arguments; onCreate reads the
            // store from it.
            return EditStoreInfoFragment().apply { arguments = bundle }
        }
    }

}
