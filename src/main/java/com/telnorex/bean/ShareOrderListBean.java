/*
 * Status code plus an info object holding a share object (url, title, content, logo), a qrcode
 * string and a msg, which sits inside info here.
 */
package com.telnorex.bean;

public class ShareOrderListBean {

    public BeanInfo info;
    public int status;

    public class BeanInfo {

        public BeanShare share;
        public String qrcode;
        public String msg;

        public class BeanShare {

            public String url;
            public String title;
            public String content;
            public String logo;
        }
    }
}
