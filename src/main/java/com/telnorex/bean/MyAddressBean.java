/*
 * Holds status, msg and a list of address records whose fields are all strings. Each record has
 * adcode where AddressMangerBean entries have citycode.
 */
package com.telnorex.bean;

import java.util.List;

public class MyAddressBean {

    public int status;
    public String msg;
    public List<BeanInfo> info;

    public class BeanInfo {

        public String address;
        public String address_extra;
        public String address_s;
        public String lat;
        public String lng;
        public String tel;
        public String user_name;
        public String id;
        public String adcode;
    }
}
