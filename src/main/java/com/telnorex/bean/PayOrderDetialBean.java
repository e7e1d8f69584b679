/*
 * Holds status, msg and an info record with user_money and one list record. Despite its name, list
 * is a single BeanList object rather than a collection, and every field in it is a String.
 */
package com.telnorex.bean;

public class PayOrderDetialBean {

    public int status;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public BeanList list;
        public String user_money;

        public class BeanList {

            public String g_tel;
            public String s_address_s;
            public String s_address;
            public String orderprice;
            public String shoptypeatrr;
            public String g_address_s;
            public String g_address;
            public String s_tel;
            public String remark;
            public String errand_price_s;
            public String errand_price;
        }
    }
}
