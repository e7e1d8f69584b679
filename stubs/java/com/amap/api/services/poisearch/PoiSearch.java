// Stand-in for AMap's search SDK (com.amap.api.services.poisearch.PoiSearch): searches /amap/places.json, answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20, pageNum;

        /** The data file has no place types, so type is not used. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean sortByDistance;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean sortByDistance) {
            this.center = center;
            this.radius = radiusInMeters;
            this.sortByDistance = sortByDistance;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Places whose name or address holds the keyword; with a bound, those within its radius
     * (whatever their city), else those of the query's city. Answers code 1000 and the query.
     */
    public void searchPOIAsyn() {
        final SearchBound bound = this.bound;
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (place.lat == null || !(place.name.contains(query.keyword) || place.address.contains(query.keyword))) {
                continue;
            }
            if (bound != null ? distance(place, bound) <= bound.radius
                    : query.city == null || query.city.isEmpty() || query.city.equals(place.city) || query.city.equals(place.citycode)) {
                found.add(place);
            }
        }
        if (bound != null && bound.sortByDistance) {
            found.sort(Comparator.comparingDouble(place -> distance(place, bound)));
        }
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = query.pageNum * query.pageSize; i < found.size() && i < (query.pageNum + 1) * query.pageSize; i++) {
            page.add(new PoiItem(found.get(i)));
        }
        final OnPoiSearchListener listener = this.listener;
        // Unlike AMap, whose search runs off the main thread, this stub does the matching and
        // paging on the calling thread before the post; only the listener call waits for the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, page), 1000);
            }
        });
    }

    private static double distance(Places.Place place, SearchBound bound) {
        return Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), place.lat, place.lng);
    }
}
