/*
 * Holds status, msg and one order record: s_ and g_ prefixed contact and address strings, amounts
 * such as orderprice held as Strings, and flags such as is_cancel, is_share and receive_status as
 * ints.
 */
package com.telnorex.bean;

public class MyOrderDetialBean {

    public int status;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public String orderid;
        public int orderstatus;
        public String shoptypeatrr;
        public String s_name;
        public String s_tel;
        public String g_name;
        public String g_tel;
        public String s_address;
        public String s_address_s;
        public String g_address;
        public String g_address_s;
        /**
         * Amounts are Strings here but floats in OrderNewDetialBean, so the two cannot be copied
         * field for field.
         */
        public String orderprice;
        public int ordertype;
        public String paytime;
        public int cate;
        public String courier_name;
        public String courier_tel;
        public String errand_price;
        public String errand_price_s;
        public String end_date;
        public int is_judge;
        public int is_cancel;
        public String remark;
        public int is_share;
        public int receive_status;
    }
}
