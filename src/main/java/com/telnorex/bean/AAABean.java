/*
 * Three levels of nested classes: ret with data, then code, msg and info, then a count with a list
 * of BeanPeople records holding time, tel and id strings.
 */
package com.telnorex.bean;

import java.util.List;

public class AAABean {

    public int ret;
    public BeanData data;

    public class BeanData {

        public int code;
        public String msg;
        public BeanInfo info;

        public class BeanInfo {

            public int count;
            public List<BeanPeople> people;

            public class BeanPeople {

                public String time;
                public String tel;
                public String id;
            }
        }
    }
}
