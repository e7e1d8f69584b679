package com.telnorex.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnorex.BackendTestBase;
import com.telnorex.util.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Merchants made the way the app and the service make them: an application, then the service's review. */
public abstract class MerchantTestBase extends BackendTestBase {

    /** Posts the fields to the stand-in server, as the app or the service's own staff would. */
    protected static JsonObject call(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The user of this phone, logged in, in Shenzhen, the owner of a merchant whose main shop is at 深圳大学. */
    protected static JsonObject merchant(String phone, String name) throws Exception {
        JsonObject user = loggedInUser(phone);
        String userid = user.get("userid").getAsString();
        inShenzhen();
        call("api/v2.user/applyMerchant", "userid", userid, "name", name, "m_username", "张三", "m_tel", phone, "type", "11",
                "address", "深圳大学", "address_s", "1栋", "address_extra", "南海大道3688号", "lat", "22.5333", "lng", "113.9304",
                "adcode", "440305", "citycode", "0755", "province", "广东省", "city", "深圳市", "area", "南山区",
                "license", "data:image/jpg;base64,AAAA");
        call("test/merchant_review", "userid", userid, "pass", "1");
        return user;
    }

    protected static void inShenzhen() {
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "0755");
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "city_name", "深圳市");
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "PROVINCE", "广东省");
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "area", "南山区");
    }

    protected static JsonObject row(String table, String id) {
        synchronized (server.store) {
            return server.store.table(table).get(id);
        }
    }

    /** Lets ButterKnife's click debouncing settle between two clicks. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
