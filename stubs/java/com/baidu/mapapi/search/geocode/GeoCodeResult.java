// Stand-in for the Baidu search SDK's GeoCodeResult: the result of an address-to-coordinates search (never asked for here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
