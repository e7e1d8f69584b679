package com.telnorex.order;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** Server state for the order tests, and the payment notice that only tests may send. */
final class Orders {
    private Orders() {
    }

    /** A paid order of the user, as the order screens leave one. */
    static JsonObject paidOrder(BackendServer server, JsonObject user, double price) {
        JsonObject order = new JsonObject();
        order.addProperty("userid", user.get("userid").getAsString());
        order.addProperty("s_address", "科技园");
        order.addProperty("g_address", "海岸城");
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
