/*
 * Holds msg plus a list of lat/lng double pairs, with no status field.
 */
package com.telnorex.bean;

import java.util.List;

public class NearCourierBean {

    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public double lat;
        public double lng;
    }
}
