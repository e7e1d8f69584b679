// Stand-in for AMap's map SDK (com.amap.api.maps.model.CameraPosition): where the camera looks and at what zoom.
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /** Tilt and bearing are taken and not kept: the stand-in view is always flat and north up. */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
