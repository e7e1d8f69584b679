// Stand-in for AMap's search SDK (com.amap.api.services.help.Inputtips): tips by name from /amap/places.json, answered on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Entries whose name holds the text (none for empty text), within the query's city when limited to it. */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        boolean limit = query.cityLimit && query.city != null && !query.city.isEmpty();
        for (Places.Place place : Places.all()) {
            if (!query.keyword.isEmpty() && place.name.contains(query.keyword)
                    && (!limit || query.city.equals(place.city) || query.city.equals(place.citycode))) {
                tips.add(new Tip(place));
            }
        }
        final InputtipsListener listener = this.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
