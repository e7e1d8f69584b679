// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient): takes the fix from Android's LocationManager, answers on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = fix -> tell(new AMapLocation(fix));
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Posts the device's last fix (GPS, else network), or an error when it has none; unless the
     * option asks for one fix, later GPS fixes follow as the device reports them.
     */
    public void startLocation() {
        AMapLocation location;
        try {
            Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            location = fix == null ? new AMapLocation(AMapLocation.ERROR_NO_FIX, "no location fix on the device")
                    : new AMapLocation(fix);
            if (!option.onceLocation) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            location = new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "no location permission");
        }
        final AMapLocation answer = location;
        handler.post(() -> tell(answer));
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void tell(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
