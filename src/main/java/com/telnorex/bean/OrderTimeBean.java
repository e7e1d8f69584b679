/*
 * Holds status plus info.end_date as a String, with no msg field.
 */
package com.telnorex.bean;

public class OrderTimeBean {

    public BeanInfo info;
    public int status;

    public class BeanInfo {

        public String end_date;
    }
}
