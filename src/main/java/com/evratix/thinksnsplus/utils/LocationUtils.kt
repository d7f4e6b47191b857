package com.evratix.thinksnsplus.utils

import android.content.Context
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeSearch

/**
 * Distances between coordinates and the coordinates of addresses.
 */
object LocationUtils {
    private const val EARTH_RADIUS_M = 6371000.0

    /**
     * Great-circle distance in metres.
     */
    @JvmStatic
    fun getDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)))
    }

    /**
     * The distance as shown: metres under 1 km ("850m"), else km with one decimal ("3.2km").
     */
    @JvmStatic
    fun getDistanceDisplayText(lat1: Double, lon1: Double, lat2: Double, lon2: Double): String {
        val metres = getDistance(lat1, lon1, lat2, lon2)
        return if (metres < 1000) "${metres.toInt()}m" else String.format("%.1fkm", metres / 1000)
    }

    /**
     * Looks the address up in the city; the listener gets the places found.
     */
    @JvmStatic
    @Throws(AMapException::class)
    fun getLatlonAddress(address: String, city: String?, context: Context, listener: GeocodeSearch.OnGeocodeSearchListener) {
        val search = GeocodeSearch(context)
        search.setOnGeocodeSearchListener(listener)
        search.getFromLocationNameAsyn(GeocodeQuery(address, city))
    }
}
