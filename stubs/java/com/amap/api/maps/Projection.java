// Stand-in for AMap's map SDK (com.amap.api.maps.Projection): positions to screen points by a mercator mapping around the camera.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;
    private final View view;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
    }

    /** The world is 256 * 2^zoom pixels wide; the camera target lies at the centre of the view. */
    public Point toScreenLocation(LatLng position) {
        CameraPosition camera = map.getCameraPosition();
        double world = 256 * Math.pow(2, camera.zoom);
        double x = (x(position.longitude) - x(camera.target.longitude)) * world + view.getWidth() / 2.0;
        double y = (y(position.latitude) - y(camera.target.latitude)) * world + view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
