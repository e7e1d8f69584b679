/*
 * Status and message with an info object of seven strings, among them appid, prepay_id, timestamp
 * and sign.
 */
package com.telnorex.bean;

public class WechatBean {

    public BeanInfo info;
    public String msg;
    public int status;

    public class BeanInfo {

        public String appid;
        public String mch_id;
        public String nonce_str;
        public String prepay_id;
        public String pack_age;
        public String timestamp;
        public String sign;
    }
}
