/*
 * Holds status, msg and an info record that mixes float amounts such as price and premium with
 * string fields such as zk and spell.
 */
package com.telnorex.bean;

public class MoneyBean {

    public int status;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public float price;
        public float premium;
        public String premium_desc;
        public float m_discount;
        public float yh_price;
        public String zk;
        public String zk_id;
        public String spell;
    }
}
