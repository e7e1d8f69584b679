/*
 * Holds one order record with four nested parts: coupon (int type, string discount), shop (name),
 * courier (id, realname, phone, int star) and r_order (receive and end fields). Amounts here are
 * floats, unlike the String amounts in OrderDetialBean, while coordinates stay Strings.
 */
package com.telnorex.bean;

public class OrderNewDetialBean {

    public BeanInfo info;

    public class BeanInfo {

        public String orderid;
        public int orderstatus;
        public String ctime;
        public String paytime;
        public int cate;
        public String s_tel;
        public String s_name;
        public String s_address;
        public String s_address_s;
        public String g_tel;
        public String g_name;
        public String g_address;
        public String g_address_s;
        public float orderprice;
        public int ordertype;
        public float errand_price;
        public float errand_price_s;
        public float markup_price;
        public int insured;
        public String weight;
        public float price;
        /**
         * coupon, shop, courier and r_order are object fields that stay null until assigned;
         * reading through one while it is null throws NullPointerException.
         */
        public BeanCoupon coupon;
        public int order_time;
        public String desc;
        /**
         * extra_price is an int while the other amounts are floats, so it cannot hold a fractional
         * value.
         */
        public int extra_price;
        public String remark;
        public BeanShop shop;
        public BeanCourier courier;
        public int is_cancel;
        public int is_judge;
        public int is_refund;
        public BeanOrder r_order;
        public int paytype;
        public int appoint;
        public int distance;
        public String s_lng;
        public String s_lat;
        public String g_lng;
        public String g_lat;
        public String s_time;

        public class BeanCoupon {

            public int type;
            /**
             * discount is a String here too, in the same form CouponAdapter splits at the dot for
             * CouponBean.
             */
            public String discount;
        }

        public class BeanShop {

            public String name;
        }

        public class BeanCourier {

            public String id;
            public String realname;
            public String courier_tel;
            public int star;
        }

        public class BeanOrder {

            public int receive_status;
            public String receive_date;
            public String end_date;
        }

    }
}
