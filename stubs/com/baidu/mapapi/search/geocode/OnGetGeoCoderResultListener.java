package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers: told of each lookup's answer.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
