/*
 * Holds status, msg and a list of order records. Each record has s_ and g_ prefixed name, phone,
 * address and coordinate strings, plus orderstatus and cate as ints.
 */
package com.telnorex.bean;

import java.util.List;

public class MineOrderBean {

    public int status;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public String orderid;
        public String shoptypeatrr;
        public String s_address;
        public String s_address_s;
        public String g_address;
        public String g_address_s;
        public String s_name;
        public String s_tel;
        public String g_name;
        public String g_tel;
        /**
         * Coordinates are strings here, unlike the double pairs in CourierLocationBean.
         */
        public String s_lng;
        public String s_lat;
        public String g_lng;
        public String g_lat;
        public String ctime;
        public int orderstatus;
        public String order_num;
        public int cate;
        public String courierid;
    }
}
