// Stand-in for the Baidu location SDK's LocationClient (not served by any registry here): a plain location
// service. start() reports one GPS fix (type 61) to the registered listeners on the main looper, taken from the
// JVM system property "location.latlng" ("lat,lng"; default "30.5928,114.3055"), read at start time.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PROPERTY = "location.latlng";
    private static final String DEFAULT_LATLNG = "30.5928,114.3055";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The option is only stored. Its scan span and coordinate type never change the single fix
     * start() reports, whereas the real client repeats fixes for a scan span of 1000 ms or more.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        final BDLocation location = currentLocation();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation currentLocation() {
        String[] parts = System.getProperty(PROPERTY, DEFAULT_LATLNG).split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setRadius(10f);
        location.setSpeed(0f);
        location.setLocType(BDLocation.TypeGpsLocation);
        return location;
    }
}
