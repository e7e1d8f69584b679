/*
 * Seeds a user's balance, statement rows, coupons and a red packet directly in the server's store,
 * and checks MyWalletActivity. The helpers money, coupon and red each insert one row under the
 * store's lock, and CouponTest reuses coupon. The test waits for the loaded balance and packet
 * row, then checks that each entry opens its screen. It finally opens the account statement and
 * reads its rows newest first with signed, two-decimal amounts.
 */
package com.telnorex.wallet;

import com.telnorex.BackendTestBase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.MyWalletActivity;
import com.telnorex.activity.RedDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletTest extends BackendTestBase {

    /**
     * The sign of money becomes the statement's "+" or "-". The time orders the rows, newest
     * first.
     */
    static void money(JsonObject user, double money, String type, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", user.get("userid").getAsString());
        row.addProperty("money", money);
        row.addProperty("type", type);
        row.addProperty("time", time);
        synchronized (server.store) {
            server.store.insert("money", "recordid", row);
        }
    }

    /**
     * discount is text that the screens split into amount and unit. isUse 0 marks an unused
     * coupon, and 1 a used one.
     */
    static void coupon(JsonObject user, String discount, int type, String expire, int isUse) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", user.get("userid").getAsString());
        row.addProperty("desc", "满20可用");
        row.addProperty("discount", discount);
        row.addProperty("type", type);
        row.addProperty("expire_time", expire);
        row.addProperty("is_use", isUse);
        synchronized (server.store) {
            server.store.insert("coupons", "id", row);
        }
    }

    /** An unopened red packet of the user, as a delivered order leaves one. */
    static void red(JsonObject user) {
        // type 1 and status 0 give an unopened packet.
        JsonObject row = new JsonObject();
        row.addProperty("userid", user.get("userid").getAsString());
        row.addProperty("type", 1);
        row.addProperty("status", 0);
        row.addProperty("time", "2026-12-01 10:00:00");
        synchronized (server.store) {
            server.store.insert("reds", "redid", row);
        }
    }

    @Test
    public void walletShowsTheBalanceAndItsStatement() {
        JsonObject user = loggedInUser("13800008201");
        synchronized (server.store) {
            // The balance is set on the stored user object under the lock, and is expected back
            // with two decimals as "¥12.50".
            user.addProperty("user_money", 12.5);
        }
        money(user, 20, "充值", "2026-12-01 10:00:00");
        money(user, -7.5, "订单支付", "2026-12-02 11:00:00");
        coupon(user, "5.00元", 2, "2099-12-31", 0);
        // One unused and one used coupon must be counted as "1张", so the count covers only unused
        // ones.
        coupon(user, "5.00元", 2, "2099-12-31", 1);

        red(user);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_money);
        await(() -> balance.getText().toString().equals("¥12.50"));
        assertEquals("1张", ((TextView) wallet.findViewById(R.id.tv_num)).getText().toString());
        View redRow = wallet.findViewById(R.id.ll_red_lay);
        // The packet row appears only after loading finds the unopened packet seeded above.
        await(() -> redRow.getVisibility() == View.VISIBLE);

        // The two arrays are parallel: entries[i] must start screens[i]. getNextStartedActivity
        // returns each start once, in order.
        int[] entries = {R.id.btn_recharge, R.id.ll_jiage_lay, R.id.ll_red_lay, R.id.ll_youhuiquan_lay};
        String[] screens = {"RechargeActivity", "MonetRuleActivity", "MyRedActivity", "CouponActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(wallet.findViewById(entries[i]));
            assertEquals("com.telnorex.activity." + screens[i], shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }

        click(wallet.findViewById(R.id.ll_zhanghu_lay));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RedDetailActivity.class.getName(), next.getComponent().getClassName());
        RedDetailActivity statement = Robolectric.buildActivity(RedDetailActivity.class, next).setup().get();
        assertEquals("账户明细", ((TextView) statement.findViewById(R.id.tv_title)).getText().toString());
        ListView rows = statement.findViewById(R.id.lv_detial);
        // Two money rows give two statement rows: -7.50 from the later payment first, then +20.00.
        await(() -> rows.getAdapter().getCount() == 2);
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("-7.50", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("订单支付", ((TextView) newest.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("+20.00", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_money)).getText().toString());
    }
}
