// Stand-in for AMap's map SDK (com.amap.api.maps.model.MyLocationStyle): how the my-location layer looks and whether it moves the camera.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Shows the position without moving the camera to it. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Moves the camera to each position handed to the map. */
    private static final int LOCATION_TYPE_FOLLOW = 2;

    private BitmapDescriptor myLocationIcon;
    private int strokeColor, radiusFillColor;
    private int myLocationType = LOCATION_TYPE_FOLLOW;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
