package com.telnorex.order;


import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telnorex.activity.MainActivity;
import com.telnorex.util.SPUtils;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Server state for the order tests, and the payment notice that only tests may send. */
public final class Orders {
    private Orders() {
    }

    /** The city that the home screen stores from the own position: 深圳市 (start 3 km 10元, 2元/km, 5 kg free, 1元/kg). */
    public static void inShenzhen() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtils.saveData(app, "citycode", "0755");
        SPUtils.saveData(app, "PROVINCE", "广东省");
        SPUtils.saveData(app, "city_name", "深圳市");
        SPUtils.saveData(app, "area", "南山区");
    }

    /** The new-order screen's intent as the home screen makes it: two places 3.48 km apart. */
    public static Intent newOrder() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        in.putExtra("s_address", "深圳湾科技生态园");
        in.putExtra("s_address_s", "10栋A座");
        in.putExtra("s_address_extra", "南山区科技南路");
        in.putExtra("faid", "");
        in.putExtra("isCollection", 0);
        in.putExtra("s_adcode", "440305");
        in.putExtra("s_lat", "22.540");
        in.putExtra("s_lng", "113.934");
        in.putExtra("faName", "王先生");
        in.putExtra("faPhone", "13900000001");
        in.putExtra("isCollection1", 0);
        in.putExtra("shouid", "");
        in.putExtra("g_address", "海岸城");
        in.putExtra("g_address_s", "3楼");
        in.putExtra("g_lat", "22.520");
        in.putExtra("g_lng", "113.960");
        in.putExtra("g_adcode", "440305");
        in.putExtra("shouName", "李女士");
        in.putExtra("shouPhone", "13900000002");
        in.putExtra("g_address_extra", "南山区文心五路");
        return in;
    }

    /** A paid order of the user, as the order screens leave one. */
    static JsonObject paidOrder(BackendServer server, JsonObject user, double price) {
        JsonObject order = new JsonObject();
        order.addProperty("userid", user.get("userid").getAsString());
        order.addProperty("s_address", "科技园");
        order.addProperty("s_address_s", "10栋");
        order.addProperty("g_address", "海岸城");
        order.addProperty("g_address_s", "3楼");
        order.addProperty("orderprice", price);
        order.addProperty("errand_price", price);
        order.addProperty("cate", 2);
        order.addProperty("orderstatus", 2);
        synchronized (server.store) {
            return server.store.insert("orders", "orderid", order);
        }
    }

    static JsonObject latest(BackendServer server, String table) {
        synchronized (server.store) {
            JsonObject last = null;
            for (JsonObject row : server.store.table(table).values()) {
                last = row;
            }
            return last;
        }
    }

    /** WeChat's or Alipay's notice that the order, add-fare or recharge with this id was paid. */
    static boolean payNotice(BackendServer server, String id) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + "test/pay_notify?orderid=" + id).openConnection();
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("status").getAsInt() == 0;
        }
    }
}
