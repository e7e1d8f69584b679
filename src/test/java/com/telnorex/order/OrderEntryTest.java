/*
 * Drives InputDetialActivity and OrderAgainActivity in Robolectric against the test backend,
 * building their intents by hand with the extras each one reads. Each test logs a user in, opens a
 * screen, fills in or taps views, and then checks the started activity, the toasts and the rows
 * the backend stored, read through Orders.latest. Payments are followed through to the user's
 * balance, which the tests read back from the same row that loggedInUser returned. The city is set
 * to 深圳市 before every test.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.InputDetialActivity;
import com.telnorex.activity.OrderAgainActivity;
import com.telnorex.activity.PayActivity;
import com.telnorex.activity.PayOkShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The second step of order entry and ordering again; nothing in the app starts them, so they get the extras they read. */
public class OrderEntryTest extends BackendTestBase {

    /**
     * Runs before each test, so that the screens find a stored city code, province, city name and
     * area.
     */
    @Before
    public void city() {
        Orders.inShenzhen();
    }

    /**
     * Reads the current text of a view, which must be a TextView or the cast throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the second step with a 12元 fare in errand_price and errand_price_s, the distance
     * "3475.18", and fixed start and goal addresses and coordinates.
     */
    private static InputDetialActivity secondStep() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), InputDetialActivity.class);
        in.putExtra("baojiaMoney", 0);
        in.putExtra("baoWenXiang", 1);
        in.putExtra("shoptype", 5);
        in.putExtra("ordertype", 1);
        in.putExtra("errand_price", 12f);
        in.putExtra("errand_price_s", 12f);
        in.putExtra("zhekou", "");
        in.putExtra("distance", "3475.18");
        in.putExtra("zk_id", "0");
        in.putExtra("s_address", "深圳湾科技生态园");
        in.putExtra("s_address_s", "10栋A座");
        in.putExtra("s_lng", "113.934");
        in.putExtra("s_lat", "22.540");
        in.putExtra("g_address", "海岸城");
        in.putExtra("g_address_s", "3楼");
        in.putExtra("g_lng", "113.960");
        in.putExtra("g_lat", "22.520");
        in.putExtra("s_time", "2026-12-18 10:00:00");
        in.putExtra("order_time", "2780");
        in.putExtra("remark", "");
        in.putExtra("premium", "1.0");
        InputDetialActivity screen = Robolectric.buildActivity(InputDetialActivity.class, in).setup().get();
        // The tip button's label is awaited, not set here; once it reads "+5元", a click on it is
        // known to add 5元.
        await(() -> "+5元".equals(text(screen, R.id.tv_add2)));
        return screen;
    }

    @Test
    public void theSecondStepSubmitsTheOrderWithATipAndItIsPaid() {
        // This user row is changed here and read again after paying, so it is the object the
        // backend charges.
        JsonObject user = loggedInUser("13900000041");
        user.addProperty("user_money", 50.0);
        InputDetialActivity screen = secondStep();
        assertEquals("13900000041", text(screen, R.id.et_fa_phone));
        ((EditText) screen.findViewById(R.id.et_fa_name)).setText("王先生");
        ((EditText) screen.findViewById(R.id.et_shou_name)).setText("李女士");
        ((EditText) screen.findViewById(R.id.et_shou_phone)).setText("13900000002");

        // One click adds the 5元 tip: 12.0 fare + 5 = ¥17.0.
        click(screen, R.id.tv_add2);
        assertEquals("¥17.0", text(screen, R.id.tv_money));
        click(screen, R.id.ll_next);
        // Submitting goes through the backend, so the started activity is polled for instead of
        // being read at once.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // topay is 1 here, where the order detail in PayActivityTest passes 0.
        assertEquals(1, pay.getIntExtra("topay", 0));
        // Orders.latest returns the last row the table iterates, which is the order just created;
        // its id must match the one handed to the pay screen.
        JsonObject order = Orders.latest(server, "orders");
        assertEquals(pay.getStringExtra("orderid"), order.get("orderid").getAsString());
        assertEquals("李女士", order.get("g_name").getAsString());
        assertEquals("5", order.get("extra_price").getAsString());
        assertEquals(17.0, order.get("orderprice").getAsDouble(), 0.001);

        // The pay screen is built from the intent that was started, so it pays the stored order.
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await(() -> text(payScreen, R.id.tv_yu).length() > 0);
        click(payScreen, R.id.btn_pay);
        await(payScreen::isFinishing);
        // Paying also closes the entry screen behind it, and the balance drops from 50.0 to 50.0 −
        // 17.0 = 33.0.
        assertTrue(screen.isFinishing());
        assertEquals(33.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void aTipTakenBackIsNotSent() {
        loggedInUser("13900000046");
        InputDetialActivity screen = secondStep();
        ((EditText) screen.findViewById(R.id.et_shou_phone)).setText("13900000002");

        // A second click on the same button takes the tip back: 12.0 + 5 − 5 = ¥12.0, and
        // extra_price is then stored as "0".
        click(screen, R.id.tv_add2);
        click(screen, R.id.tv_add2);
        assertEquals("¥12.0", text(screen, R.id.tv_money));
        click(screen, R.id.ll_next);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        JsonObject order = Orders.latest(server, "orders");
        assertEquals("0", order.get("extra_price").getAsString());
        assertEquals(12.0, order.get("orderprice").getAsDouble(), 0.001);
    }

    @Test
    public void phonesThatAreNoMobileNumbersAreRefused() {
        loggedInUser("13900000042");
        InputDetialActivity screen = secondStep();
        ((EditText) screen.findViewById(R.id.et_fa_phone)).setText("1290000000");
        // The sender's phone is refused first: ten digits that start with 12. After it is
        // corrected, the receiver's phone, never filled in this test, is refused next.
        click(screen, R.id.ll_next);
        assertEquals("请输入正确的寄货手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_fa_phone)).setText("13900000042");
        click(screen, R.id.ll_next);
        assertEquals("请输入正确的收货手机号", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Opens the order-again screen for an earlier order, with sender and receiver each given as
     * name and phone in one string. The screen counts as ready once ll_next_lay is visible.
     */
    private static OrderAgainActivity again(JsonObject old) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderAgainActivity.class);
        in.putExtra("orderid", old.get("orderid").getAsString());
        in.putExtra("s_lat", "22.540");
        in.putExtra("s_lng", "113.934");
        in.putExtra("g_lat", "22.520");
        in.putExtra("g_lng", "113.960");
        in.putExtra("fainfo", "王先生 13900000001");
        in.putExtra("shouinfo", "李女士 13900000002");
        OrderAgainActivity screen = Robolectric.buildActivity(OrderAgainActivity.class, in).setup().get();
        await(() -> screen.findViewById(R.id.ll_next_lay).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void anEarlierOrderIsPlacedAgainAndPaidFromTheBalance() {
        JsonObject user = loggedInUser("13900000043");
        user.addProperty("user_money", 50.0);
        // The old order is stored with orderstatus 2, as paid, and a price of 12.0.
        JsonObject old = Orders.paidOrder(server, user, 12.0);
        OrderAgainActivity screen = again(old);
        screen.onWalkRouteSearched(null, 1804); // a route search that failed: an error code and no result
        // With no route result, the shown price is ¥12.0, the same as the old order's price.
        assertEquals("¥12.0", text(screen, R.id.tv_money));

        click(screen, R.id.ll_next);
        // The wait checks all three conditions, so it never acts on another dialog or on one that
        // is not showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("账户余额：¥50.00", ((TextView) pay.findViewById(R.id.tv_yu)).getText().toString());
        click(pay.findViewById(R.id.btn_pay));
        await(screen::isFinishing);

        assertEquals(PayOkShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = Orders.latest(server, "orders");
        // The order placed is a new row with its own id, while its goal address matches the old
        // order.
        assertFalse(order.get("orderid").getAsString().equals(old.get("orderid").getAsString()));
        assertEquals("海岸城", order.get("g_address").getAsString());
        assertEquals(2, order.get("orderstatus").getAsInt());
        // Paid from the balance: 50.0 − 12.0 = 38.0, and the new order is left with orderstatus 2.
        assertEquals(38.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void anOrderOfAnotherUserIsNotPlacedAgain() {
        // The old order belongs to the first user; logging in the second user makes it another
        // user's order for the screen.
        JsonObject other = loggedInUser("13900000044");
        JsonObject old = Orders.paidOrder(server, other, 12.0);
        loggedInUser("13900000045");
        OrderAgainActivity screen = again(old);

        click(screen, R.id.ll_next);

        await(() -> "原订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The latest row is still the old order, so no order was placed.
        assertEquals(old, Orders.latest(server, "orders"));
    }
}
