package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers. It searches the small table of
 * places below: those of the city whose name holds the keyword, at most pageCapacity of them. The
 * answer is handed to the listener at once.
 */
public class PoiSearch {
    public static final List<PoiInfo> PLACES = Arrays.asList(
            new PoiInfo("南京市", "新街口停车场", "中山路18号", 32.0417, 118.7840),
            new PoiInfo("南京市", "夫子庙停车场", "贡院街95号", 32.0208, 118.7889),
            new PoiInfo("南京市", "南京南站", "玉兰路98号", 31.9709, 118.7961),
            new PoiInfo("上海市", "人民广场停车场", "人民大道200号", 31.2304, 121.4737),
            new PoiInfo("上海市", "上海虹桥站", "申贵路1500号", 31.1944, 121.3205),
            new PoiInfo("北京市", "王府井停车场", "王府井大街255号", 39.9142, 116.4103));

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            if (place.city.equals(option.city) && place.name.contains(option.keyword) && found.size() < option.pageCapacity) {
                found.add(place);
            }
        }
        listener.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
