// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry here; the real one asks Baidu's
// servers): reverse geocoding from a small offline table of rough bounding boxes (a few cities, then
// provinces, mostly along the Yangtze; first match wins). The result is posted on the main looper: NO_ERROR with
// province/city/district (city and district are "" where the table has none), else RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    /** province, city, district, south, north, west, east (degrees). */
    private static final Object[][] REGIONS = {
            {"湖北省", "武汉市", "江岸区", 30.58, 30.70, 114.27, 114.40},
            {"湖北省", "武汉市", "", 29.97, 31.37, 113.68, 115.08},
            {"江苏省", "南京市", "", 31.23, 32.62, 118.36, 119.24},
            {"上海市", "上海市", "", 30.67, 31.88, 120.85, 122.12},
            {"重庆市", "重庆市", "", 28.16, 32.20, 105.28, 110.20},
            {"湖北省", "", "", 29.03, 33.27, 108.35, 116.13},
            {"江苏省", "", "", 30.75, 35.12, 116.35, 121.95},
            {"浙江省", "", "", 27.03, 31.18, 118.02, 123.00},
            {"安徽省", "", "", 29.39, 34.65, 114.88, 119.65},
            {"江西省", "", "", 24.48, 30.08, 113.57, 118.48},
            {"湖南省", "", "", 24.63, 30.13, 108.78, 114.25},
            {"四川省", "", "", 26.03, 34.32, 97.35, 108.55},
            {"广东省", "", "", 20.22, 25.52, 109.66, 117.32},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.getLocation() == null) {
            return false;
        }
        final ReverseGeoCodeResult result = lookUp(option.getLocation());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    static ReverseGeoCodeResult lookUp(LatLng p) {
        for (Object[] r : REGIONS) {
            if (p.latitude >= (Double) r[3] && p.latitude <= (Double) r[4]
                    && p.longitude >= (Double) r[5] && p.longitude <= (Double) r[6]) {
                return new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, p,
                        new ReverseGeoCodeResult.AddressComponent((String) r[0], (String) r[1], (String) r[2]));
            }
        }
        return new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, p, null);
    }
}
