/*
 * Fills the screen with a map view and, when the launching intent carries a serialized MapStatus
 * under "mapstatus", moves the map to that status's target, zoom and tilt.
 */
package com.example.guanning.parking;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

/**
 * A full-screen map, centred on the "mapstatus" extra when one is given.
 */
public class MapActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapView mMapView = new MapView(this);
        setContentView(mMapView);
        // The cast works because MapStatus is Serializable; without the extra this gives null and
        // the map is not moved.
        MapStatus mapStatus = (MapStatus) getIntent().getSerializableExtra("mapstatus");
        if (mapStatus != null) {
            mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }
}
