/*
 * Opens PayActivity for an unpaid order of the logged-in user and pays it by each method the
 * screen offers. The order is stored through Orders.paidOrder and then made unpaid by changing the
 * returned object, which the tests also read after paying to see what the backend changed. Balance
 * payments finish the screen and lower user_money. WeChat and Alipay only mark the order pending
 * until Orders.payNotice arrives, and paying for another person hands a link to a share chooser.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.PayActivity;
import com.telnorex.activity.PayOkShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an existing order, opened from the order detail (topay 0) or the list of all orders (orderid alone). */
public class PayActivityTest extends BackendTestBase {

    private static String text(PayActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * cate 1 and orderstatus 1 make the stored order unpaid; the other fields feed the detail
     * views checked in the first test.
     */
    private static JsonObject unpaidOrder(JsonObject user, double price) {
        JsonObject order = Orders.paidOrder(server, user, price);
        order.addProperty("cate", 1);
        order.addProperty("orderstatus", 1);
        order.addProperty("shoptypeatrr", "文件");
        order.addProperty("s_tel", "13900000001");
        order.addProperty("g_tel", "13900000002");
        order.addProperty("remark", "轻放");
        return order;
    }

    /**
     * A null topay leaves the extra out, which is how the list of all orders opens the screen.
     */
    private static PayActivity open(JsonObject order, Integer topay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("orderid", order.get("orderid").getAsString());
        if (topay != null) {
            intent.putExtra("topay", topay);
        }
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Every test waits for the balance line to have text before it reads or taps anything.
        await(() -> text(screen, R.id.tv_yu).length() > 0);
        return screen;
    }

    @Test
    public void theOrderFromItsDetailIsPaidFromTheBalance() {
        JsonObject user = loggedInUser("13900000021");
        user.addProperty("user_money", 30.0);
        JsonObject order = unpaidOrder(user, 18.0);
        PayActivity screen = open(order, 0);
        assertEquals("文件", text(screen, R.id.tv_type));
        // The start address is shown as s_address and s_address_s joined with no space between
        // them.
        assertEquals("科技园10栋", text(screen, R.id.tv_fa_address));
        assertEquals("13900000002", text(screen, R.id.tv_shou_phone));
        assertEquals("待支付18.0元", text(screen, R.id.tv_wait_pay));
        assertEquals("账户余额:  30.00元", text(screen, R.id.tv_yu));

        click(screen, R.id.btn_pay);

        await(screen::isFinishing);
        assertEquals(PayOkShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, order.get("orderstatus").getAsInt());
        // 30.0 − 18.0 = 12.0 is left, and orderstatus 2 marks the order paid.
        assertEquals(12.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void theOrderFromTheListOfAllOrdersIsPaidFromTheBalance() {
        JsonObject user = loggedInUser("13900000022");
        user.addProperty("user_money", 30.0);
        JsonObject order = unpaidOrder(user, 18.0);
        PayActivity screen = open(order, null);

        click(screen, R.id.btn_pay);

        await(screen::isFinishing);
        assertEquals(2, order.get("orderstatus").getAsInt());
    }

    @Test
    public void aBalanceTooSmallIsRefusedWithTheServersMessage() {
        JsonObject user = loggedInUser("13900000023");
        // A balance of 5.0 is below the 18.0 price, so the server refuses the payment.
        user.addProperty("user_money", 5.0);
        JsonObject order = unpaidOrder(user, 18.0);
        PayActivity screen = open(order, 0);

        click(screen, R.id.btn_pay);

        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Nothing changes on a refusal: the order stays unpaid and the balance stays 5.0.
        assertEquals(1, order.get("orderstatus").getAsInt());
        assertEquals(5.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void wechatAndAlipayLeaveTheOrderUnpaidUntilThePaymentNotice() throws Exception {
        JsonObject user = loggedInUser("13900000024");
        JsonObject order = unpaidOrder(user, 18.0);
        PayActivity screen = open(order, 0);

        click(screen, R.id.rl_wechat);
        click(screen, R.id.btn_pay);
        // WeChat only records the method in pay_pending, and orderstatus stays 1.
        await(() -> order.has("pay_pending"));
        assertEquals("wechat", order.get("pay_pending").getAsString());

        click(screen, R.id.rl_alipay);
        click(screen, R.id.btn_pay);
        // the real Alipay SDK can't pay here
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The later Alipay attempt replaces pay_pending, so the notice below records alipay as
        // pay_type.
        assertEquals("alipay", order.get("pay_pending").getAsString());
        assertFalse(screen.isFinishing());
        assertEquals(1, order.get("orderstatus").getAsInt());

        // payNotice is true when the backend answers with status 0, and only then is the order
        // paid.
        assertTrue(Orders.payNotice(server, order.get("orderid").getAsString()));
        assertEquals(2, order.get("orderstatus").getAsInt());
        assertEquals("alipay", order.get("pay_type").getAsString());
    }

    @Test
    public void anotherPersonIsAskedToPayThroughAWechatLink() {
        JsonObject user = loggedInUser("13900000025");
        JsonObject order = unpaidOrder(user, 18.0);
        PayActivity screen = open(order, 0);

        click(screen, R.id.rl_peo);
        click(screen, R.id.btn_pay);

        // The share goes through a chooser, and the actual send intent is wrapped in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("速达代付", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link carries the order id in the state parameter of a WeChat redirect URL.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("state=" + order.get("orderid").getAsString() + "#wechat_redirect"));
    }
}
