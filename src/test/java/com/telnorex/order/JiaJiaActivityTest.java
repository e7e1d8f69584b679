/*
 * Tests the markup screen that adds to a paid order's fare. The screen is opened with an orderid,
 * fills its amount buttons and the user's balance from the server, then pays the chosen amount
 * from the balance, WeChat or Alipay. A balance payment updates the order and user rows at once.
 * The WeChat and Alipay paths leave a pending row in the markups table, and only a payment notice
 * updates the order. Each test makes its own user and a paid order of 20 yuan.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.JiaJiaActivity;
import com.telnorex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding to a paid order's fare, opened by the order detail with the order's id. */
public class JiaJiaActivityTest extends BackendTestBase {

    @Before
    public void city() {
        Orders.inShenzhen();
    }

    /** Clicks through the binding, which takes no second click until the main looper has run. */
    private static void click(JiaJiaActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JiaJiaActivity open(String orderid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaJiaActivity.class);
        intent.putExtra("orderid", orderid);
        JiaJiaActivity screen = Robolectric.buildActivity(JiaJiaActivity.class, intent).setup().get();
        Button second = screen.findViewById(R.id.btn_two);
        TextView balance = screen.findViewById(R.id.tv_yu);
        // Both values come from the server, so the screen counts as ready only when the second
        // amount button and the balance line are both filled.
        await(() -> "加价5元".equals(second.getText().toString()) && balance.getText().length() > 0);
        return screen;
    }

    @Test
    public void addsTheChosenAmountFromTheBalance() {
        JsonObject user = loggedInUser("13900000061");
        // The user's row is edited in place to give a balance of 30.
        user.addProperty("user_money", 30.0);
        JsonObject order = Orders.paidOrder(server, user, 20.0);

        JiaJiaActivity screen = open(order.get("orderid").getAsString());
        assertEquals("账户余额:  30.00元", ((TextView) screen.findViewById(R.id.tv_yu)).getText().toString());
        // btn_two is the 5 yuan amount: the balance goes from 30 to 25, markup_price becomes 5,
        // and the order price goes from 20 to 25.
        click(screen, R.id.btn_two);
        click(screen, R.id.btn_pay);

        await(screen::isFinishing);
        assertEquals("加价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(25.0, user.get("user_money").getAsDouble(), 0.001);
        assertEquals(5.0, order.get("markup_price").getAsDouble(), 0.001);
        assertEquals(25.0, order.get("orderprice").getAsDouble(), 0.001);
    }

    @Test
    public void payWithoutAnAmountAsksForOne() {
        JsonObject user = loggedInUser("13900000062");
        String orderid = Orders.paidOrder(server, user, 20.0).get("orderid").getAsString();
        JiaJiaActivity screen;
        synchronized (server.store) { // an amount tapped before the amounts came is none
            screen = Robolectric.buildActivity(JiaJiaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    JiaJiaActivity.class).putExtra("orderid", orderid)).setup().get();
            // This tap lands before the amounts arrive, so it leaves no amount chosen.
            click(screen, R.id.btn_four);
        }
        await(() -> "加价5元".equals(((Button) screen.findViewById(R.id.btn_two)).getText().toString()));

        click(screen, R.id.btn_pay);

        // With no amount chosen the message is shown right away and the screen stays open.
        assertEquals("请选择加价金额", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aBalanceTooSmallIsRefused() {
        JsonObject user = loggedInUser("13900000063");
        // A balance of 3 is below the amount picked below.
        user.addProperty("user_money", 3.0);
        JsonObject order = Orders.paidOrder(server, user, 20.0);
        JiaJiaActivity screen = open(order.get("orderid").getAsString());

        click(screen, R.id.btn_four);
        click(screen, R.id.btn_pay);
        // The loading dialog closing marks that the refused answer was handled; the balance and
        // the order are then checked as unchanged.
        await(() -> !screen.loding.isShowing());

        assertFalse(screen.isFinishing());
        assertEquals(3.0, user.get("user_money").getAsDouble(), 0.001);
        assertFalse(order.has("markup_price"));
    }

    @Test
    public void aWechatAddStaysPendingUntilThePaymentNotice() throws Exception {
        JsonObject user = loggedInUser("13900000064");
        JsonObject order = Orders.paidOrder(server, user, 20.0);
        JiaJiaActivity screen = open(order.get("orderid").getAsString());

        // btn_one is the 2 yuan amount, as the markup_price of 2 after the notice shows.
        click(screen, R.id.btn_one);
        click(screen, R.id.rl_wechat);
        click(screen, R.id.btn_pay);
        // The success toast here only marks that the WeChat payment request was placed, not that
        // the markup was paid.
        await(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject markup = Orders.latest(server, "markups");
        assertEquals(order.get("orderid").getAsString(), markup.get("orderid").getAsString());
        // Status 0 and no markup_price on the order mean the markup is still waiting for payment.
        assertEquals(0, markup.get("status").getAsInt());
        assertFalse(order.has("markup_price"));

        // The payment notice is what applies the markup to the order.
        assertTrue(Orders.payNotice(server, markup.get("markupid").getAsString()));
        assertEquals(2.0, order.get("markup_price").getAsDouble(), 0.001);

        // WeChat's answer comes to its entry screen, which closes this one
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is WeChat's success code. It makes the entry screen show the success toast and
        // close both itself and the markup screen.
        resp.errCode = 0;
        entry.onResp(resp);
        assertEquals("加价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void anAlipayAddStaysPending() {
        JsonObject user = loggedInUser("13900000065");
        JsonObject order = Orders.paidOrder(server, user, 20.0);
        JiaJiaActivity screen = open(order.get("orderid").getAsString());

        // btn_three is the 10 yuan amount, as the markup row's price below shows.
        click(screen, R.id.btn_three);
        click(screen, R.id.rl_alipay_lay);
        click(screen, R.id.btn_pay);

        // the real Alipay SDK can't pay here
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject markup = Orders.latest(server, "markups");
        assertEquals(10.0, markup.get("price").getAsDouble(), 0.001);
        // The markup row records that an Alipay payment is pending, and the order stays as it was.
        assertEquals("alipay", markup.get("pay_pending").getAsString());
        assertFalse(order.has("markup_price"));
        assertFalse(screen.isFinishing());
    }
}
