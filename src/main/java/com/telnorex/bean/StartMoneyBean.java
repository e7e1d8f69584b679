/*
 * Holds start_price as a string and start_weight as an int.
 */
package com.telnorex.bean;

public class StartMoneyBean {

    public BeanInfo info;

    public class BeanInfo {

        public String start_price;
        public int start_weight;
    }
}
