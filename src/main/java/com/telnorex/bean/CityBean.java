/*
 * A list of entries with citycode, name and sortLetters, all strings.
 */
package com.telnorex.bean;

import java.util.List;

public class CityBean {

    public List<BeanInfo> info;

    public class BeanInfo {

        public String citycode;
        public String name;
        public String sortLetters;
    }
}
