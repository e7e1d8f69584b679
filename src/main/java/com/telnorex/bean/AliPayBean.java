/*
 * Wraps a single string param inside info and holds no other data.
 */
package com.telnorex.bean;

public class AliPayBean {

    public BeanInfo info;

    public class BeanInfo {

        public String param;
    }
}
