/*
 * Follows a payment past the pay step: WeChat's answer reaching WXPayEntryActivity, the paid page,
 * and the fee page of a new order. The shared preference wherepay, stored when paying starts,
 * tells the entry screen where the payment came from; tests that open no order screen set it
 * directly. New orders are opened through MainActivityTest.open with Orders.newOrder, and the city
 * is set to 深圳市 before each test.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.JiaJiaActivity;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.MineOrderActivity;
import com.telnorex.activity.OrderPayDeticalActivity;
import com.telnorex.activity.PayOkShareActivity;
import com.telnorex.util.SPUtils;
import com.telnorex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After paying: WeChat's answer (WXPayEntryActivity), the paid page, and the fees of the new order. */
public class PayResultTest extends BackendTestBase {

    @Before
    public void city() {
        Orders.inShenzhen();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** WeChat opens its entry screen and hands it the answer to the pay request. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        // The entry screen is built with a plain intent and is handed the answer through onResp
        // directly. An errCode of 0 is success, and −2 is the WeChat SDK's user cancel.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        screen.onResp(resp);
        return screen;
    }

    @Test
    public void aNewOrderPaidThroughWechatIsShownPaidOnceWechatAnswers() throws Exception {
        loggedInUser("13900000031");
        MainActivity order = MainActivityTest.open(Orders.newOrder());
        click(order, R.id.main_btn_next);
        // Next opens the pay dialog, which is read back as the latest dialog.
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.rl_wechat));
        click(pay.findViewById(R.id.btn_pay));
        // wherepay is 1 once the WeChat pay request has been made, and the entry screen reads it
        // when WeChat answers.
        await(() -> Integer.valueOf(1).equals(SPUtils.getData(RuntimeEnvironment.getApplication(), "wherepay", 0)));
        JsonObject row = Orders.latest(server, "orders");
        assertEquals("wechat", row.get("pay_pending").getAsString());
        assertEquals(1, row.get("orderstatus").getAsInt());
        // The backend's payment notice, not WeChat's answer, moves the stored order from status 1
        // to 2.
        assertTrue(Orders.payNotice(server, row.get("orderid").getAsString()));
        assertEquals(2, row.get("orderstatus").getAsInt());

        WXPayEntryActivity screen = wechatAnswers(0);

        assertEquals("支付成功", text(screen, R.id.tv_title));
        assertEquals("恭喜您下单成功", text(screen, R.id.tv_xiadan));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_cheng_msg).getVisibility());
        // A successful answer also closes the order screen that started the payment.
        assertTrue(order.isFinishing());
        click(screen, R.id.btn_share);
        Intent orders = shadowOf(screen).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), orders.getComponent().getClassName());
        // After success, the orders screen opens with where 2 and jump2orderdetial 1; a failed
        // answer gives where 1 instead, as the next test shows.
        assertEquals(2, orders.getIntExtra("where", 0));
        assertEquals(1, orders.getIntExtra("jump2orderdetial", 0));
    }

    @Test
    public void aWechatPayThatFailedIsShownFailed() {
        // No order screen is opened here, so wherepay is set as paying would leave it.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "wherepay", 1);

        WXPayEntryActivity screen = wechatAnswers(-2);

        assertEquals("支付失败", text(screen, R.id.tv_title));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_cheng_msg).getVisibility());
        click(screen, R.id.btn_share);
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("where", 0));
    }

    @Test
    public void wechatsAnswerAfterTheAppWasStartedAgainIsShown() {
        // Both static instances are cleared, so the answer must be handled with no earlier screen
        // alive.
        MainActivity.instance = null; // a new process: no screen was made yet
        JiaJiaActivity.instance = null;
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "wherepay", 1);
        assertEquals("支付成功", text(wechatAnswers(0), R.id.tv_title));

        // With wherepay 3, the entry screen shows no page: it toasts 加价成功 and closes.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "wherepay", 3);
        assertTrue(wechatAnswers(0).isFinishing());
        assertEquals("加价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePaidPageLeadsToTheOrders() {
        // The paid page needs no extras; its button leads to the orders and closes the page.
        PayOkShareActivity screen = Robolectric.buildActivity(PayOkShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayOkShareActivity.class)).setup().get();
        assertEquals("支付成功", text(screen, R.id.tv_title));

        click(screen, R.id.btn_share);

        assertEquals(MineOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFeesOfTheNewOrderAreShownWithTheRouteMap() {
        loggedInUser("13900000032");
        MainActivity order = MainActivityTest.open(Orders.newOrder());
        click(order, R.id.main_tv_fee);
        // Opens the fee choice and picks the second option. The ¥2.0 between the ¥12.0 delivery
        // fee and the ¥14.0 to pay below comes from this choice.
        click(order, R.id.tvFee2);
        click(order, R.id.ll_next_lay);
        Intent fees = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPayDeticalActivity.class.getName(), fees.getComponent().getClassName());

        OrderPayDeticalActivity screen = Robolectric.buildActivity(OrderPayDeticalActivity.class, fees).setup().get();

        assertEquals("¥12.0", text(screen, R.id.tv_peisong_money));
        // 3.48km is the distance between the two places in Orders.newOrder.
        assertEquals("3.48km", text(screen, R.id.tv_distance));
        assertEquals("5kg", text(screen, R.id.tv_weight));
        // the tip is in what is paid
        assertEquals("待支付 ¥14.0", text(screen, R.id.tv_pay_money));
        assertEquals("总计¥14.0", text(screen, R.id.tv_zong_money));
        assertEquals("王先生", text(screen, R.id.tv_fa_name));
        assertEquals("深圳湾科技生态园10栋A座", text(screen, R.id.tv_fa_address));
        assertEquals("海岸城3楼", text(screen, R.id.tv_shou_address));

        // back before the route map has come: its answer finds the screen closed
        Robolectric.buildActivity(OrderPayDeticalActivity.class, fees).create().start().resume().pause().stop().destroy();
        // Nothing is asserted here: the test fails only if the late answer or this wait throws.
        await(() -> true);
    }
}
