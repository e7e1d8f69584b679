/*
 * Drives the merchant recharge screen. Each test waits until the presets have loaded, with 500元 in
 * the first slot. It then picks an amount, ticks cb_check and presses pay. recharge() finds the
 * user's recharge row in the store. A WeChat recharge is completed by the payment notice and then
 * discounts a batch fare. An Alipay one stays pending. Paying is blocked without the agreement,
 * without a typed amount, or when a preset is tapped before the presets arrive.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.MerchantRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MerchantRechargeActivityTest extends MerchantTestBase {

    /**
     * Returns the first recharge row for this user, or null if the app has posted none. It holds
     * the store's lock while scanning.
     */
    private static JsonObject recharge(String userid) {
        synchronized (server.store) {
            for (JsonObject r : server.store.table("recharges").values()) {
                if (userid.equals(r.get("userid").getAsString())) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void aPresetRechargeWaitsForWeChat() throws Exception {
        String userid = merchant("13800009401", "百味坊").get("userid").getAsString();
        MerchantRechargeActivity screen = Robolectric.buildActivity(MerchantRechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_money_1).equals("500元"));
        // ll_two selects the 1000元 preset, which brings the 9.5折 offer.
        screen.findViewById(R.id.ll_two).performClick();
        assertEquals("充值1000元", text(screen, R.id.tv_recharge_money));
        assertEquals("下单享受9.5折优惠", text(screen, R.id.tv_get_money));
        idle();
        screen.findViewById(R.id.cb_check).performClick();
        idle();
        screen.findViewById(R.id.btn_pay).performClick();
        // The row appears only once the app has posted the order, hence the poll.
        await(() -> recharge(userid) != null);
        JsonObject pending = recharge(userid);
        assertEquals(1000.0, pending.get("orderprice").getAsDouble(), 0);
        assertEquals(2, pending.get("u_type").getAsInt());
        // Status 0 marks the recharge as unpaid until the notice arrives.
        assertEquals(0, pending.get("status").getAsInt());
        // WeChat answers nothing here; the service's payment notice completes the recharge
        call("test/pay_notify", "orderid", pending.get("orderid").getAsString());
        // The notice credits the full 1000 to m_money.
        assertEquals(1000.0, row("users", userid).get("m_money").getAsDouble(), 0);

        // the paid 1000元 reached the level of 9.5折: a batch order's 10元 fare comes to 9.50
        View order = addThroughThePicker(openBatch("百味坊"));
        // 10 × 0.95 = 9.50, with the undiscounted fare shown beside it.
        assertEquals("9.50", text(order, R.id.tv_money));
        assertEquals("原价10.00元", text(order, R.id.tv_old_money));
    }

    @Test
    public void anAlipayRechargeStaysUnpaid() throws Exception {
        String userid = merchant("13800009402", "百味坊").get("userid").getAsString();
        MerchantRechargeActivity screen = Robolectric.buildActivity(MerchantRechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_money_1).equals("500元"));
        screen.findViewById(R.id.tv_other).performClick();
        ((EditText) screen.findViewById(R.id.et_input_money)).setText("66");
        idle();
        screen.findViewById(R.id.rl_alipay_lay).performClick();
        idle();
        screen.findViewById(R.id.cb_check).performClick();
        idle();
        screen.findViewById(R.id.btn_pay).performClick();
        // Alipay does not complete in the test, so the app reports failure.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(66.0, recharge(userid).get("orderprice").getAsDouble(), 0);
        // The row records that it is waiting on Alipay.
        assertEquals("alipay", recharge(userid).get("pay_pending").getAsString());
    }

    @Test
    public void nothingIsPaidWithoutTheAgreement() throws Exception {
        String userid = merchant("13800009403", "百味坊").get("userid").getAsString();
        MerchantRechargeActivity screen = Robolectric.buildActivity(MerchantRechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_money_1).equals("500元"));
        // A preset is chosen but cb_check is never ticked.
        screen.findViewById(R.id.ll_one).performClick();
        idle();
        screen.findViewById(R.id.btn_pay).performClick();
        idle();
        // The sleep gives any request time to reach the server, so a null row afterwards shows
        // nothing was sent.
        Thread.sleep(300);
        idle();
        assertTrue(recharge(userid) == null);
    }

    @Test
    public void anOtherAmountMustBeTyped() throws Exception {
        merchant("13800009404", "百味坊");
        MerchantRechargeActivity screen = Robolectric.buildActivity(MerchantRechargeActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_money_1).equals("500元"));
        screen.findViewById(R.id.tv_other).performClick();
        idle();
        screen.findViewById(R.id.cb_check).performClick();
        idle();
        screen.findViewById(R.id.btn_pay).performClick();
        // tv_other was picked but et_input_money was left empty.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPresetTappedBeforeThePresetsCameChoosesNothing() throws Exception {
        merchant("13800009405", "百味坊");
        MerchantRechargeActivity screen;
        // Holding the store's lock through setup and the tap keeps the server from answering with
        // the presets, so ll_one is tapped before any preset exists.
        synchronized (server.store) {
            screen = Robolectric.buildActivity(MerchantRechargeActivity.class).setup().get();
            screen.findViewById(R.id.ll_one).performClick();
        }
        await(() -> text(screen, R.id.tv_money_1).equals("500元"));
        screen.findViewById(R.id.cb_check).performClick();
        idle();
        screen.findViewById(R.id.btn_pay).performClick();
        // The early tap chose nothing, and the presets arriving afterwards do not select one.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
    }
}
