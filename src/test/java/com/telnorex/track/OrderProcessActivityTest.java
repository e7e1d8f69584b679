/*
 * Drives OrderProcessActivity against the backend that BackendTestBase runs. Each test seeds a
 * paid order with newOrder and advances it through courier calls. It then opens the screen for
 * that order id and checks the screen's rows, buttons, dialogs and toasts against the server's
 * store. The first test walks a delivered order through the detail toggle, a star rating and a
 * share. The second cancels an order that a courier has taken but not picked up. Store reads hold
 * the store's lock, as TrackTestBase's helpers do.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.OrderProcessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderProcessActivityTest extends TrackTestBase {

    /**
     * Only the "orderid" extra is passed. setup() takes the activity through create, start and
     * resume, so its loading has begun before the caller starts polling.
     */
    private static OrderProcessActivity open(JsonObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderProcessActivity.class);
        intent.putExtra("orderid", order.get("orderid").getAsString());
        return Robolectric.buildActivity(OrderProcessActivity.class, intent).setup().get();
    }

    /**
     * Casts without checking, so an id that names no TextView fails the test with an exception
     * instead of returning text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecordsAndTheDetailAndRatesAndShares() {
        JsonObject order = newOrder(loggedInUser("13700000051"), true);
        deliver(order, "2003");
        OrderProcessActivity screen = open(order);
        ListView records = screen.findViewById(R.id.lv_process);
        Button evaluate = screen.findViewById(R.id.btn_evaluate);
        // The records and the evaluate button arrive asynchronously, so the test waits for both
        // the four rows and the visible button before reading row 0.
        await(() -> records.getAdapter().getCount() == 4 && evaluate.getVisibility() == View.VISIBLE);
        assertEquals("订单已送达，感谢您的使用", text(records.getAdapter().getView(0, null, records), R.id.tv_text));
        assertEquals("立即评价", evaluate.getText().toString());

        // The sender name is the s_name that newOrder stores. The second name appears nowhere in
        // newOrder, so it comes from the server's data for the order.
        click(screen.findViewById(R.id.tv_order_detial));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_order_detial).getVisibility());
        assertEquals("张三", text(screen.getWindow().getDecorView(), R.id.tv_fa_name));
        assertEquals("王磊", text(screen.getWindow().getDecorView(), R.id.tv_name));

        click(evaluate);
        Dialog rating = ShadowDialog.getLatestDialog();
        // Waits until the dialog's time label has its loaded text. The next line then clicks child
        // index 3 of rb_star, the fourth star, which the store check below expects as star 4.0.
        await(() -> text(rating.getWindow().getDecorView(), R.id.tv_time).endsWith("左右送达"));
        ((ViewGroup) rating.findViewById(R.id.rb_star)).getChildAt(3).performClick();
        rating.findViewById(R.id.tv_ok).performClick();
        await(() -> evaluate.getVisibility() == View.GONE);
        assertTrue(ShadowToast.showedToast("评价成功"));
        // cate reads the same JsonObject that newOrder got back from the store, so it shows the
        // server's update of the order to 5 after rating.
        assertEquals(5, cate(order));
        // Scans every appraisal row for one with this order id and star 4.0.
        synchronized (server.store) {
            assertTrue(server.store.table("appraisals").values().stream().anyMatch(a ->
                    a.get("orderid").getAsString().equals(order.get("orderid").getAsString()) && a.get("star").getAsDouble() == 4.0));
        }

        // Clicks the share icon only while no alert dialog exists. A click is retried on each poll
        // but never after the share choices appear.
        await(() -> {
            if (ShadowAlertDialog.getLatestAlertDialog() == null) {
                click(screen.findViewById(R.id.iv_share));
            }
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> ShadowToast.showedToast("分享成功，获得一张5元优惠券"));
    }

    @Test
    public void anOrderNotYetPickedUpOffersCancel() {
        // Only the take call is made and no pickup, so the same button must show the cancel label
        // instead of the rating one.
        JsonObject order = newOrder(loggedInUser("13700000052"), true);
        call("courier/take?orderid=" + order.get("orderid").getAsString() + "&courierid=2001");
        OrderProcessActivity screen = open(order);
        Button button = screen.findViewById(R.id.btn_evaluate);
        await(() -> "取消订单".equals(button.getText().toString()));

        click(button);
        // Confirming in the latest dialog cancels the order. The button then hides and the stored
        // cate becomes 6.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> button.getVisibility() == View.GONE);
        assertEquals(6, cate(order));
    }
}
