// Stand-in for AMap search's error (com.amap.api.services.core.AMapException) and its result codes,
// as the geocoding stand-in (GeocodeSearch) uses them.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query had no place name. */
    public static final int CODE_AMAP_INVALID_PARAMS = 1001;

    public AMapException(String message) {
        super(message);
    }
}
