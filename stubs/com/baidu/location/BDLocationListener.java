// Stand-in: a device stand-in for Baidu's location SDK (com.baidu.location), which is not served.
// Written from its callers in this app.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
