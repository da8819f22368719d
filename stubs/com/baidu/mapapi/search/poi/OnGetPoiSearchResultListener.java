package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers: told of each search's answer.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
