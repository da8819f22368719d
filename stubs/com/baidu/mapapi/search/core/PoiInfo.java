package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers: one place.
 */
public class PoiInfo {
    public final String city;
    public final String name;
    public final String address;
    public final LatLng location;

    public PoiInfo(String city, String name, String address, double latitude, double longitude) {
        this.city = city;
        this.name = name;
        this.address = address;
        this.location = new LatLng(latitude, longitude);
    }
}
