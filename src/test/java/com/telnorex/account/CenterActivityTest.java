package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.MineCenterActivity;
import com.telnorex.activity.MyCenterActivity;
import com.telnorex.activity.RuleActivity;
import com.telnorex.activity.SetUpActivity;
import com.telnorex.view.CallPhoneDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CenterActivityTest extends AccountTestBase {

    /**
     * Reads the current text of the TextView with this id on the screen.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myCenterShowsTheProfileAndOpensSettingsAndTheServicePhone() {
        // The expected name is built from the last four digits of this phone, 0041.
        JsonObject user = loggedInUser("13800000041");
        synchronized (server.store) {
            // The object returned is the stored row itself, so adding money here changes what the
            // server reports.
            user.addProperty("user_money", 12.5);
        }
        // Granted so that the dialog's call tap can be checked for an ACTION_CALL start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, new Intent()).setup().get();
        // Waiting for 12.5 to appear with two decimals ensures the profile answer has arrived
        // before the other fields are read.
        await(() -> "¥12.50".equals(text(center, R.id.tv_my_money)));
        assertEquals("用户0041", text(center, R.id.tv_name_big));
        assertEquals("13800000041", text(center, R.id.tv_phone_small));
        assertEquals("商家注册", text(center, R.id.btn_register_business));

        click(center.findViewById(R.id.rv_touxiang_big));
        // getNextStartedActivity returns and removes the oldest recorded start, so each check
        // consumes one intent.
        Intent setUp = shadowOf(center).getNextStartedActivity();
        assertEquals(SetUpActivity.class.getName(), setUp.getComponent().getClassName());
        assertEquals("用户0041", setUp.getStringExtra("name"));

        click(center.findViewById(R.id.ll_kefu_lay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CallPhoneDialog);
        click(dialog.findViewById(R.id.tv_call));
        Intent call = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void myCenterClosedBeforeItsProfileArrivesIsLeftAlone() {
        JsonObject user = loggedInUser("13800000044");
        synchronized (server.store) {
            user.addProperty("user_money", 12.5);
        }
        MyCenterActivity center;
        // the server answers once the screen is closed
        synchronized (server.store) {
            center = Robolectric.buildActivity(MyCenterActivity.class, new Intent()).setup().pause().stop().destroy().get();
        }
        String shown = text(center, R.id.tv_my_money);
        // This returns only once the server has been quiet, after the late answer has reached the
        // main looper.
        await(() -> true);
        // The text is unchanged, so the screen ignores an answer that arrives after destroy.
        assertEquals(shown, text(center, R.id.tv_my_money));
    }

    @Test
    public void myCenterShowsAMerchantsBlock() {
        JsonObject user = loggedInUser("13800000043");
        synchronized (server.store) {
            // These user fields, together with a merchant row keyed to the user's id, make the
            // screen take its merchant branch.
            user.addProperty("u_type", 2);
            user.addProperty("m_money", 88.0);
            JsonObject merchant = new JsonObject();
            merchant.addProperty("userid", user.get("userid").getAsString());
            merchant.addProperty("m_name", "鲜花店");
            merchant.addProperty("c_time", "2026-12-01 10:00:00");
            server.store.insert("merchants", "merchantid", merchant);
        }
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, new Intent()).setup().get();
        await(() -> "鲜花店".equals(text(center, R.id.tv_company_name)));
        assertEquals("注册时间：2026-12-01 10:00:00", text(center, R.id.tv_register_time));
        // 88.0 is shown formatted to two decimals.
        assertEquals("88.00元", text(center, R.id.tv_money));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_merchant_lay).getVisibility());
        // The application block is hidden while the merchant block shows.
        assertEquals(View.GONE, center.findViewById(R.id.ll_shenqing_lay).getVisibility());
    }

    @Test
    public void mineCenterShowsTheOrderCountsAndOpensItsEntries() {
        JsonObject user = loggedInUser("13800000042");
        synchronized (server.store) {
            // Status 1 counts toward the wait-pay badge and status 3 toward the delivery badge,
            // giving 2 and 1.
            for (int status : new int[]{1, 1, 3}) {
                JsonObject order = new JsonObject();
                order.addProperty("userid", user.get("userid").getAsString());
                order.addProperty("orderstatus", status);
                server.store.insert("orders", "orderid", order);
            }
        }
        MineCenterActivity center = Robolectric.buildActivity(MineCenterActivity.class, new Intent()).setup().get();
        // The phone shows once the profile answer is in, and await also waits for the order-count
        // answer.
        await(() -> "13800000042".equals(text(center, R.id.tv_phone)));
        assertEquals("2", text(center, R.id.tv_wait_pay_quan));
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_wait_pay_quan).getVisibility());
        assertEquals("1", text(center, R.id.tv_peisong_quan));
        // With no u_type on the row, the type label shows the plain user text.
        assertEquals("普通用户", text(center, R.id.tv_user_type));

        click(center.findViewById(R.id.ll_setup));
        assertEquals(SetUpActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // The settings start has already been consumed, so this check sees only the second entry's
        // start.
        click(center.findViewById(R.id.ll_money_table));
        assertEquals(RuleActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }
}
