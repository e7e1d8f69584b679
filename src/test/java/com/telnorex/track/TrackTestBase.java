package com.telnorex.track;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnorex.BackendTestBase;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Orders as the new-order screen leaves them in the server, and the courier's side played over HTTP. */
abstract class TrackTestBase extends BackendTestBase {

    /** An order of the user as SUBMIT_ORDER stores it; paid as a balance payment leaves it. */
    static JsonObject newOrder(JsonObject user, boolean paid) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", user.get("userid").getAsString());
        o.addProperty("citycode", "0755");
        o.addProperty("s_name", "张三");
        o.addProperty("s_tel", "13900000001");
        o.addProperty("s_address", "深圳市福田区市民中心");
        o.addProperty("s_address_s", "A座");
        o.addProperty("s_lat", "22.5431");
        o.addProperty("s_lng", "114.0579");
        o.addProperty("g_name", "李四");
        o.addProperty("g_tel", "13900000002");
        o.addProperty("g_address", "深圳市南山区科技园");
        o.addProperty("g_address_s", "B栋");
        o.addProperty("g_lat", "22.5405");
        o.addProperty("g_lng", "113.9344");
        o.addProperty("ordertype", 1);
        o.addProperty("shoptype", "1");
        o.addProperty("shoptypeatrr", "文件");
        o.addProperty("weight", "1");
        o.addProperty("distance", 12345);
        o.addProperty("price", 25.0);
        o.addProperty("insured", 0);
        o.addProperty("markup_price", 0);
        o.addProperty("errand_price", 25.0);
        o.addProperty("errand_price_s", 0);
        o.addProperty("orderprice", 25.0);
        o.addProperty("couriers", "");
        o.addProperty("appoint", 0);
        o.addProperty("remark", "");
        o.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("orderstatus", paid ? 2 : 1);
        o.addProperty("cate", paid ? 2 : 1);
        if (paid) {
            o.addProperty("paytype", 2);
            o.addProperty("paytime", o.get("ctime").getAsString());
        }
        synchronized (server.store) {
            return server.store.insert("orders", "orderid", o);
        }
    }

    /** A plain call on the server, as the courier's program makes it; gives the answer. */
    static JsonObject call(String pathAndQuery) {
        try (InputStream in = new URL(server.base() + pathAndQuery).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The courier takes, picks up and delivers the order. */
    static void deliver(JsonObject order, String courierid) {
        String q = "?orderid=" + order.get("orderid").getAsString() + "&courierid=" + courierid;
        for (String step : new String[]{"courier/take", "courier/pickup", "courier/deliver"}) {
            if (call(step + q).get("status").getAsInt() != 0) {
                throw new AssertionError(step);
            }
        }
    }

    /** A tap on a view that ButterKnife wired: its listener ignores a tap until the looper ran after the last one. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int cate(JsonObject order) {
        synchronized (server.store) {
            return order.get("cate").getAsInt();
        }
    }
}
