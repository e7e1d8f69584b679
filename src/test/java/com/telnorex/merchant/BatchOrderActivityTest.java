package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.BatchOrderActivity;
import com.telnorex.activity.BatchOrderPayActivity;
import com.telnorex.activity.ChangeAddressActivity;
import com.telnorex.activity.InputAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BatchOrderActivityTest extends MerchantTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static BatchOrderActivity open(String shopName) {
        BatchOrderActivity batch = Robolectric.buildActivity(BatchOrderActivity.class).setup().get();
        await(() -> text(batch, R.id.tv_company_name).equals(shopName));
        return batch;
    }

    /** An order to 海岸城, about 2 km from the main shop at 深圳大学, added as the app adds it. */
    private static void addOrder(String userid) throws Exception {
        String shop = row("users", userid).get("s_id").getAsString();
        call("api/v2.user/appendOrder", "orderid", "", "userid", userid, "g_address", "海岸城购物中心", "g_address_s", "B1-12",
                "g_lat", "22.517", "g_lng", "113.936", "g_tel", "13800009599", "g_name", "王五", "errand_price", "10",
                "orderprice", "10", "distance", "1900", "s_id", shop, "weight", "1");
    }

    @Test
    public void addsAnOrderReleasesAndPaysTheBatch() throws Exception {
        String userid = merchant("13800009501", "快送超市").get("userid").getAsString();
        synchronized (server.store) {
            row("users", userid).addProperty("m_money", 100.0);
        }
        BatchOrderActivity batch = open("快送超市");
        assertEquals(View.GONE, batch.findViewById(R.id.btn_release).getVisibility());

        // the receiver comes from the address picker in its batch mode, the device being at 海岸城; the fare from the
        // walking distance
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.517);
        fix.setLongitude(113.936);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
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
        ListView list = batch.findViewById(R.id.lv_order);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("10.00", text(row, R.id.tv_money));
        assertEquals("放前台", text(row, R.id.tv_remark));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.btn_release).getVisibility());

        // release, then pay from the merchant balance
        idle();
        batch.findViewById(R.id.btn_release).performClick();
        Intent release = shadowOf(batch).getNextStartedActivity();
        assertEquals(BatchOrderPayActivity.class.getName(), release.getComponent().getClassName());
        BatchOrderPayActivity pay = Robolectric.buildActivity(BatchOrderPayActivity.class, release).setup().get();
        await(() -> text(pay, R.id.tv_money).equals("10.0元"));
        assertEquals("快送超市", text(pay, R.id.tv_company_name));
        pay.findViewById(R.id.btn_pay).performClick();
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(batch.isFinishing());
        assertEquals(90.0, row("users", userid).get("m_money").getAsDouble(), 0);
        synchronized (server.store) {
            for (JsonObject order : server.store.table("orders").values()) {
                if (userid.equals(order.get("userid").getAsString())) {
                    assertEquals(2, order.get("orderstatus").getAsInt());
                    assertEquals("海岸城购物中心", order.get("g_address").getAsString());
                }
            }
        }
    }

    @Test
    public void switchesTheShopOrdersStartFrom() throws Exception {
        String userid = merchant("13800009502", "快送超市").get("userid").getAsString();
        call("api/v2.user/addStore", "userid", userid, "name", "快送超市书城店", "address", "南山书城", "address_s", "1楼",
                "address_extra", "南海大道2748号", "lat", "22.5222", "lng", "113.9252", "citycode", "0755");
        BatchOrderActivity batch = open("快送超市");
        batch.findViewById(R.id.btn_change_address).performClick();
        ShadowActivity.IntentForResult change = shadowOf(batch).getNextStartedActivityForResult();
        assertEquals(ChangeAddressActivity.class.getName(), change.intent.getComponent().getClassName());
        ChangeAddressActivity shops = Robolectric.buildActivity(ChangeAddressActivity.class, change.intent).setup().get();
        ListView list = shops.findViewById(R.id.lv_shop);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        shadowOf(batch).receiveResult(change.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("快送超市书城店", text(batch, R.id.tv_company_name));
        await(() -> row("users", userid).has("batch_s_id"));
        // the batch screen opens at that shop from now on
        open("快送超市书城店");
    }

    @Test
    public void deletesAllOrdersAfterTheReminder() throws Exception {
        String userid = merchant("13800009503", "快送超市").get("userid").getAsString();
        addOrder(userid);
        addOrder(userid);
        BatchOrderActivity batch = open("快送超市");
        ListView list = batch.findViewById(R.id.lv_order);
        await(() -> list.getAdapter().getCount() == 2);
        batch.findViewById(R.id.tv_you).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    /** A batch refused for the balance is released once and paid, the same batch, after a recharge. */
    @Test
    public void aBatchIsNotPaidBeyondTheBalanceAndIsPaidAfterARecharge() throws Exception {
        String userid = merchant("13800009504", "快送超市").get("userid").getAsString();
        addOrder(userid);
        Intent release = new Intent().putExtra("companyname", "快送超市").putExtra("address", "深圳大学1栋").putExtra("name", "")
                .putExtra("tel", "13800009504").putExtra("s_id", row("users", userid).get("s_id").getAsString());
        BatchOrderPayActivity pay = Robolectric.buildActivity(BatchOrderPayActivity.class, release).setup().get();
        await(() -> text(pay, R.id.tv_money).equals("10.0元"));
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        String batchNum = text(pay, R.id.tv_order_num);

        synchronized (server.store) {
            row("users", userid).addProperty("m_money", 20.0);
        }
        BatchOrderPayActivity again = Robolectric.buildActivity(BatchOrderPayActivity.class, release).setup().get();
        await(() -> text(again, R.id.tv_money).equals("10.0元"));
        assertEquals(batchNum, text(again, R.id.tv_order_num));
        again.findViewById(R.id.btn_pay).performClick();
        await(again::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10.0, row("users", userid).get("m_money").getAsDouble(), 0);
    }
}
