// Stand-in: a device stand-in for Baidu's location SDK (com.baidu.location), which is not served.
// Written from its callers in this app; holds one fix taken from Android's LocationManager.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    public BDLocation(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
