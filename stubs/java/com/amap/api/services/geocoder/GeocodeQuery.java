// Stand-in for AMap's geocoding query (com.amap.api.services.geocoder.GeocodeQuery): a place name
// and the city to look it up in; see GeocodeSearch.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
