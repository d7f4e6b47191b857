/*
 * Wraps one shared AMap location client in a singleton. initAMapLocationClient must run first: it
 * builds the client and adds a listener that stores each good fix. The startLocation overloads
 * attach a caller's listener and start the client. The Activity overload first asks for
 * fine-location permission and checks GPS, and answers with a 0,0 location carrying an error text
 * when either is missing. onDestroy releases and clears the client, while the stored fix stays
 * readable through getSpLastLocation.
 */
package com.evratix.thinksnsplus.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener
import com.tbruyelle.rxpermissions.RxPermissions
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.AMapLocationBean

object AMapLocationUtils {
    //请求开启gps
    const val REQUEST_CODE_OPEN_GPS = 10001
    // 定位客户端
    var mLocationClient: AMapLocationClient? = null
    ///是否开启gps
    @JvmStatic
    fun gpsIsOpen(context: Context): Boolean {
        // Only the GPS provider is checked, so a device with just network location on reports
        // false here.
        var loc = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        //检测GPS是否开启
        var gps = loc.isProviderEnabled(LocationManager.GPS_PROVIDER)
        LogUtils.d("gps: " + gps)
        return gps
    }

    /**
     * 保存gps到本地
     */
    @JvmStatic
    fun saveSpLocation(context: Context, aMapLocation: AMapLocationBean) {

        // Writes under the same "last_location" key that getSpLastLocation reads, so each save
        // replaces the previous fix.
        SharePreferenceUtils.saveObject(context, "last_location", aMapLocation)
    }


    fun getDefaultLocationOptions(): AMapLocationClientOption {
        val mOption = AMapLocationClientOption()
        // One high-accuracy fix per start rather than continuous updates, with the address
        // requested; a new option object is built on every call.
        mOption.setLocationMode(AMapLocationMode.Hight_Accuracy)
        mOption.isOnceLocationLatest = true
        mOption.isOnceLocation = true
        mOption.isNeedAddress = true
        return mOption
    }

    /**
     * 获取上一次定位
     */
    fun getLastLocation(): AMapLocation? {
        return if (mLocationClient == null) {
            null
        } else mLocationClient!!.lastKnownLocation

    }

    fun getSpLastLocation(context: Context): AMapLocationBean? {
        // onDestroy does not clear this key, so a fix saved while an earlier client was running is
        // still returned.
        return SharePreferenceUtils.getObject(context, "last_location") as AMapLocationBean?
    }

    interface LocationResultListener {
        fun onResult(aMapLocation: AMapLocation)
    }

    var locationResultListener: LocationResultListener? = null

    /**
     * Holds the wrapper made by the LocationResultListener overload of startLocation, so the next
     * such call can unregister it; onDestroy clears it.
     */
    private var resultLocationListener: AMapLocationListener? = null

    /**
     * 初始化定位客户端
     */
    fun initAMapLocationClient(context: Context) {
        val client = AMapLocationClient(context)
        // 设置定位参数
        client.setLocationOption(getDefaultLocationOptions())
        // Every good fix is kept as the last location, before the other listeners hear of it.
        client.setLocationListener {
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) saveSpLocation(context, AMapLocationBean.cloneFromAMapLocation(it))
        }
        mLocationClient = client
    }

    fun locationIsStart(): Boolean {
        // A missing client counts as not started.
        return mLocationClient?.isStarted == true
    }

    /**
     * Background location is disabled, updates are stopped and the client is released before both
     * references are cleared; after this no start works until initAMapLocationClient runs again.
     */
    fun onDestroy() {
        if (mLocationClient != null) {
            mLocationClient!!.disableBackgroundLocation(true)
        }
        stopLocation()
        if (null != mLocationClient) {
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
        resultLocationListener = null
    }

    fun openGPS(context: Activity) {
        val i = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivityForResult(i, REQUEST_CODE_OPEN_GPS);
    }

    /**
     * 开始定位
     */
    fun startLocation(listener: LocationResultListener) {
        if (null != mLocationClient) {
            // Only the wrapper from this overload's previous call is removed; listeners set
            // elsewhere, such as the saving one, stay registered.
            resultLocationListener?.let { mLocationClient!!.unRegisterLocationListener(it) }
            val wrapper = AMapLocationListener { location -> listener.onResult(location) }
            resultLocationListener = wrapper
            mLocationClient!!.setLocationListener(wrapper)
        }

        // With no client the listener is never called.
        if (null != mLocationClient) {
            mLocationClient!!.startLocation()
        }
    }

    /**
     * 关闭locationClient
     */
    fun stopLocation() {
        if (null != mLocationClient) {
            mLocationClient!!.stopLocation()
        }

    }

    fun unRegisterLocationListener(listener: AMapLocationListener) {
        if (null != mLocationClient) {
            mLocationClient!!.unRegisterLocationListener(listener)
        }

    }

    /**
     * 重新定位
     */
    fun startLocation(listener: AMapLocationListener?) {

        // A null listener only restarts the client with its current listeners; a non-null one is
        // not kept in resultLocationListener, so only unRegisterLocationListener removes it.
        if (null != listener) {
            if (null != mLocationClient) {
                mLocationClient!!.setLocationListener(listener)
            }
        }

        if (null != mLocationClient) {
            mLocationClient!!.startLocation()
        }
    }

    /**
     * 定位
     *
     * @param activity
     * @param listener
     */
    fun startLocation(activity: Activity, listener: LocationResultListener) {
        val rxPermissions = RxPermissions(activity)
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe {
                    if (it) {//有权限
                        if (gpsIsOpen(activity)) {//gps 开启了
                            startLocation(listener)
                        } else {//未开启的话就提示
                            ToastUtils.showToast(activity, activity.getResources().getString(R.string.please_open_location_gps))
                            // With GPS off the listener still gets exactly one call: a location at
                            // 0.0, 0.0 whose errorInfo is the toast text.
                            val location = AMapLocation("")
                            location.latitude = 0.0
                            location.longitude = 0.0
                            location.errorInfo = activity.getResources().getString(R.string.please_open_location_gps)
                            listener.onResult(location)
                        }
                    } else {
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.please_open_location_permisssion))
                        // A refused permission is answered the same way, with the permission
                        // message.
                        val location = AMapLocation("")
                        location.latitude = 0.0
                        location.longitude = 0.0
                        location.errorInfo = activity.getResources().getString(R.string.please_open_location_permisssion)
                        listener.onResult(location)
                    }
                }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

    }
}
