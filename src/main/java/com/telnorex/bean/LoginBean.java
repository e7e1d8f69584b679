/*
 * Holds msg, status and info.userid, with the id kept as a String.
 */
package com.telnorex.bean;

public class LoginBean {

    public String msg;
    public int status;
    public BeanInfo info;

    public class BeanInfo {

        public String userid;
    }
}
