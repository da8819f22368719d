package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, a renderer that is not rebuilt here: the map's gesture settings.
 */
public class UiSettings {
    private boolean zoomGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
