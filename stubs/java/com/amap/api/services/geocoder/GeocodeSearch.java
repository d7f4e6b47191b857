// Stand-in for AMap's geocoding (com.amap.api.services.geocoder.GeocodeSearch), whose servers cannot
// be reached here. Place names are looked up in a small table of provinces, cities and districts
// below: the rows whose names the query (its city, then its place name) holds, the most specific
// first. The answer comes to the listener on the main thread, as AMap's asynchronous call does; a
// query that names no known place gets a success code with an empty list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** province, city, district ("" for the city itself), latitude, longitude. */
    private static final String[][] PLACES = {
            {"北京市", "北京市", "", "39.9042", "116.4074"},
            {"北京市", "北京市", "东城区", "39.9288", "116.4163"},
            {"北京市", "北京市", "西城区", "39.9123", "116.3659"},
            {"北京市", "北京市", "朝阳区", "39.9215", "116.4435"},
            {"北京市", "北京市", "海淀区", "39.9593", "116.2981"},
            {"上海市", "上海市", "", "31.2304", "121.4737"},
            {"上海市", "上海市", "浦东新区", "31.2215", "121.5447"},
            {"上海市", "上海市", "黄浦区", "31.2317", "121.4846"},
            {"上海市", "上海市", "徐汇区", "31.1885", "121.4365"},
            {"天津市", "天津市", "", "39.0842", "117.2009"},
            {"重庆市", "重庆市", "", "29.5630", "106.5516"},
            {"广东省", "广州市", "", "23.1291", "113.2644"},
            {"广东省", "广州市", "天河区", "23.1246", "113.3612"},
            {"广东省", "深圳市", "", "22.5431", "114.0579"},
            {"广东省", "深圳市", "南山区", "22.5329", "113.9305"},
            {"浙江省", "杭州市", "", "30.2741", "120.1551"},
            {"浙江省", "杭州市", "西湖区", "30.2594", "120.1300"},
            {"江苏省", "南京市", "", "32.0603", "118.7969"},
            {"江苏省", "苏州市", "", "31.2989", "120.5853"},
            {"四川省", "成都市", "", "30.5728", "104.0668"},
            {"湖北省", "武汉市", "", "30.5928", "114.3055"},
            {"陕西省", "西安市", "", "34.3416", "108.9398"},
            {"湖南省", "长沙市", "", "28.2282", "112.9388"},
            {"福建省", "厦门市", "", "24.4798", "118.0894"},
            {"山东省", "青岛市", "", "36.0671", "120.3826"},
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final String text = (query.getCity() == null ? "" : query.getCity()) + " "
                + (query.getLocationName() == null ? "" : query.getLocationName());
        mHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (text.trim().isEmpty()) {
                mListener.onGeocodeSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                return;
            }
            mListener.onGeocodeSearched(new GeocodeResult(query, lookUp(text)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /** The table's places that the text names, the most specific first (district, city, province). */
    static List<GeocodeAddress> lookUp(String text) {
        int best = 0;
        List<GeocodeAddress> found = new ArrayList<>();
        for (String[] place : PLACES) {
            boolean district = !place[2].isEmpty() && names(text, place[2]);
            boolean city = names(text, place[1]);
            int score = place[2].isEmpty() ? (city ? 2 : names(text, place[0]) ? 1 : 0) : (district ? 3 + (city ? 1 : 0) : 0);
            if (score == 0 || score < best) {
                continue;
            }
            if (score > best) {
                best = score;
                found.clear();
            }
            String format = place[0] + (place[1].equals(place[0]) ? "" : place[1]) + place[2];
            found.add(new GeocodeAddress(place[0], place[1], place[2], format,
                    new LatLonPoint(Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
        }
        // A province alone stands for its first city.
        return best == 1 ? found.subList(0, 1) : found;
    }

    /**
     * The table's place nearest to the point, within 50 km: {province, city, district}, or null.
     * Districts win over their city's centre when nearer.
     */
    public static String[] nearestPlace(double latitude, double longitude) {
        String[] nearest = null;
        double nearestKm = 50;
        for (String[] place : PLACES) {
            double dLat = Math.toRadians(Double.parseDouble(place[3]) - latitude);
            double dLon = Math.toRadians(Double.parseDouble(place[4]) - longitude) * Math.cos(Math.toRadians(latitude));
            double km = 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
            if (km < nearestKm) {
                nearestKm = km;
                nearest = new String[]{place[0], place[1], place[2]};
            }
        }
        return nearest;
    }

    /** The text holds the name, or the name without its last character (省, 市, 区…). */
    private static boolean names(String text, String name) {
        return text.contains(name) || name.length() > 2 && text.contains(name.substring(0, name.length() - 1));
    }
}
