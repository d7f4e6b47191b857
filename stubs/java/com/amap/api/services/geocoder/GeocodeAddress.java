// Stand-in for AMap's geocoding answer (com.amap.api.services.geocoder.GeocodeAddress): one place
// of the table that GeocodeSearch looks names up in.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Only these five parts are kept; AMap's answer also carries the adcode, township and match level.
 */
public class GeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String formatAddress;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(String province, String city, String district, String formatAddress, LatLonPoint latLonPoint) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
