// Stand-in: a device stand-in for Baidu's location SDK (com.baidu.location), which is not served.
// Written from its callers in this app; the options are kept as set, the device fix does not depend on them.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Hight_Accuracy exists here, while Baidu's enum also offers Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    private LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    private String mCoorType;
    private int mScanSpan;
    private boolean mOpenGps;
    private boolean mLocationNotify;

    public void setLocationMode(LocationMode mode) {
        this.mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.mOpenGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.mLocationNotify = locationNotify;
    }
}
