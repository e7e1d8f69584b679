/*
 * Status and message with an info object of user fields; counters such as wait_pay, wait_receive
 * and wait_judge are ints, while desc, remark, head_pic and reason are strings.
 */
package com.telnorex.bean;

public class UserBean {

    public BeanInfo info;
    public String msg;
    public int status;

    public class BeanInfo {

        public int wait_pay;
        public String desc;
        public int is_open;
        public int runing;
        public int u_type;
        public String user_tel;
        public int wait_judge;
        public String remark;
        public String head_pic;
        public String reason;
        public int wait_receive;

        public int c_type;
    }
}
