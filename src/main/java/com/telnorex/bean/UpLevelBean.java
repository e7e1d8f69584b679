/*
 * Top-level error_code and msg, with info holding status, version, versionCode, content and url.
 */
package com.telnorex.bean;

public class UpLevelBean {
    public int error_code;
    public String msg;
    public BeanInfo info;


    public class BeanInfo {

        public int status;
        public String version;
        public int versionCode;
        public String content;
        public String url;
    }
}
