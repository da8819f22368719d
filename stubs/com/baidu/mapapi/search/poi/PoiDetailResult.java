package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK, whose services are the maker's servers: a place's details, which the app
 * never asks for.
 */
public class PoiDetailResult extends SearchResult {
}
