// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient), whose servers
// cannot be reached here. It hands on to Android's LocationManager: startLocation asks the enabled
// providers (GPS first) for updates, and each fix goes to the listeners as an AMapLocation, with its
// province, city and district from the geocoding stand-in's place table when the options ask for
// an address. A client set to one fix stops after the first. Without permission or an enabled
// provider the listeners get a failed AMapLocation at (0, 0) with an error code and text.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final LocationManager mLocationManager;
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocation mLastLocation;
    private boolean mStarted;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toAMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    /** Adds a listener; every listener gets each fix, in the order they were set. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public void startLocation() {
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (mLocationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            deliver(failure(AMapLocation.ERROR_NO_PROVIDER, "定位服务未开启"));
            return;
        }
        try {
            for (String provider : providers) {
                mLocationManager.requestLocationUpdates(provider, 0L, 0f, mProviderListener, Looper.getMainLooper());
            }
            mStarted = true;
        } catch (SecurityException e) {
            stopLocation();
            deliver(failure(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限"));
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(mProviderListener);
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public AMapLocation getLastKnownLocation() {
        return mLastLocation;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (mOption.isNeedAddress()) {
            String[] place = GeocodeSearch.nearestPlace(location.getLatitude(), location.getLongitude());
            if (place != null) {
                fix.setCountry("中国");
                fix.setProvince(place[0]);
                fix.setCity(place[1]);
                fix.setDistrict(place[2]);
                fix.setAddress(place[0] + place[1] + place[2]);
            }
        }
        return fix;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(code);
        fix.setErrorInfo(info);
        return fix;
    }

    private void deliver(AMapLocation fix) {
        if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mLastLocation = fix;
            if (mOption.isOnceLocation()) {
                stopLocation();
            }
        }
        for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onLocationChanged(fix);
        }
    }
}
