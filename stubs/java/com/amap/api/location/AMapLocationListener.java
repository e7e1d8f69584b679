// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationListener): hears each fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
