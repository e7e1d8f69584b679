/*
 * Has a status at two levels: one at the top and one inside info.
 */
package com.telnorex.bean;

/**
 * 收藏的 bean
 */
public class CollectBean {

    public BeanInfo info;
    public String msg;
    public int status;

    public class BeanInfo {

        public int status;
    }
}
