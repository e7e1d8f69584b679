/*
 * Holds status, msg and a list of entries, each with an int type, a courierid string and a nested
 * courier record.
 */
package com.telnorex.bean;

import java.util.List;

public class QiShiBean {

    public int status;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public int type;
        public String courierid;
        public BeanCourier courier;
        /**
         * The only field with an initializer; it starts at 0, which matches an int's default.
         */
        public int ischeck = 0;
        public class BeanCourier {

            public String realname;
            public String unique_id;
            public float star;
        }
    }
}
