/*
 * Holds an info record with one home entry, one company entry and a list of further entries. The
 * three classes declare identical string fields but are distinct types, so a value of one cannot
 * be assigned to another.
 */
package com.telnorex.bean;

import java.util.List;

public class AddressMangerBean {

    public BeanInfo info;

    /**
     * BeanInfo and its nested classes are non-static inner classes, so Java code must create them
     * through an outer instance, for example bean.new BeanInfo().
     */
    public class BeanInfo {

        public BeanHome home;
        public BeanCompany company;
        public List<BeanList> list;

        public class BeanHome {

            public String address;
            public String address_extra;
            public String address_s;
            public String citycode;
            /**
             * lat and lng are kept as strings, so numeric use needs parsing.
             */
            public String lat;
            public String lng;
            public String tel;
            public String user_name;
            public String id;
        }

        public class BeanCompany {

            public String address;
            public String address_extra;
            public String address_s;
            public String citycode;
            public String lat;
            public String lng;
            public String tel;
            public String user_name;
            public String id;
        }

        public class BeanList {

            public String address;
            public String address_extra;
            public String address_s;
            public String citycode;
            public String lat;
            public String lng;
            public String tel;
            public String user_name;
            public String id;
        }
    }
}
