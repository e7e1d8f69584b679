/*
 * Holds one info entry with id, logo and title strings, and no status.
 */
package com.telnorex.bean;

public class NoticeBean {

    public BeanInfo info;

    public class BeanInfo {

        public String id;
        public String logo;
        public String title;
    }
}
