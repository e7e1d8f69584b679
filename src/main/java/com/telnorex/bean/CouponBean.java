/*
 * discount is a String that CouponAdapter splits at the dot; type and cate drive that adapter's
 * labels and row styling.
 */
package com.telnorex.bean;

import java.util.List;

public class CouponBean {

    public String msg;
    public int status;
    public List<BeanInfo> info;

    public class BeanInfo {

        public int id;
        public String desc;
        public String discount;
        public String expire_time;
        public int is_use;
        public int cate;
        public int type;
        public String remark;
    }
}
