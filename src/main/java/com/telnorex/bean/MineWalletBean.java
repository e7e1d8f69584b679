/*
 * Holds status, msg and an info record with three amounts; all three, coupon_count included, are
 * Strings.
 */
package com.telnorex.bean;

public class MineWalletBean {

    public int status;
    public String msg;
    public BeanInfo info;

    public class BeanInfo {

        public String user_money;
        public String zs_money;
        public String coupon_count;
    }
}
