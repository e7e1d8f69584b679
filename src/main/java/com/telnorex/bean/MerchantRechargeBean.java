/*
 * A list of entries pairing a String price with a double yh.
 */
package com.telnorex.bean;

import java.util.List;

public class MerchantRechargeBean {

    public List<BeanInfo> info;

    public class BeanInfo {

        public String price;
        public double yh;
    }
}
