package com.telnorex.track;



import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Orders as the new-order screen leaves them in the server (BackendTestBase plays the courier over HTTP). */
abstract class TrackTestBase extends BackendTestBase {

    /** An order of the user as SUBMIT_ORDER stores it (the form's fields as text); paid from the balance if asked. */
    static JsonObject newOrder(JsonObject user, boolean paid) {
        String[] form = {"userid", user.get("userid").getAsString(), "citycode", "0755",
                "s_name", "张三", "s_tel", "13900000001", "s_address", "深圳市福田区市民中心", "s_address_s", "A座",
                "s_lat", "22.5431", "s_lng", "114.0579", "g_name", "李四", "g_tel", "13900000002",
                "g_address", "深圳市南山区科技园", "g_address_s", "B栋", "g_lat", "22.5405", "g_lng", "113.9344",
                "ordertype", "1", "shoptype", "1", "weight", "1", "distance", "12345.0", "insured", "0",
                "markup_price", "0", "couriers", "", "remark", "", "coupon_id", "", "s_time", ""};
        JsonObject o = new JsonObject();
        for (int i = 0; i < form.length; i += 2) {
            o.addProperty(form[i], form[i + 1]);
        }
        o.addProperty("orderprice", 25.0);
        o.addProperty("errand_price", 25.0);
        o.addProperty("errand_price_s", 25.0);
        o.addProperty("shoptypeatrr", "文件");
        o.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("cate", paid ? 2 : 1);
        o.addProperty("orderstatus", paid ? 2 : 1);
        if (paid) {
            o.addProperty("pay_type", "balance");
        }
        synchronized (server.store) {
            return server.store.insert("orders", "orderid", o);
        }
    }

    static int cate(JsonObject order) {
        synchronized (server.store) {
            return order.get("cate").getAsInt();
        }
    }
}
