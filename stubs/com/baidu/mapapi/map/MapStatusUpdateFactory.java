package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, a renderer that is not rebuilt here: an update that moves the map to
 * a new status is that status itself.
 */
public class MapStatusUpdateFactory {
    public static MapStatus newMapStatus(MapStatus status) {
        return status;
    }
}
