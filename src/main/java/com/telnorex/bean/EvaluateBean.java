/*
 * Holds status, msg and an info record with one courier entry (courier_tel, realname) and a list
 * of appraisal id-title entries. Every leaf field is a String.
 */
package com.telnorex.bean;

import java.util.List;

public class EvaluateBean {

    public int status;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public BeanCourier courier;
        public List<BeanAppraisal> appraisal;

        public class BeanCourier {

            public String courier_tel;
            public String realname;
        }

        public class BeanAppraisal {

            public String id;
            public String title;
        }
    }
}
