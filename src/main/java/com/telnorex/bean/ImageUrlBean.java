/*
 * Holds only info.img_url, a single string, with no status or msg.
 */
package com.telnorex.bean;

public class ImageUrlBean {

    public BeanInfo info;

    public class BeanInfo {

        public String img_url;
    }
}
