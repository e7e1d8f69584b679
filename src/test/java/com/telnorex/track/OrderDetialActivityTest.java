/*
 * Tests the order detail screen, which is opened with an orderid extra, as the order moves through
 * courier states driven by the courier endpoints and by store edits. After each change the test
 * calls the screen's own refresh callback and awaits the view that belongs to the new state.
 * started() pops the next started activity's class name, so each navigating tap is checked in
 * order. Other tests cover sharing for a coupon, the payment countdown, cancelling with a refund,
 * paying while the page is open and dropping an appointed courier.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.CourierInfoActivity;
import com.telnorex.activity.EvaluateActivity;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.OrderDetialActivity;
import com.telnorex.activity.PayActivity;
import com.telnorex.activity.ProcessDeticalActivity;
import com.telnorex.order.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class OrderDetialActivityTest extends TrackTestBase {

    private static OrderDetialActivity open(JsonObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetialActivity.class);
        intent.putExtra("orderid", order.get("orderid").getAsString());
        return Robolectric.buildActivity(OrderDetialActivity.class, intent).setup().get();
    }

    private static String text(OrderDetialActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * This calls the pull-to-refresh callback directly with the screen's own refresh layout, which
     * reloads the order from the server.
     */
    private static void refresh(OrderDetialActivity screen) {
        screen.onBGARefreshLayoutBeginRefreshing((BGARefreshLayout) screen.findViewById(R.id.rl_refresh));
    }

    /**
     * A null from getNextStartedActivity throws NullPointerException here, which fails a test that
     * expected navigation.
     */
    private static String started(OrderDetialActivity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps share until the share text has come and the board opens, then picks the first platform. */
    private static void share(OrderDetialActivity screen) {
        // The share text loads asynchronously, so the tap is repeated inside await until a board
        // dialog exists; once it exists, no further tap is made.
        await(() -> {
            if (ShadowAlertDialog.getLatestAlertDialog() == null) {
                click(screen.findViewById(R.id.btn_share_order));
            }
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
    }

    /**
     * Counts this user's coupons under the store lock so that writes from other threads do not
     * interleave.
     */
    private static long coupons(String userid) {
        synchronized (server.store) {
            return server.store.table("coupons").values().stream()
                    .filter(c -> c.get("userid").getAsString().equals(userid)).count();
        }
    }

    @Test
    public void followsTheOrderFromWaitingToDeliveredAndSharesForACoupon() {
        JsonObject order = newOrder(loggedInUser("13700000041"), true);
        String orderid = order.get("orderid").getAsString();
        OrderDetialActivity screen = open(order);
        await(() -> "等待骑士抢单".equals(text(screen, R.id.tv_order_canle_text)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_order_process).getVisibility());
        assertEquals("取消订单", text(screen, R.id.btn_angle));

        // Courier 2001 takes the order; after the refresh the screen must show the courier's name
        // and balance payment.
        call("courier/take?orderid=" + orderid + "&courierid=2001");
        refresh(screen);
        await(() -> text(screen, R.id.tv_process).equals("骑士张伟已接单，正赶往取货地点"));
        assertEquals("张伟", text(screen, R.id.tv_qishi_name));
        assertEquals("余额支付", text(screen, R.id.tv_pay_type));
        // The progress line opens the progress screen with the courier's phone and star 5 as
        // extras; the look-progress link opens the same screen, and the courier card opens the
        // profile.
        click(screen.findViewById(R.id.tv_process));
        Intent progress = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProcessDeticalActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("13800000001", progress.getStringExtra("courier_tel"));
        assertEquals(5, progress.getIntExtra("star", 0));
        click(screen.findViewById(R.id.tv_look_process));
        assertEquals(ProcessDeticalActivity.class.getName(), started(screen));
        click(screen.findViewById(R.id.cdv_qishi_lay));
        assertEquals(CourierInfoActivity.class.getName(), started(screen));

        // Pickup and then delivery move the order to the finished layout, whose rate button opens
        // the rating screen.
        call("courier/pickup?orderid=" + orderid + "&courierid=2001");
        call("courier/deliver?orderid=" + orderid + "&courierid=2001");
        refresh(screen);
        await(() -> screen.findViewById(R.id.ll_order_ok_lay).getVisibility() == View.VISIBLE);
        assertEquals("张伟", text(screen, R.id.tv_orderok_qishi_name));
        click(screen.findViewById(R.id.btn_evaluate));
        assertEquals(EvaluateActivity.class.getName(), started(screen));

        share(screen);
        await(() -> ShadowToast.showedToast("分享成功，获得一张5元优惠券"));
        assertEquals(1, coupons(order.get("userid").getAsString()));

        // the coupon is for fares from 20元: a 12元 fare keeps its price
        Orders.inShenzhen();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, Orders.newOrder()).setup().get();
        // The fare label fills asynchronously, so the wait is for any text before the exact fare
        // is compared.
        await(() -> ((TextView) next.findViewById(R.id.tv_money)).getText().length() > 0);
        assertEquals("¥12.0", ((TextView) next.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.GONE, next.findViewById(R.id.ll_youhui_lay).getVisibility());
    }

    @Test
    public void anOrderIsSharedForACouponOnlyOnce() {
        JsonObject order = newOrder(loggedInUser("13700000042"), true);
        deliver(order, "2002");
        // The coupon is claimed through the API first, so sharing from the screen is refused and
        // the count stays at 1.
        call("api/v1/shareCoupon?order_id=" + order.get("orderid").getAsString());
        OrderDetialActivity screen = open(order);

        share(screen);
        await(() -> ShadowToast.showedToast("该订单已分享过"));
        assertEquals(1, coupons(order.get("userid").getAsString()));
    }

    @Test
    public void anUnpaidOrderCountsDownAndOpensPayment() {
        OrderDetialActivity screen = open(newOrder(loggedInUser("13700000043"), false));
        await(() -> "待支付".equals(text(screen, R.id.tv_wait_pay_process)));
        // Given the 15-minute limit, the awaited 14: prefix shows the countdown has started
        // ticking.
        await(() -> text(screen, R.id.tv_waitpay_time).startsWith("14:"));

        click(screen.findViewById(R.id.btn_topay));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The default of 1 makes a missing topay extra fail the check for 0.
        assertEquals(0, pay.getIntExtra("topay", 1));

        // the 15 minutes run out while the page is open: the button orders again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        // idleFor moved the main looper's clock on by 15 minutes and ran the timer callbacks due
        // in that span, so the button text has already changed.
        assertEquals("再来一单", ((Button) screen.findViewById(R.id.btn_topay)).getText().toString());
        click(screen.findViewById(R.id.btn_topay));
        assertEquals(MainActivity.class.getName(), started(screen));
    }

    @Test
    public void anOrderWhoseCourierIsGoneShowsItsStateAndTheCourierTapsDoNothing() {
        JsonObject order = newOrder(loggedInUser("13700000047"), true);
        // The order, which is the live stored row, is moved straight to cate 3, 4 and 5 without
        // any courier taking it, and a fresh screen is opened for each.
        for (int cate = 3; cate <= 5; cate++) {
            synchronized (server.store) {
                order.addProperty("cate", cate);
            }
            OrderDetialActivity screen = open(order);
            // cate 3 shows the in-progress layout, and 4 and 5 show the finished one.
            int shown = cate == 3 ? R.id.ll_order_process : R.id.ll_order_ok_lay;
            await(() -> screen.findViewById(shown).getVisibility() == View.VISIBLE);
            if (cate == 3) {
                click(screen.findViewById(R.id.cdv_qishi_lay));
                click(screen.findViewById(R.id.ll_call_lay));
            } else if (cate == 4) {
                click(screen.findViewById(R.id.btn_evaluate));
            }
            // For cate 3 the courier card and call button, and for cate 4 the rate button, must
            // start no screen; for cate 5 nothing is tapped.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void anOrderPaidWhileShownTurnsToWaitingForACourier() {
        JsonObject user = loggedInUser("13700000046");
        JsonObject order = newOrder(user, false);
        OrderDetialActivity screen = open(order);
        await(() -> "待支付".equals(text(screen, R.id.tv_wait_pay_process)));
        // The balance is set to 100 in the store so that the direct balancePay call succeeds with
        // status 0.
        synchronized (server.store) {
            user.addProperty("user_money", 100.0);
        }
        assertEquals(0, call("api/v1/balancePay?orderid=" + order.get("orderid").getAsString()).get("status").getAsInt());

        // After the refresh, the waiting-for-courier layout and text replace the pay layout.
        refresh(screen);
        await(() -> screen.findViewById(R.id.ll_order_process).getVisibility() == View.VISIBLE);
        assertEquals("等待骑士抢单", text(screen, R.id.tv_order_canle_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_order_canle_text).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_waitpay_lay).getVisibility());
    }

    @Test
    public void cancellingAPaidOrderRefundsItAndOffersItAgain() {
        JsonObject user = loggedInUser("13700000044");
        JsonObject order = newOrder(user, true);
        OrderDetialActivity screen = open(order);
        await(() -> "等待骑士抢单".equals(text(screen, R.id.tv_order_canle_text)));

        // btn_angle is the cancel button in this state; confirming in the dialog cancels the paid
        // order.
        click(screen.findViewById(R.id.btn_angle));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> "订单已取消".equals(text(screen, R.id.tv_wait_pay_process)));
        assertEquals(6, cate(order));
        synchronized (server.store) {
            // The refund shows on the live user row as a balance of 25, read under the lock.
            assertEquals(25.0, user.get("user_money").getAsDouble(), 0.001);
        }
        assertEquals("再来一单", ((Button) screen.findViewById(R.id.btn_topay)).getText().toString());
        click(screen.findViewById(R.id.btn_topay));
        assertEquals(MainActivity.class.getName(), started(screen));
    }

    @Test
    public void theAppointedCourierIsCancelledAndOthersMayThenTakeTheOrder() {
        JsonObject order = newOrder(loggedInUser("13700000045"), true);
        synchronized (server.store) {
            // Setting couriers to 2001, on the stored order appoints that courier, so courier 2002
            // is refused with the appointed-elsewhere message.
            order.addProperty("couriers", "2001,");
        }
        String orderid = order.get("orderid").getAsString();
        assertEquals("该订单已指定其他骑士", call("courier/take?orderid=" + orderid + "&courierid=2002").get("msg").getAsString());
        OrderDetialActivity screen = open(order);
        await(() -> screen.findViewById(R.id.ll_zhiding_lay).getVisibility() == View.VISIBLE);

        // Cancelling the appointment hides the appointed block, after which courier 2002 can take
        // the order with status 0.
        click(screen.findViewById(R.id.tv_canle_zhiding));
        await(() -> screen.findViewById(R.id.ll_zhiding_lay).getVisibility() == View.GONE);
        assertTrue(call("courier/take?orderid=" + orderid + "&courierid=2002").get("status").getAsInt() == 0);
    }
}
