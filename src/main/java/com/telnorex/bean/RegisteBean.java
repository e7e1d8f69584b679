/*
 * Holds a status code, a message and an info object carrying a userid.
 */
package com.telnorex.bean;

public class RegisteBean {
    public BeanInfo info;
    public String msg;
    public int status;

    public class BeanInfo {
        public String userid;
    }
}
