/*
 * Status and message with an info object holding ctime, m_name, merchant_count and an m_store_item
 * list, nested three levels deep: each ItemBean carries s_name, id, m_count and its own list of
 * RefBean entries.
 */
package com.telnorex.bean;

import java.util.List;

public class StaffMangerBean {


    public BeanInfo info;
    public String msg;
    public int status;

    public class BeanInfo {

        public String ctime;
        public String m_name;
        public int merchant_count;
        public List<ItemBean> m_store_item;

        public class ItemBean {

            public String s_name;
            public String id;
            public String m_count;
            public List<RefBean> m_store_ref_item;

            public class RefBean {

                public String m_id;
                public String u_tel;
                public int is_boss;
                public String u_name;
            }
        }
    }
}
