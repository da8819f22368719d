package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK, a device service that is not rebuilt here: what the client asks for. GPS is
 * the provider when openGps is set, else the network; scanSpan is the time between fixes in ms.
 * Fixes are passed on as Android gives them, whatever the coordinate type.
 */
public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
