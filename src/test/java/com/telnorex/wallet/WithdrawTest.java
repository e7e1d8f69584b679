/*
 * Each test logs in a user with its own phone number, gives that user 8 yuan of red-packet money
 * on the server, and opens the Alipay withdrawal screen with the same amount as an extra. It then
 * fills the amount, name and account, taps OK and waits for a toast. Finally it checks the toast
 * text, whether the screen closed, and the user's red_money and the withdrawals table on the
 * server.
 */
package com.telnorex.wallet;

import com.telnorex.BackendTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.Tixian2AliPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends BackendTestBase {

    /** The withdrawal screen as MyRedActivity starts it, for a user with 8 yuan of red-packet money. */
    private Tixian2AliPayActivity open(JsonObject user) {
        // The server row is changed under the store's lock, as the base class's helpers do.
        synchronized (server.store) {
            user.addProperty("red_money", 8.0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tixian2AliPayActivity.class);
        // The screen takes the balance from this float extra, which is why its label reads "8.0元".
        intent.putExtra("money", 8.0f);
        return Robolectric.buildActivity(Tixian2AliPayActivity.class, intent).setup().get();
    }

    private void fill(Tixian2AliPayActivity screen, String amount, String name, String account) {
        ((EditText) screen.findViewById(R.id.et_input_money)).setText(amount);
        ((EditText) screen.findViewById(R.id.et_alipay_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_alipay_id)).setText(account);
        // Clearing old toasts means the wait below only ends on a toast raised by this tap.
        ShadowToast.reset();
        click(screen.findViewById(R.id.btn_ok));
        // await also waits for every request to be answered, so server-side changes are done
        // before the assertions run.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void withdrawingRedPacketMoneyLowersItAndRecordsThePayout() {
        JsonObject user = loggedInUser("13800008001");
        Tixian2AliPayActivity screen = open(user);
        assertEquals("8.0元", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());

        // Withdrawing 5 of the 8 should leave 8 − 5 = 3.0, as checked below.
        fill(screen, "5", "张三", "zhangsan@example.com");
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        synchronized (server.store) {
            assertEquals(3.0, user.get("red_money").getAsDouble(), 0.001);
            // Matches the payout by userid; get() fails the test when this user has no withdrawal
            // row.
            JsonObject payout = server.store.table("withdrawals").values().stream()
                    .filter(w -> w.get("userid").equals(user.get("userid"))).findFirst().get();
            assertEquals("zhangsan@example.com", payout.get("payee_account").getAsString());
            assertEquals(5.0, payout.get("amount").getAsDouble(), 0.001);
        }
    }

    @Test
    public void moreThanTheRedPacketMoneyIsRefused() {
        JsonObject user = loggedInUser("13800008002");
        Tixian2AliPayActivity screen = open(user);
        // 9 is above the 8 available, so the balance must stay at 8.0.
        fill(screen, "9", "张三", "zhangsan@example.com");
        assertEquals("提现金额超出红包余额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        synchronized (server.store) {
            assertEquals(8.0, user.get("red_money").getAsDouble(), 0.001);
        }
    }

    @Test
    public void anEmptyAlipayAccountIsRefused() {
        JsonObject user = loggedInUser("13800008003");
        Tixian2AliPayActivity screen = open(user);
        // An empty Alipay account must be refused before any money moves.
        fill(screen, "5", "张三", "");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        synchronized (server.store) {
            assertEquals(8.0, user.get("red_money").getAsDouble(), 0.001);
        }
    }
}
