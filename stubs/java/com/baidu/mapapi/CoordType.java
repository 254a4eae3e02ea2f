// Stand-in for the Baidu map SDK's CoordType: the coordinate systems the SDK takes and gives.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
