/*
 * Holds msg, status and an info record with an int type and a string addressid.
 */
package com.telnorex.bean;

public class AddressBean {

    public String msg;
    public int status;
    public BeanInfo info;

    public class BeanInfo {

        public int type;
        public String addressid;
    }
}
