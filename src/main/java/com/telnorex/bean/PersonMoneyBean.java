/*
 * Holds only info.money, a String, with no status or msg.
 */
package com.telnorex.bean;

public class PersonMoneyBean {

    public BeanInfo info;

    public class BeanInfo {

        public String money;
    }
}
