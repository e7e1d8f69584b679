/*
 * Holds an info record with order_sum and order_count, both Strings, and an order_list of records
 * whose fields, orderprice included, are all Strings.
 */
package com.telnorex.bean;

import java.util.List;

public class QueryOrderBean {

    public BeanInfo info;

    public class BeanInfo {

        public String order_sum;
        public String order_count;
        public List<BeanList> order_list;

        public class BeanList {

            public String order_num;
            public String g_address;
            public String s_address;
            public String orderprice;
            public String orderid;
            public String ctime;
            public String desc;
        }
    }
}
