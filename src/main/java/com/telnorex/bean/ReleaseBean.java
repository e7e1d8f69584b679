/*
 * Holds an info object with an order_num and three float amounts: orderprice, total_money and
 * errand_price.
 */
package com.telnorex.bean;

public class ReleaseBean {

    public BeanInfo info;

    public class BeanInfo {

        public String order_num;
        public float orderprice;
        public float total_money;
        public float errand_price;
    }
}
