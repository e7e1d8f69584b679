/*
 * Holds error_code, msg and a list of entries with id, logo, title, abs and ctime, all strings.
 */
package com.telnorex.bean;

import java.util.List;

public class NewsBean {

    public int error_code;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public String id;
        public String logo;
        public String title;
        public String abs;
        public String ctime;
    }
}
