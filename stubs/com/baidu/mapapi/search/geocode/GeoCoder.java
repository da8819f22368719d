package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers. A point's city is the city of
 * the nearest place in PoiSearch's table, and no place within half a degree is RESULT_NOT_FOUND.
 * The answer is handed to the listener at once.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        double nearest = 0.5;
        for (PoiInfo place : PoiSearch.PLACES) {
            double distance = Math.hypot(place.location.latitude - option.location.latitude, place.location.longitude - option.location.longitude);
            if (distance < nearest) {
                nearest = distance;
                result.getAddressDetail().city = place.city;
            }
        }
        if (result.getAddressDetail().city == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        listener.onGetReverseGeoCodeResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
