// Stand-in: a device stand-in for Baidu's location SDK (com.baidu.location), which is not served.
// Written from its callers in this app: start() takes the newest last-known fix from Android's
// LocationManager and hands one BDLocation to each registered listener (0/0 when there is no fix).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
        this.mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        // One fix is handed on at each start(), whatever the option asks.
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    /**
     * Listeners receive the location synchronously inside start(), once per call, unlike Baidu's
     * LocationClient, which delivers fixes later from its own service and repeats them each scan
     * span.
     */
    public void start() {
        Location fix = newestFix();
        BDLocation location = fix == null ? new BDLocation(0, 0) : new BDLocation(fix.getLatitude(), fix.getLongitude());
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    public void stop() {
        // Nothing keeps running after start().
    }

    private Location newestFix() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }
}
