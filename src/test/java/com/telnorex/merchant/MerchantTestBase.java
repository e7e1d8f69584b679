package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.BatchOrderActivity;
import com.telnorex.activity.InputAddressActivity;
import com.telnorex.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The batch order screen, once it shows the shop that orders start from. */
    protected static BatchOrderActivity openBatch(String shopName) {
        BatchOrderActivity batch = Robolectric.buildActivity(BatchOrderActivity.class).setup().get();
        await(() -> text(batch, R.id.tv_company_name).equals(shopName));
        return batch;
    }

    /**
     * Adds an order to the batch: the receiver from the address picker in its batch mode, the device being at 海岸城
     * (about 2 km from 深圳大学); the fare from the walking distance. Gives the first row: the order's in a list empty before.
     */
    protected static View addThroughThePicker(BatchOrderActivity batch) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.517);
        fix.setLongitude(113.936);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ListView list = batch.findViewById(R.id.lv_order);
        int before = list.getAdapter().getCount();
        click(batch, R.id.btn_add_order);
        ShadowActivity.IntentForResult add = shadowOf(batch).getNextStartedActivityForResult();
        assertEquals(InputAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        InputAddressActivity picker = Robolectric.buildActivity(InputAddressActivity.class, add.intent).setup().get();
        click(picker, R.id.rb_nearby);
        ListView nearby = picker.findViewById(R.id.lv_poi_address);
        await(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        shadowOf(nearby).performItemClick(0);
        ((EditText) picker.findViewById(R.id.et_name)).setText("王五");
        ((EditText) picker.findViewById(R.id.et_phone)).setText("13800009599");
        ((EditText) picker.findViewById(R.id.et_remake)).setText("放前台");
        click(picker, R.id.btn_sure);
        shadowOf(batch).receiveResult(add.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> list.getAdapter().getCount() == before + 1);
        return list.getAdapter().getView(0, null, list);
    }

    /** Lets ButterKnife's click debouncing settle between two clicks. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
