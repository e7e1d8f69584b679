/*
 * Covers MyRedActivity's red packets. A delivered order's small packet is opened in a RedDialog,
 * its drawn amount appears on screen, and it is moved to the balance at double value. The
 * statement in RedDetailActivity then shows the move and the gain. Two more tests check that the
 * packet and transfer controls open nothing when no packet is left or when the packets' request
 * fails. URLUtils.MY_RED is swapped for that second case and restored in finally.
 */
package com.telnorex.wallet;

import com.telnorex.BackendTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.MyRedActivity;
import com.telnorex.activity.RedDetailActivity;
import com.telnorex.order.MainActivityTest;
import com.telnorex.util.URLUtils;
import com.telnorex.view.RedDialog;
import com.telnorex.view.ToYuEDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class RedPacketTest extends BackendTestBase {

    private static String text(MyRedActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A delivered order (placed on the order screen, courier played by the server's calls) gives a small packet. */
    @Test
    public void aDeliveredOrdersPacketIsOpenedAndMovedToTheBalance() {
        JsonObject user = loggedInUser("13800008301");
        // The delivery leaves one small packet and no big one, per the method comment.
        MainActivityTest.deliveredOrder(user);
        MyRedActivity screen = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_small_num).equals("剩余:  1"));
        assertEquals("剩余:  0", text(screen, R.id.tv_big_num));
        assertEquals("2倍  转入余额", text(screen, R.id.btn_2yue));

        click(screen.findViewById(R.id.ll_red_small_lay));
        Dialog packet = ShadowDialog.getLatestDialog();
        assertEquals(RedDialog.class, packet.getClass());
        click(packet.findViewById(R.id.ll_red_bg));
        TextView value = packet.findViewById(R.id.tv_red_money);
        await(() -> value.getVisibility() == View.VISIBLE);
        // the small packet's range in data.json
        BigDecimal drawn = new BigDecimal(value.getText().toString().substring(1));
        assertTrue(drawn.toString(), drawn.doubleValue() >= 0.5 && drawn.doubleValue() <= 2);
        // The screen's total updates separately from the dialog, so the test waits for both the
        // zero count and a non-zero amount.
        await(() -> text(screen, R.id.tv_small_num).equals("剩余:  0") && !text(screen, R.id.tv_red_money).equals("0.0"));
        assertEquals(drawn.doubleValue(), Double.parseDouble(text(screen, R.id.tv_red_money)), 0.001);
        click(packet.findViewById(R.id.btn_ok));

        // The balance is read before the transfer so the expected result can be derived. A drawn
        // 1.25 on a balance of 10.0 must give 12.50.
        double balance;
        synchronized (server.store) {
            balance = user.get("user_money").getAsDouble();
        }
        click(screen.findViewById(R.id.btn_2yue));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(ToYuEDialog.class, confirm.getClass());
        click(confirm.findViewById(R.id.btn_ok));
        await(() -> "转入成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the transfer the screen's amount resets to "0.0".
        await(() -> text(screen, R.id.tv_red_money).equals("0.0"));
        synchronized (server.store) {
            assertEquals(balance + 2 * drawn.doubleValue(), user.get("user_money").getAsDouble(), 0.001);
        }

        click(screen.findViewById(R.id.tv_you));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // where 0 asks for the packet statement. Its rows come newest first: the transfer "-drawn"
        // and then the gain "+drawn".
        assertEquals(0, next.getIntExtra("where", -1));
        RedDetailActivity list = Robolectric.buildActivity(RedDetailActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.lv_detial);
        await(() -> rows.getAdapter().getCount() == 2);
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("-" + drawn, ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("转入余额", ((TextView) newest.findViewById(R.id.tv_remark)).getText().toString());
        assertEquals("+" + drawn, ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void withNoPacketLeftNothingOpensAndTheRulesPageIsAsked() {
        loggedInUser("13800008302");
        MyRedActivity screen = Robolectric.buildActivity(MyRedActivity.class).setup().get();
        await(() -> text(screen, R.id.tv_big_num).equals("剩余:  0"));
        // The latest dialog is captured so the test can show that neither click below opens a new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen.findViewById(R.id.ll_red_big_lay));
        click(screen.findViewById(R.id.btn_2yue));
        assertEquals(before, ShadowDialog.getLatestDialog());

        click(screen.findViewById(R.id.tv_quession));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.telnorex.activity.RuleActivity", next.getComponent().getClassName());
        // The rules page is asked for with where 5.
        assertEquals(5, next.getIntExtra("where", -1));
    }

    /** The packets' request fails (its URL names a path the server does not have): the controls that need them do nothing. */
    @Test
    public void withThePacketsUnknownTheirControlsDoNothing() {
        loggedInUser("13800008303");
        String url = URLUtils.MY_RED;
        URLUtils.MY_RED = server.base() + "no/such/packets";
        try {
            MyRedActivity screen = Robolectric.buildActivity(MyRedActivity.class).setup().get();
            // The loading dialog closing marks the failed request as finished.
            await(() -> !screen.loding.isShowing());
            Dialog before = ShadowDialog.getLatestDialog();
            // Each control is clicked through the screen-and-id helper.
            for (int id : new int[]{R.id.ll_red_big_lay, R.id.ll_red_small_lay, R.id.btn_tixian, R.id.btn_2yue}) {
                click(screen, id);
            }
            assertEquals(before, ShadowDialog.getLatestDialog());
            // No dialog and no started activity means every control ignored the click.
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            URLUtils.MY_RED = url;
        }
    }
}
