// Stand-in for AMap's search SDK (com.amap.api.services.core.PoiItem): one place found by a search.
package com.amap.api.services.core;

public class PoiItem {

    private final Places.Place place;

    public PoiItem(Places.Place place) {
        this.place = place;
    }

    /** The place's name. */
    @Override
    public String toString() {
        return place.name;
    }

    /** The place's street address. */
    public String getSnippet() {
        return place.address;
    }

    public LatLonPoint getLatLonPoint() {
        return place.point();
    }

    public String getAdCode() {
        return place.adcode;
    }
}
