package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, a device service that is not rebuilt here: told of each fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
