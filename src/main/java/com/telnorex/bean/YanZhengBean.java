/*
 * Top-level error_code and msg, with an info object holding a code.
 */
package com.telnorex.bean;

public class YanZhengBean {

    public int error_code;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public String code;
    }
}
