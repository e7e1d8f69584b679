/*
 * Holds a status and msg plus a list of entries, each an int id with a name.
 */
package com.telnorex.bean;

import java.util.List;

public class GoodsTypeBean {

    public int status;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public int id;
        public String name;
    }
}
