/*
 * Holds status plus an info record with string m_money, m_name, ctime and s_name and an int
 * u_type.
 */
package com.telnorex.bean;

public class MerchantCenterBean {

    public int status;
    public BeanInfo info;

    public class BeanInfo {

        public String m_money;
        public int u_type;
        public String m_name;
        public String ctime;
        public String s_name;
    }
}
