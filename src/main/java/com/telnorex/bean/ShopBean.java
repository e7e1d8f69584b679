/*
 * Holds a list of info entries, each an id and a name.
 */
package com.telnorex.bean;

import java.util.List;

public class ShopBean {
    public List<BeanInfo> info;

    public class BeanInfo {
        public String id;
        public String name;
    }
}
