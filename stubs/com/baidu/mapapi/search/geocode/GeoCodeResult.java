package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers: the answer to an address
 * lookup, which the app never asks for.
 */
public class GeoCodeResult extends SearchResult {
}
