/*
 * Holds msg, status and info.orderid, with the id held as a String.
 */
package com.telnorex.bean;

public class OrderBean {

    public String msg;
    public int status;
    public BeanInfo info;

    public class BeanInfo {

        public String orderid;
    }
}
