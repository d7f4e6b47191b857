package com.evratix.thinksnsplus.modules.dynamic.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The posts nearest the device's last known place, nearest first. It
 * asks for the location permission before its first load.
 */
public class NearbyDynamicFragment extends DynamicFragment {

    public static NearbyDynamicFragment newNearbyInstance(String dynamicType, OnCommentClickListener listener, boolean showToolbar) {
        NearbyDynamicFragment fragment = new NearbyDynamicFragment();
        fragment.setArguments(arguments(dynamicType, showToolbar, false));
        fragment.mOnCommentClickListener = listener;
        return fragment;
    }

    /**
     * The last place any provider knows, or null without the permission or a place.
     */
    public static Location getLastLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            @SuppressWarnings("MissingPermission")
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    /**
     * Posted, so the permission request does not run inside the pager's fragment transaction.
     */
    @Override
    protected void loadFirstPage() {
        mIsLoaded = true;
        mRvList.post(() -> mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> getNewDataFromNet()));
    }

    @Override
    public Location getLocation() {
        return getLastLocation(getContext());
    }
}
