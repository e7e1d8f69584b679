/*
 * A list of entries in which money is a String but r_money is a double.
 */
package com.telnorex.bean;

import java.util.List;

public class MoneyLevelBean {

    public int status;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public String money;
        public double r_money;
        public String extra;
    }
}
