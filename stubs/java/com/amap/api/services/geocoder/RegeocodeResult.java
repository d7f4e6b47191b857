// Stand-in for AMap's reverse-geocoding result (com.amap.api.services.geocoder.RegeocodeResult).
// The app only names it in GeocodeSearch.OnGeocodeSearchListener and asks for no reverse lookup.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
