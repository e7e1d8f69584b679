/*
 * Holds info.value, a single String, and nothing else.
 */
package com.telnorex.bean;

public class RedBean {

    public BeanInfo info;

    public class BeanInfo {

        public String value;
    }
}
