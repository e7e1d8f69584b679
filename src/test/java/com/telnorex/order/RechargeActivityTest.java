/*
 * Drives the wallet recharge screen under Robolectric against the backend stub from
 * BackendTestBase, and checks both the rows the server stored and what the screens show. Each test
 * logs in a fresh user and opens the screen through open(), which waits until the preset list has
 * loaded. It then taps a tile, the agreement box and the recharge button. The WeChat path ends in
 * wechatAnswers(), which feeds a payment response to the WeChat entry screen and builds the result
 * screen from the intent that entry screen starts. The server's preset list is shared state, so
 * the test that narrows it restores it in a finally block.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.RechargeActivity;
import com.telnorex.activity.RechargeOkActivity;
import com.telnorex.activity.RuleActivity;
import com.telnorex.util.SPUtils;
import com.telnorex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharging the wallet, opened by the wallet with no extras, and its result screen. */
public class RechargeActivityTest extends BackendTestBase {

    /**
     * Runs before every test, so each recharge screen is built after the city fixture from
     * Orders.inShenzhen() is in place.
     */
    @Before
    public void city() {
        Orders.inShenzhen();
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, which
     * fails the test rather than reading wrong text.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The intent carries no extras, as when the wallet opens the screen; the wait on the fifth
     * tile reading 1000元 is how the test knows the preset levels have arrived from the server.
     */
    private static RechargeActivity open() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
        await(() -> "1000元".equals(text(screen, R.id.tv_money5)));
        return screen;
    }

    /**
     * A fresh entry screen receives a PayResp with the given errCode, must finish itself and must
     * start one next screen whose paycode extra equals errCode; the default of 1 makes a missing
     * extra fail for both 0 and -2.
     */
    private static RechargeOkActivity wechatAnswers(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // Robolectric records started activities instead of launching them, so this pops the one
        // that onResp started and reuses it to build the result screen.
        Intent result = shadowOf(entry).getNextStartedActivity();
        assertEquals(errCode, result.getIntExtra("paycode", 1));
        return Robolectric.buildActivity(RechargeOkActivity.class, result).setup().get();
    }

    @Test
    public void aPresetIsRechargedThroughWechatAndCountsOnceWechatPaid() throws Exception {
        JsonObject user = loggedInUser("13900000051");
        RechargeActivity screen = open();
        assertEquals("100元", text(screen, R.id.tv_money2));
        assertEquals("送5.00元", text(screen, R.id.tv_song2));
        // The second preset's bonus label shows, while the first preset's bonus label stays
        // hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_song1).getVisibility());

        click(screen, R.id.ll_two);
        click(screen, R.id.cb_check);
        click(screen, R.id.btn_recharge);
        // The test waits until wherepay holds 2, the hand-off to WeChat, before it reads the
        // recharge row.
        await(() -> Integer.valueOf(2).equals(SPUtils.getData(RuntimeEnvironment.getApplication(), "wherepay", 0)));

        JsonObject recharge = Orders.latest(server, "recharges");
        assertEquals(user.get("userid").getAsString(), recharge.get("userid").getAsString());
        assertEquals("wechat", recharge.get("pay_pending").getAsString());
        // user is the live stored row, so the balance still reads 0 before the payment notice and
        // shows the credit after it.
        assertEquals(0.0, user.get("user_money").getAsDouble(), 0.001);
        // Only after payNotice succeeds for this orderid are 100 put into user_money and 5 into
        // zs_money, and a money record of 100 written.
        assertTrue(Orders.payNotice(server, recharge.get("orderid").getAsString()));
        assertEquals(100.0, user.get("user_money").getAsDouble(), 0.001);
        assertEquals(5.0, user.get("zs_money").getAsDouble(), 0.001);
        assertEquals(100.0, Orders.latest(server, "money").get("money").getAsDouble(), 0.001);

        // errCode 0 is WeChat's success code, so the result screen must show the success text.
        RechargeOkActivity ok = wechatAnswers(0);
        assertEquals("充值成功", text(ok, R.id.tv_msg));
    }

    @Test
    public void anAmountTypedInIsRechargedThroughAlipayAndStaysUnpaid() {
        JsonObject user = loggedInUser("13900000052");
        RechargeActivity screen = open();

        // tv_other reveals the free-amount input box, where 30 is typed before choosing Alipay.
        click(screen, R.id.tv_other);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_input_lay).getVisibility());
        ((EditText) screen.findViewById(R.id.et_input_money)).setText("30");
        click(screen, R.id.rl_alipay_lay);
        click(screen, R.id.cb_check);
        click(screen, R.id.btn_recharge);

        // the real Alipay SDK can't pay here
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order exists with the typed 30 and Alipay pending, but status 0 and the unchanged
        // balance show that nothing was paid.
        JsonObject recharge = Orders.latest(server, "recharges");
        assertEquals(30.0, recharge.get("orderprice").getAsDouble(), 0.001);
        assertEquals("alipay", recharge.get("pay_pending").getAsString());
        assertEquals(0, recharge.get("status").getAsInt());
        assertEquals(0.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void withoutAnAmountOrTheAgreementNothingIsOrdered() {
        loggedInUser("13900000053");
        RechargeActivity screen = open();
        JsonObject before = Orders.latest(server, "recharges");

        // The first tap fails because the box is unticked; tv_other then leaves no amount, so the
        // ticked second try gets the choose-an-amount toast.
        click(screen, R.id.ll_one);
        click(screen, R.id.btn_recharge); // the agreement is not ticked
        click(screen, R.id.tv_other);
        click(screen, R.id.cb_check);
        click(screen, R.id.btn_recharge);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // Comparing with the latest row read before the taps shows that neither attempt created a
        // recharge.
        assertEquals(before, Orders.latest(server, "recharges"));

        // Popping the rule screen with where=4 first, then finding nothing more, shows that the
        // refused recharge attempts started no screen.
        click(screen, R.id.tv_xieyi);
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(4, agreement.getIntExtra("where", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withTwoPresetsTheOtherTilesTakeNoAmount() {
        loggedInUser("13900000054");
        // The stored levels are replaced under the store lock with their first two entries; the
        // finally block puts the full array back so later tests see all presets.
        JsonArray all = server.store.data.getAsJsonArray("recharge_levels");
        JsonArray two = new JsonArray();
        two.add(all.get(0));
        two.add(all.get(1));
        synchronized (server.store) {
            server.store.data.add("recharge_levels", two);
        }
        try {
            RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
            // open() is not used because it waits for the fifth tile, which stays empty with only
            // two levels.
            await(() -> "100元".equals(text(screen, R.id.tv_money2)));
            assertEquals("", text(screen, R.id.tv_money3));

            // The fifth tile has no level behind it, so choosing it selects no amount and the
            // recharge is refused.
            click(screen, R.id.ll_five);
            click(screen, R.id.cb_check);
            click(screen, R.id.btn_recharge);
            assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        } finally {
            synchronized (server.store) {
                server.store.data.add("recharge_levels", all);
            }
        }
    }

    @Test
    public void aWechatRechargeThatFailedIsShownFailed() {
        // No recharge screen runs in this test, so wherepay is set to 2 directly before the WeChat
        // answer arrives.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "wherepay", 2);

        // -2 is WeChat's user-cancelled code; the result screen shows the failure text, and its OK
        // button closes it.
        RechargeOkActivity ok = wechatAnswers(-2);

        assertEquals("充值失败", text(ok, R.id.tv_msg));
        click(ok, R.id.btn_ok);
        assertTrue(ok.isFinishing());
    }
}
