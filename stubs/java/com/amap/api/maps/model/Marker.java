// Stand-in for AMap's map SDK (com.amap.api.maps.model.Marker): a marker added to the map.
package com.amap.api.maps.model;

import android.graphics.Point;

public class Marker {

    private final MarkerOptions options;
    private Point pixels;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** Pins the marker to a screen point instead of a position. */
    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
