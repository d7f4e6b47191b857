// Stand-in for AMap's location fix (com.amap.api.location.AMapLocation): an Android Location with
// an error code and text, and the address parts that AMapLocationClient fills from the place table
// of the geocoding stand-in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No fix could be asked for: the location permission is missing. */
    public static final int ERROR_NO_PERMISSION = 1;
    /** No fix could be asked for: no location provider is enabled. */
    public static final int ERROR_NO_PROVIDER = 2;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** The error text with its code, for showing why a fix failed. */
    public String getLocationDetail() {
        return errorInfo + " #" + errorCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + ", longitude=" + getLongitude() + ", province=" + province
                + ", city=" + city + ", district=" + district + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo;
    }
}
