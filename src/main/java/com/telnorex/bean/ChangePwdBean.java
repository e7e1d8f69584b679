/*
 * Carries error_code, msg and an info record holding user_id as text.
 */
package com.telnorex.bean;

public class ChangePwdBean {

    public int error_code;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public String user_id;
    }
}
