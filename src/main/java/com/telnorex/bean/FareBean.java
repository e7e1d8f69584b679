/*
 * Holds a status and msg plus a list of entries, each with an int price.
 */
package com.telnorex.bean;

import java.util.List;

public class FareBean {

    public String msg;
    public int status;
    public List<BeanInfo> info;

    public class BeanInfo {

        public int price;
    }
}
