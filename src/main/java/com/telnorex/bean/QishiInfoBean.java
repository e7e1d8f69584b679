/*
 * Holds status, msg and an info record with four string values, a courier name and phone, two
 * wrappers (sc_status, lh_status) that each hold one int status, and a list of tags pairing a
 * title with an int num.
 */
package com.telnorex.bean;

import java.util.List;

public class QishiInfoBean {

    public int status;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public String average_order;
        public String order_num;
        public String hp_ratio;
        public String zs_ratio;
        public BeanCourier courier;
        public BeanSC sc_status;
        public BeanLH lh_status;
        public List<BeanTags> tags;

        public class BeanCourier {

            public String courier_name;
            public String courier_tel;
        }

        public class BeanSC {

            public int status;
        }

        public class BeanLH {

            public int status;
        }

        public class BeanTags {

            public String title;
            public int num;
        }
    }
}
