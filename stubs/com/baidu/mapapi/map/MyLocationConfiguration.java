package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, a renderer that is not rebuilt here: how the location marker is shown.
 */
public class MyLocationConfiguration {
    public enum LocationMode {
        FOLLOWING
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final Object customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, Object customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
