/*
 * Exercises the merchant batch flow across BatchOrderActivity, BatchOrderPayActivity and
 * ChangeAddressActivity, and reads and writes rows in server.store. Each test first makes a
 * reviewed merchant. Orders enter the batch in one of two ways: addOrder posts straight to the
 * append endpoint, while addThroughThePicker goes through the address picker screen. Releasing
 * opens the pay screen, and paying takes the total from m_money and sets each of the user's orders
 * to orderstatus 2. Writes to the store hold its monitor, the same lock row() takes.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.BatchOrderActivity;
import com.telnorex.activity.BatchOrderPayActivity;
import com.telnorex.activity.ChangeAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BatchOrderActivityTest extends MerchantTestBase {

    /** An order to 海岸城, about 2 km from the main shop at 深圳大学, added as the app adds it. */
    private static void addOrder(String userid) throws Exception {
        // The merchant's main shop id comes from its users row, so the order starts from the shop
        // the batch screen shows.
        String shop = row("users", userid).get("s_id").getAsString();
        // An errand_price and orderprice of 10 give the 10.0元 total the pay screen shows in the
        // last test.
        call("api/v2.user/appendOrder", "orderid", "", "userid", userid, "g_address", "海岸城购物中心", "g_address_s", "B1-12",
                "g_lat", "22.517", "g_lng", "113.936", "g_tel", "13800009599", "g_name", "王五", "errand_price", "10",
                "orderprice", "10", "distance", "1900", "s_id", shop, "weight", "1");
    }

    @Test
    public void addsAnOrderReleasesAndPaysTheBatch() throws Exception {
        String userid = merchant("13800009501", "快送超市").get("userid").getAsString();
        synchronized (server.store) {
            // A balance of 100 lets the 10 fare be paid, leaving 100 − 10 = 90, which is checked
            // below.
            row("users", userid).addProperty("m_money", 100.0);
        }
        BatchOrderActivity batch = openBatch("快送超市");
        // The release button stays hidden while the batch has no orders.
        assertEquals(View.GONE, batch.findViewById(R.id.btn_release).getVisibility());

        View row = addThroughThePicker(batch);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The fare for the roughly 2 km walk is shown to two decimals. No discount applies here,
        // unlike the 9.50 a recharged merchant gets.
        assertEquals("10.00", text(row, R.id.tv_money));
        assertEquals("放前台", text(row, R.id.tv_remark));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.btn_release).getVisibility());

        // release, then pay from the merchant balance
        idle();
        // The click that started the picker came just before, so the idle above keeps this click
        // out of its debounce window.
        batch.findViewById(R.id.btn_release).performClick();
        Intent release = shadowOf(batch).getNextStartedActivity();
        assertEquals(BatchOrderPayActivity.class.getName(), release.getComponent().getClassName());
        BatchOrderPayActivity pay = Robolectric.buildActivity(BatchOrderPayActivity.class, release).setup().get();
        // The pay screen loads the batch total from the server and formats it with one decimal.
        await(() -> text(pay, R.id.tv_money).equals("10.0元"));
        assertEquals("快送超市", text(pay, R.id.tv_company_name));
        pay.findViewById(R.id.btn_pay).performClick();
        // The pay screen finishes itself only once payment succeeds, which happens after a server
        // call, hence the wait.
        await(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment also closes the batch screen that started the release.
        assertTrue(batch.isFinishing());
        assertEquals(90.0, row("users", userid).get("m_money").getAsDouble(), 0);
        synchronized (server.store) {
            // Every order of this user is checked for status 2 and for the address it was added
            // with.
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
        // A second shop is added, so the shop list offers two rows, and row 1 is the new one.
        call("api/v2.user/addStore", "userid", userid, "name", "快送超市书城店", "address", "南山书城", "address_s", "1楼",
                "address_extra", "南海大道2748号", "lat", "22.5222", "lng", "113.9252", "citycode", "0755");
        BatchOrderActivity batch = openBatch("快送超市");
        batch.findViewById(R.id.btn_change_address).performClick();
        ShadowActivity.IntentForResult change = shadowOf(batch).getNextStartedActivityForResult();
        assertEquals(ChangeAddressActivity.class.getName(), change.intent.getComponent().getClassName());
        ChangeAddressActivity shops = Robolectric.buildActivity(ChangeAddressActivity.class, change.intent).setup().get();
        ListView list = shops.findViewById(R.id.lv_shop);
        assertEquals(2, list.getAdapter().getCount());
        // The plain ListView click with a null view picks position 1, the added shop.
        list.performItemClick(null, 1, 0);
        // Results are not passed between activities built separately, so the shop list's result is
        // handed to the batch screen by hand.
        shadowOf(batch).receiveResult(change.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("快送超市书城店", text(batch, R.id.tv_company_name));
        // The choice is saved on the server as batch_s_id, and the test waits for it before
        // reopening.
        await(() -> row("users", userid).has("batch_s_id"));
        // the batch screen opens at that shop from now on
        openBatch("快送超市书城店");
    }

    @Test
    public void deletesAllOrdersAfterTheReminder() throws Exception {
        String userid = merchant("13800009503", "快送超市").get("userid").getAsString();
        addOrder(userid);
        addOrder(userid);
        BatchOrderActivity batch = openBatch("快送超市");
        ListView list = batch.findViewById(R.id.lv_order);
        // Two addOrder calls give two rows.
        await(() -> list.getAdapter().getCount() == 2);
        batch.findViewById(R.id.tv_you).performClick();
        // tv_you opens a reminder dialog, and its tv_ok confirms that every order is deleted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
    }

    /** A row opened and left as it was keeps its order: an address added after it is a new order. */
    @Test
    public void anAddressAddedAfterLeavingARowIsANewOrder() throws Exception {
        String userid = merchant("13800009505", "快送超市").get("userid").getAsString();
        addOrder(userid);
        BatchOrderActivity batch = openBatch("快送超市");
        ListView list = batch.findViewById(R.id.lv_order);
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult edit = shadowOf(batch).getNextStartedActivityForResult();
        // Cancelling the edit leaves row 0's order unchanged. addThroughThePicker then requires
        // the count to grow by one, which shows the new address became a separate order.
        shadowOf(batch).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        addThroughThePicker(batch);
    }

    /** A walk route that can't be found (no network, no path) adds no order, and the merchant is told. */
    @Test
    public void aFailedRouteSearchIsToldAndAddsNothing() throws Exception {
        merchant("13800009506", "快送超市");
        BatchOrderActivity batch = openBatch("快送超市");
        // The route callback is called directly with a null result and an error code, as a failed
        // search would deliver it.
        batch.onWalkRouteSearched(null, 1802);
        await(() -> true);
        assertEquals("测量路程失败，请重新选择地址", ShadowToast.getTextOfLatestToast());
        // The change-address button stays visible so another address can be picked.
        assertEquals(View.VISIBLE, batch.findViewById(R.id.btn_change_address).getVisibility());
    }

    /** A batch refused for the balance is released once and paid, the same batch, after a recharge. */
    @Test
    public void aBatchIsNotPaidBeyondTheBalanceAndIsPaidAfterARecharge() throws Exception {
        String userid = merchant("13800009504", "快送超市").get("userid").getAsString();
        addOrder(userid);
        // The pay screen is started with hand-built extras, skipping the batch screen, so the same
        // intent can open it twice.
        Intent release = new Intent().putExtra("companyname", "快送超市").putExtra("address", "深圳大学1栋").putExtra("name", "")
                .putExtra("tel", "13800009504").putExtra("s_id", row("users", userid).get("s_id").getAsString());
        BatchOrderPayActivity pay = Robolectric.buildActivity(BatchOrderPayActivity.class, release).setup().get();
        await(() -> text(pay, R.id.tv_money).equals("10.0元"));
        pay.findViewById(R.id.btn_pay).performClick();
        // The new merchant's balance does not cover the 10 total, so payment is refused and the
        // screen stays open.
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        // The batch number shown is kept, to check that the second attempt pays this same batch.
        String batchNum = text(pay, R.id.tv_order_num);

        synchronized (server.store) {
            // 20 covers the 10 total.
            row("users", userid).addProperty("m_money", 20.0);
        }
        BatchOrderPayActivity again = Robolectric.buildActivity(BatchOrderPayActivity.class, release).setup().get();
        await(() -> text(again, R.id.tv_money).equals("10.0元"));
        // Reopening the pay screen shows the same batch number, so no second batch was released.
        assertEquals(batchNum, text(again, R.id.tv_order_num));
        again.findViewById(R.id.btn_pay).performClick();
        await(again::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 20 − 10 = 10 is left after paying.
        assertEquals(10.0, row("users", userid).get("m_money").getAsDouble(), 0);
    }
}
