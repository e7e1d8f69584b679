/*
 * A list of entries, each with money, remark and c_time held as Strings.
 */
package com.telnorex.bean;

import java.util.List;

public class RedDetialBean {

    public List<BeanInfo> info;

    public class BeanInfo {

        public String money;
        public String remark;
        public String c_time;
    }
}
