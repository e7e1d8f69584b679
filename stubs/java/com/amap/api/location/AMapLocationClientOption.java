// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClientOption): one fix or a stream of them.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** High accuracy: the GPS provider's fix first, else the network provider's. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean onceLocation;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }
}
