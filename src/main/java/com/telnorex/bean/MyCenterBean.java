/*
 * A single info record that mixes ints (is_open, u_type, c_type) with strings, plus a nested
 * merchant record whose four fields, m_money included, are all Strings.
 */
package com.telnorex.bean;

public class MyCenterBean {

    public BeanInfo info;

    public class BeanInfo {

        public int is_open;
        public String user_money;
        public String user_tel;
        public String user_name;
        public String remark;
        public String head_pic;
        public int u_type;
        public BeanMerchant merchant;
        public int c_type;

        public class BeanMerchant {

            public String m_money;
            public String c_time;
            public String m_name;
            public String s_name;
        }
    }
}
