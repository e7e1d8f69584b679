/*
 * Holds msg, status and one order record. Every field in it is a String except ordertype, an int,
 * so amounts and times are text and numeric use needs parsing.
 */
package com.telnorex.bean;

public class OrderDetialBean {

    public String msg;
    public int status;
    public BeanInfo info;

    public class BeanInfo {

        public String orderid;
        public String shoptypeatrr;
        public String s_name;
        public String s_tel;
        public String g_name;
        public String g_tel;
        public String s_address;
        public String s_address_s;
        public String g_address;
        public String g_address_s;
        public String orderprice;
        public int ordertype;
        public String ctime;
        public String paytime;
        public String errand_price_s;
        public String errand_price;
        public String remark;
    }
}
