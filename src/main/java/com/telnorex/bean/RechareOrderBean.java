/*
 * Holds status plus info.orderid as a String, with no msg field.
 */
package com.telnorex.bean;

public class RechareOrderBean {

    public int status;
    public BeanInfo info;

    public class BeanInfo {

        public String orderid;
    }
}
