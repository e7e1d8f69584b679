/*
 * Holds one info object with u_type, u_name, u_tel and m_money, a single store, a list of store
 * items in m_store_item and a list of BeanOrder entries in order_temp_item. BeanStore and
 * BeanStoreItem carry the same six string fields, but only BeanStoreItem is declared Serializable.
 */
package com.telnorex.bean;

import java.io.Serializable;
import java.util.List;

public class ShopInfoBean {


    public BeanInfo info;

    public class BeanInfo {

        public int u_type;
        public String u_name;
        public String u_tel;
        public String m_money;
        public BeanStore store;

        public List<BeanStoreItem> m_store_item;
        public List<BeanOrder> order_temp_item;

        public class BeanStore {
            public String id;
            public String name;
            public String address;
            public String address_s;
            public String lat;
            public String lng;
        }

        public class BeanStoreItem implements Serializable {
            public String id;
            public String name;
            public String address;
            public String address_s;
            public String lat;
            public String lng;
        }

        public class BeanOrder {
            public String orderid;
            public String order_num;
            public String g_name;
            public String g_tel;
            public String g_address;
            public String g_address_s;
            public String address_extra;
            /**
             * The only numeric field of an order; errand_price and orderprice stay strings here,
             * unlike the float amounts in ReleaseBean.
             */
            public float distance;
            public String g_lat;
            public String g_lng;
            public String weight;
            public String errand_price;
            public String orderprice;
            public String remark;
        }

    }
}
