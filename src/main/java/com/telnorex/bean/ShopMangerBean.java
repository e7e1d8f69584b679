/*
 * Status and message with an info object holding ctime, m_name, an item count and the m_store_item
 * list of ItemBean entries.
 */
package com.telnorex.bean;

import java.util.List;

public class ShopMangerBean {


    public BeanInfo info;
    public String msg;
    public int status;

    public class BeanInfo {

        public String ctime;
        public String m_name;
        /**
         * Kept as its own int beside the list; nothing here ties its value to the size of
         * m_store_item.
         */
        public int m_store_item_count;
        public List<ItemBean> m_store_item;

        public class ItemBean {

            public String name;
            public String address;
            public String id;
            public String lng;
            public String lat;
            public int type;
            public int status;
            public String m_count;
            public String citycode;
            public String address_s;
            public String address_extra;
        }
    }
}
