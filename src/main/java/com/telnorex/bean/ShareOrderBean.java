/*
 * Status code plus an info object of four strings: title, content, url and logo.
 */
package com.telnorex.bean;

public class ShareOrderBean {

    public BeanInfo info;
    public int status;

    public class BeanInfo {

        public String title;
        public String content;
        public String url;
        public String logo;
    }
}
