/*
 * Tests the new-order screen against the test server. open waits until distance, fare and start
 * weight have all arrived; the tests then change weight, tip, time, insurance, coupon, city,
 * pooling and chosen couriers, and check both the shown fare and the order row the server keeps.
 * Paying goes through the pay sheet dialog's button. Other tests cover a refused fare, a missing
 * receiver, the pay-by-a-friend share, the login prompt and the back confirmation. deliveredOrder
 * is static so other test classes can get an order all the way to delivery.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.OrderDetialActivity;
import com.telnorex.activity.PayOkShareActivity;
import com.telnorex.activity.RuleActivity;
import com.telnorex.util.SPUtils;
import com.telnorex.view.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The new order, opened by the home screen with both places. */
public class MainActivityTest extends BackendTestBase {

    @Before
    public void city() {
        Orders.inShenzhen();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen once the distance, the fare and the start weight came. */
    static MainActivity open(Intent intent) {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // tv_weight starts with "≤" only once the start weight has come, as in "≤5kg".
        await(() -> text(screen, R.id.tv_money).length() > 0 && text(screen, R.id.tv_weight).startsWith("≤"));
        return screen;
    }

    /**
     * An order of the logged-in user placed on this screen and paid from the balance (filled to 100元 first), then
     * taken, picked up and delivered by courier 2001.
     */
    public static JsonObject deliveredOrder(JsonObject user) {
        // Sets the city here as well, since callers in other classes don't run this class's
        // @Before.
        Orders.inShenzhen();
        synchronized (server.store) {
            user.addProperty("user_money", 100.0);
        }
        MainActivity screen = open(Orders.newOrder());
        click(screen, R.id.main_btn_next);
        // The pay sheet's pay button pays from the balance, which was set to 100 above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        await(screen::isFinishing);
        JsonObject order = Orders.latest(server, "orders");
        deliver(order, "2001");
        return order;
    }

    @Test
    public void anOrderWithWeightTimeInsuranceAndTipIsPlacedAndPaidFromTheBalance() throws Exception {
        JsonObject user = loggedInUser("13900000011");
        user.addProperty("user_money", 100.0);
        MainActivity screen = open(Orders.newOrder());
        // 3.48 km in 深圳: 10元 for 3 km and 2元 for the 4th
        assertEquals("订单距离3.48km", text(screen, R.id.tv_distance));
        assertEquals("≤5kg", text(screen, R.id.tv_weight));
        // The fare is 10 yuan for 3 km plus 2 yuan for the 4th km, 12 in all.
        assertEquals("¥12.0", text(screen, R.id.tv_money));

        click(screen, R.id.ll_wenjian);
        // One kilo over the 5 kg start weight adds 1 yuan (12 to 13). tv_jian takes it back to 12,
        // then tv_add makes it 13 again.
        click(screen, R.id.tv_add);
        await(() -> "¥13.0".equals(text(screen, R.id.tv_money)));
        assertEquals("6kg", text(screen, R.id.tv_weight));
        click(screen, R.id.tv_jian);
        await(() -> "¥12.0".equals(text(screen, R.id.tv_money)));
        assertEquals("≤5kg", text(screen, R.id.tv_weight));
        click(screen, R.id.tv_add);
        await(() -> "¥13.0".equals(text(screen, R.id.tv_money)));

        click(screen, R.id.main_tv_fee);
        // The 5 yuan tip makes 13 + 5 = 18.
        click(screen, R.id.tvFee5);
        assertEquals("¥18.0", text(screen, R.id.tv_money));

        click(screen, R.id.ll_time);
        Dialog time = ShadowDialog.getLatestDialog();
        click(time.findViewById(R.id.tv_morrow));
        click(time.findViewById(R.id.tv_ok));
        // Tomorrow is now plus 86,400,000 ms (24 hours), formatted the same way as the screen.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        assertEquals(tomorrow + " 00:00", text(screen, R.id.tv_time));
        // Changing the time fetches the fare again, so the check waits for the loading dialog to
        // close.
        await(() -> !screen.loding.isShowing());
        // the fare came again for the new time; the tip stays in the price
        assertEquals("¥18.0", text(screen, R.id.tv_money));

        click(screen, R.id.ll_baojia_lay);
        Dialog insured = ShadowDialog.getLatestDialog();
        NumberPicker picker = insured.findViewById(R.id.np_money);
        // setValueInternal is not public, so reflection calls it with notify set to true;
        // listeners then fire as on a real scroll. A value of 3 shows 300 as the payout.
        Method pick = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        pick.setAccessible(true);
        pick.invoke(picker, 3, true);
        assertEquals("300", ((TextView) insured.findViewById(R.id.tv_peichang)).getText().toString());
        click(insured.findViewById(R.id.tv_xieyi));
        // The agreement link opens RuleActivity with where set to 1.
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(1, rules.getIntExtra("where", 0));
        click(insured.findViewById(R.id.btn_ok)); // ticks the agreement
        click(insured.findViewById(R.id.btn_ok));
        assertEquals("投保3元", text(screen, R.id.tv_baojia));
        // The 3 yuan insurance makes 18 + 3 = 21.
        assertEquals("¥21.0", text(screen, R.id.tv_money));

        click(screen, R.id.main_btn_next);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        await(screen::isFinishing);

        // A paid order closes this screen and opens the share screen.
        assertEquals(PayOkShareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = Orders.latest(server, "orders");
        assertEquals(user.get("userid").getAsString(), order.get("userid").getAsString());
        assertEquals("2", order.get("shoptype").getAsString());
        assertEquals("6", order.get("weight").getAsString());
        assertEquals("3", order.get("insured").getAsString());
        assertEquals("5", order.get("markup_price").getAsString());
        assertEquals("2", order.get("ordertype").getAsString());
        assertEquals(tomorrow + " 00:00", order.get("s_time").getAsString());
        assertEquals(21.0, order.get("orderprice").getAsDouble(), 0.001);
        assertEquals(2, order.get("orderstatus").getAsInt());
        // The balance goes from 100 to 79 after paying the 21 yuan order price.
        assertEquals(79.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void theUsersCouponLowersTheFareAndIsUsedByThePayment() {
        JsonObject user = loggedInUser("13900000017");
        user.addProperty("user_money", 50.0);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userid", user.get("userid").getAsString());
        coupon.addProperty("desc", "满减券");
        coupon.addProperty("discount", "5.00元");
        coupon.addProperty("type", 2);
        // A 5 yuan coupon for this user that expires tomorrow, so it is still valid today.
        coupon.addProperty("expire_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
        synchronized (server.store) {
            server.store.insert("coupons", "id", coupon);
        }
        MainActivity screen = open(Orders.newOrder());
        // The coupon's 5 yuan comes off the 12 yuan fare to make 7, and the old fare is shown
        // beside it.
        assertEquals("¥7.0", text(screen, R.id.tv_money));
        assertEquals("¥12.0", text(screen, R.id.tv_old_money));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_youhui_lay).getVisibility());
        assertEquals("5.00元", text(screen, R.id.tv_youhui_text));

        click(screen, R.id.main_btn_next);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        await(screen::isFinishing);

        JsonObject order = Orders.latest(server, "orders");
        assertEquals(coupon.get("id").getAsString(), order.get("coupon_id").getAsString());
        assertEquals(1, coupon.get("is_use").getAsInt());
        // Paying uses the coupon and takes 7 from the balance of 50, leaving 43.
        assertEquals(43.0, user.get("user_money").getAsDouble(), 0.001);

        // the order's detail: the delivery fee before the coupon, and what the coupon saved
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderDetialActivity.class)
                .putExtra("orderid", order.get("orderid").getAsString());
        OrderDetialActivity shown = Robolectric.buildActivity(OrderDetialActivity.class, detail).setup().get();
        await(() -> text(shown, R.id.tv_pay_money).equals("支付金额  ¥7.0"));
        // The detail screen shows the fare before the coupon, 12.0, and the saving, 5.0, apart
        // from the 7.0 paid.
        assertEquals("12.0元", text(shown, R.id.tv_peisong_money));
        assertEquals("优惠¥5.0", text(shown, R.id.tv_you_money));
    }

    @Test
    public void inGuangzhouTheFareCarriesTheSurchargeAndAPooledOrderPaysLess() {
        JsonObject user = loggedInUser("13900000018");
        user.addProperty("user_money", 50.0);
        // The city code is switched to 020 before the screen opens, so the fare is worked out for
        // 广州.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "020");
        MainActivity screen = open(Orders.newOrder());
        // 3.48 km in 广州: 9元 for 3 km and 2元 for the 4th, at 1.5 times
        assertEquals("¥16.5", text(screen, R.id.tv_money));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_yijia).getVisibility());
        assertEquals("因特殊天气，溢价1.5倍", text(screen, R.id.tv_yijia));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_rl2).getVisibility());

        // main_iv2 turns on pooling, and the stored order price becomes 13.2, four fifths of 16.5.
        click(screen, R.id.main_iv2);
        click(screen, R.id.main_btn_next);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        await(screen::isFinishing);
        JsonObject order = Orders.latest(server, "orders");
        assertEquals("1", order.get("spell").getAsString());
        assertEquals("1.5", order.get("premium").getAsString());
        assertEquals(13.2, order.get("orderprice").getAsDouble(), 0.001);
    }

    @Test
    public void chosenFavouriteCouriersGoWithTheOrder() {
        JsonObject user = loggedInUser("13900000012");
        user.addProperty("user_money", 50.0);
        for (String courierid : new String[]{"2001", "2002"}) {
            JsonObject favourite = new JsonObject();
            favourite.addProperty("userid", user.get("userid").getAsString());
            favourite.addProperty("courierid", courierid);
            // Two favourite couriers of type 0 for this user; the courier choice row shows only
            // once they load.
            favourite.addProperty("type", 0);
            synchronized (server.store) {
                server.store.insert("collects", "id", favourite);
            }
        }
        MainActivity screen = open(Orders.newOrder());
        await(() -> screen.findViewById(R.id.ll_appoint_lay).getVisibility() == View.VISIBLE);

        click(screen, R.id.ll_appoint_lay);
        Dialog choose = ShadowDialog.getLatestDialog();
        ListView couriers = choose.findViewById(R.id.lv_courier);
        await(() -> couriers.getAdapter().getCount() == 2);
        View row = couriers.getAdapter().getView(0, null, couriers);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_courier_name)).getText().toString());
        // Only the first courier, 2001, is ticked.
        click(row.findViewById(R.id.iv_check));
        // scrolled, the list gives the row to the next courier, who is not chosen
        ImageView next = couriers.getAdapter().getView(1, row, couriers).findViewById(R.id.iv_check);
        // The reused row must show the unticked icon, so tick state follows the courier and not
        // the recycled view.
        assertEquals(R.mipmap.check_no, shadowOf(next.getDrawable()).getCreatedFromResId());
        click(choose.findViewById(R.id.btn_ok));

        click(screen, R.id.main_btn_next);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay));
        await(screen::isFinishing);
        JsonObject order = Orders.latest(server, "orders");
        // The chosen ids are joined with a trailing comma, and appoint is set to 1 when couriers
        // were chosen.
        assertEquals("2001,", order.get("couriers").getAsString());
        assertEquals(1, order.get("appoint").getAsInt());
    }

    @Test
    public void savingTheSenderKeepsItAmongTheUsersAddresses() {
        loggedInUser("13900000013");
        MainActivity screen = open(Orders.newOrder());

        // The star saves the sender as an address; a second tap removes that saved row again.
        click(screen, R.id.iv_fa_star);
        await(() -> !screen.loding.isShowing() && ShadowToast.getTextOfLatestToast() != null);
        JsonObject saved = Orders.latest(server, "addresses");
        assertEquals("深圳湾科技生态园", saved.get("address").getAsString());

        click(screen, R.id.iv_fa_star);
        // The saved row's id is read from the first save, and the wait ends once that id is gone
        // from the addresses table.
        await(() -> !server.store.table("addresses").containsKey(saved.get("id").getAsString()));
    }

    @Test
    public void thePaySheetShowsTheBalanceAndRefusesOneTooSmall() {
        JsonObject user = loggedInUser("13900000015");
        // A balance of 5 is below the 12 yuan fare.
        user.addProperty("user_money", 5.0);
        MainActivity screen = open(Orders.newOrder());

        click(screen, R.id.main_btn_next);
        Dialog pay = ShadowDialog.getLatestDialog();
        TextView balance = pay.findViewById(R.id.tv_yu);
        await(() -> "账户余额：¥5.00".equals(balance.getText().toString()));
        click(pay.findViewById(R.id.btn_pay));

        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        JsonObject order = Orders.latest(server, "orders");
        assertEquals(user.get("userid").getAsString(), order.get("userid").getAsString());
        // The order is created but left at status 1, not the 2 a paid order gets, and the balance
        // is not touched.
        assertEquals(1, order.get("orderstatus").getAsInt());
        assertEquals(5.0, user.get("user_money").getAsDouble(), 0.001);
    }

    @Test
    public void aFriendIsAskedToPayTheNewOrderThroughAWechatLink() {
        loggedInUser("13900000016");
        MainActivity screen = open(Orders.newOrder());

        click(screen, R.id.tvPay);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        JsonObject order = Orders.latest(server, "orders");
        // The started activity is a chooser that carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String id = order.get("orderid").getAsString();
        // The shared text opens with the order number line and holds a WeChat link whose state is
        // the orderid.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("订单编号：" + id + "\n"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("state=" + id + "#wechat_redirect"));
        assertEquals(1, order.get("orderstatus").getAsInt());
    }

    @Test
    public void withoutALoginTheOrderAsksForOne() {
        // No user is logged in for this test.
        MainActivity screen = open(Orders.newOrder());

        click(screen, R.id.main_btn_next);

        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFareTheServerRefusesIsShownAndStopsTheOrderUntilAFareComes() {
        loggedInUser("13900000014");
        Intent samePlace = Orders.newOrder();
        // Only the receiver's coordinates are replaced; the server refuses the distance, and the
        // next controls stay disabled.
        samePlace.putExtra("g_lat", "22.540");
        samePlace.putExtra("g_lng", "113.934");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, samePlace).setup().get();

        await(() -> "无法计算距离，请重新选择地址".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.findViewById(R.id.main_btn_next).isClickable());
        assertFalse(screen.findViewById(R.id.ll_next).isClickable());

        click(screen, R.id.ll_shou);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The address screen's result is handed back by hand with a new receiver, and a fare then
        // arrives and enables both controls.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("address", "海岸城").putExtra("lat", "22.520").putExtra("lng", "113.960"));
        await(() -> "¥12.0".equals(text(screen, R.id.tv_money)));
        assertTrue(screen.findViewById(R.id.main_btn_next).isClickable());
        assertTrue(screen.findViewById(R.id.ll_next).isClickable());

        screen.onWalkRouteSearched(null, 1804); // a route search that failed: an error code and no result
        // The failed route search leaves the fare from the last good answer in place.
        assertEquals("¥12.0", text(screen, R.id.tv_money));
    }

    @Test
    public void openedBeforeTheReceiverAndTheStartWeightItAsksForTheReceiver() {
        loggedInUser("13900000019");
        Intent senderOnly = Orders.newOrder();
        for (String key : new String[]{"g_address", "g_address_s", "g_lat", "g_lng"}) {
            senderOnly.removeExtra(key);
        }
        MainActivity screen;
        synchronized (server.store) { // the server answers nothing yet
            screen = Robolectric.buildActivity(MainActivity.class, senderOnly).setup().get();
            // tv_jian is pressed before the start weight comes; afterwards the weight still reads
            // ≤5kg, so the press was ignored.
            click(screen, R.id.tv_jian);
        }
        click(screen, R.id.main_btn_next);
        // With no receiver the order is stopped at once with this message.
        assertEquals("请填写收货地信息", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.ll_shou);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("address", "海岸城").putExtra("lat", "22.520").putExtra("lng", "113.960"));
        await(() -> "¥12.0".equals(text(screen, R.id.tv_money)));
        assertEquals("≤5kg", text(screen, R.id.tv_weight));
    }

    @Test
    public void backAsksToConfirmAndCancelLeaves() {
        MainActivity screen = open(Orders.newOrder());

        click(screen, R.id.iv_back);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertNotNull(sure.findViewById(R.id.sure_ok));
        // Cancel in the confirmation dialog leaves the screen rather than staying.
        click(sure.findViewById(R.id.sure_cancel));

        assertTrue(screen.isFinishing());
    }
}
