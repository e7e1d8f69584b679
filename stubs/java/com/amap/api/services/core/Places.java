// Stand-in data behind AMap's location and search services (no AMap class): the places of /amap/places.json and distances between points.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class Places {

    /** One entry of the data file; lat and lng are null for a name that is only a typed tip. */
    public static class Place {
        public String name, address, city, province, district, citycode, adcode;
        public Double lat, lng;

        public LatLonPoint point() {
            return lat == null ? null : new LatLonPoint(lat, lng);
        }
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            try (Reader in = new InputStreamReader(Places.class.getResourceAsStream("/amap/places.json"), StandardCharsets.UTF_8)) {
                places = Arrays.asList(new Gson().fromJson(in, Place[].class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    /** The place with a point that lies nearest to the given one. */
    public static Place nearest(double lat, double lng) {
        Place nearest = null;
        for (Place place : all()) {
            if (place.lat != null && (nearest == null
                    || distance(lat, lng, place.lat, place.lng) < distance(lat, lng, nearest.lat, nearest.lng))) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
