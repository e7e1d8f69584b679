/*
 * Holds status, msg and a list of entries, each with a c_time string and a remark string.
 */
package com.telnorex.bean;

import java.util.List;

public class ProcessBean {

    public int status;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public String c_time;
        public String remark;
    }
}
