/*
 * Three coordinate pairs stored as doubles: lat/lng plus the s_ and g_ prefixed pairs.
 */
package com.telnorex.bean;

public class CourierLocationBean {

    public BeanInfo info;

    public class BeanInfo {

        public double lat;
        public double lng;
        public double s_lat;
        public double s_lng;
        public double g_lat;
        public double g_lng;
    }
}
