/*
 * Holds an info object whose money value is kept as a string.
 */
package com.telnorex.bean;

public class UserMoneyBean {


    public BeanInfo info;

    public class BeanInfo {

        public String money;
    }
}
