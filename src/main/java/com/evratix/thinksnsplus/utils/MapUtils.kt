/*
 * Opens a route or a marker in one of three known map apps and lists which of them are installed.
 * openMapNavi picks a URI scheme by package name, converting the coordinates with AMapToBaiDu for
 * one app, and turns a failed launch into a toast. getInstallMapList filters the installed
 * packages down to the three names and confirms each one with appIsInstall. baiDuToAMap reverses
 * the steps of AMapToBaiDu.
 */
package com.evratix.thinksnsplus.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import com.amap.api.maps2d.model.LatLng
import com.evratix.common.utils.ToastUtils

object MapUtils {
    const val AMAP = "com.autonavi.minimap"
    const val BAIDU = "com.baidu.BaiduMap"
    const val TENCENT = "com.tencent.map"

    /**
     * 打开地图导航功能
     *
     * @param context
     */
    @JvmStatic
    fun openMapNavi(context: Context, latLng: LatLng, packageName: String?, address: String) {

        // A null or unknown packageName matches no branch, so nothing is launched and no toast
        // appears.
        if (packageName == AMAP) {//高德
            var intent: Intent? = null
            try {
                intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)

                // Source fields stay empty; only the destination latitude, longitude and name are
                // filled in.
                val url = "amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat=" +
                        latLng.latitude + "&dlon=" + latLng.longitude +
                        "&dname=" + address + "&dev=0&t=0"

                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast(context, "您尚未安装高德地图或地图版本过低")
                e.printStackTrace()
            }
        } else if (packageName == BAIDU) {//百度
            var intent: Intent? = null
            try {
                intent = Intent()
                // The array comes back as [lat, lon], the same order the "location=" parameter is
                // built with below.
                val urls = AMapToBaiDu(latLng.latitude, latLng.longitude)

                val url =
                        "baidumap://map/marker?location=" + urls[0] + "," + urls[1] + "&title=" + address + "&content=&traffic=on"
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showToast(context, "您尚未安装百度地图或地图版本过低")
                e.printStackTrace()
            }
        } else if (packageName == TENCENT) {//腾讯
            var intent: Intent? = null
            try {
                intent = Intent()
                intent.setAction(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // This branch passes the latitude and longitude unchanged, unlike the converted
                // ones above.
                val url =
                        "qqmap://map/routeplan?type=drive&to=" + address + "&tocoord=" + latLng.latitude + "," + latLng.longitude
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: Exception) {

                ToastUtils.showToast(context, "您尚未安装腾讯地图或地图版本过低")
                e.printStackTrace()
            }

        }

    }

    /**
     * Works in polar form: the distance and angle from 0,0 get small sine and cosine corrections,
     * then 0.0065 is added to longitude and 0.006 to latitude. Example: 0.0, 0.0 gives z = 0 and
     * theta = 0.000003, so the result is [0.006, 0.0065].
     */
    fun AMapToBaiDu(gd_lat: Double, gd_lon: Double): DoubleArray {
        val X_PI = Math.PI * 3000.0 / 180.0
        val x = gd_lon
        val y = gd_lat
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI)
        val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI)
        val bd_lon = z * Math.cos(theta) + 0.0065
        val bd_lat = z * Math.sin(theta) + 0.006
        return doubleArrayOf(bd_lat, bd_lon)
    }


    fun baiDuToAMap(bd_lat: Double, bd_lon: Double): DoubleArray {
        val x_pi = Math.PI * 3000.0 / 180.0
        // The offsets are removed before the corrections are subtracted, mirroring AMapToBaiDu in
        // reverse; [0.006, 0.0065] gives x = y = 0, so z = 0 and the result is [0.0, 0.0].
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi)
        val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi)
        val gd_lon = z * Math.cos(theta)
        val gd_lat = z * Math.sin(theta)
        return doubleArrayOf(gd_lat, gd_lon)
    }


    fun appIsInstall(context: Context, packageName: String): Boolean {
        var b = false
        try {
            // getPackageInfo throws for a package that is not installed, and the empty catch turns
            // that into false.
            b = context.packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: Exception) {
        }

        return b
    }


    // 查看本机安装了哪些地图app
    fun getInstallMapList(context: Context): List<Pair<String, String>> {
        val packageManager = context.packageManager
        val packages = packageManager.getInstalledPackages(PackageManager.GET_GIDS)
        val packageList = ArrayList<PackageInfo>()
        for (pg in packages) {
            // Matches keep the order getInstalledPackages gave; if none of the three is present
            // the result is empty.
            if (pg.packageName == BAIDU || pg.packageName == AMAP || pg.packageName == TENCENT) {
                packageList.add(pg)
            }
        }
        val packageNameList = ArrayList<Pair<String, String>>(packageList.size)
        for (pg in packageList) {
            // Each pair is (package name, label), and the first part is the value openMapNavi
            // compares against.
            packageNameList.add(Pair(pg.packageName, pg.applicationInfo.loadLabel(packageManager).toString()))
        }
        val resList = ArrayList<Pair<String, String>>()
        for (pair in packageNameList) {
            if (appIsInstall(context, pair.first)) {
                resList.add(pair)
            }
        }

        return resList
    }


}
