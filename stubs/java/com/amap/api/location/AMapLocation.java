// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation): a device fix named after the nearest place of /amap/places.json, or an error.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {

    /** Codes of a failed fix: the app lacks the location permission; the device has no fix. */
    static final int ERROR_NO_PERMISSION = 12, ERROR_NO_FIX = 13;

    private final int errorCode;
    private final String errorInfo;
    private String province = "", city = "", district = "", cityCode = "", adCode = "", address = "", poiName = "";

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
        Places.Place place = Places.nearest(fix.getLatitude(), fix.getLongitude());
        province = place.province;
        city = place.city;
        district = place.district;
        cityCode = place.citycode;
        adCode = place.adcode;
        address = place.province + place.city + place.district + place.address;
        poiName = place.name;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
