/*
 * Tests the my-orders screen, whose tabs are fragments, each with a ListView of orders in one
 * state; the where extra picks the first tab. tab() finds a tab's fragment by class in the support
 * fragment manager. list(), row() and state() reach into that fragment's list and build row views
 * from the adapter, so buttons inside a row can be tapped. The tests cover state labels and row
 * actions, paging in tens through the refresh layout's callbacks, a refresh answered after a
 * load-more, recreation, the empty view, and cancelling an order that a courier has already picked
 * up.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.EvaluateActivity;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.MineOrderActivity;
import com.telnorex.activity.OrderDetialActivity;
import com.telnorex.activity.PayActivity;
import com.telnorex.fragment.AllOrderFragment;
import com.telnorex.fragment.EvaluateOrderFragment;
import com.telnorex.fragment.GrabOrderFragment;
import com.telnorex.fragment.PeiSongOrderFragment;
import com.telnorex.fragment.WaitPayOrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MineOrderActivityTest extends TrackTestBase {

    /**
     * The tabs read after each value show that 0 starts on all orders, 1 on awaiting payment, 2 on
     * the grab tab and 3 on the delivery tab.
     */
    private static MineOrderActivity open(int where) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class);
        intent.putExtra("where", where);
        return Robolectric.buildActivity(MineOrderActivity.class, intent).setup().get();
    }

    /**
     * This returns the first attached fragment of the class and fails with the class's simple name
     * when there is none.
     */
    private static Fragment tab(MineOrderActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static ListView list(MineOrderActivity screen, Class<?> type) {
        // getView() is null until the fragment has a view, so this must be called only for a tab
        // that has been created.
        return tab(screen, type).getView().findViewById(R.id.lv_list);
    }

    /**
     * No view is passed for recycling, so each call builds a row from the adapter, and a button
     * found in it acts on that row's order.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String state(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_order_state)).getText().toString();
    }

    @Test
    public void listsTheOrdersByStateAndEachRowActs() {
        JsonObject user = loggedInUser("13700000031");
        JsonObject unpaid = newOrder(user, false);
        JsonObject waiting = newOrder(user, true);
        JsonObject done = newOrder(user, true);
        // There are three orders: one unpaid, one paid and waiting for a courier, and one
        // delivered by courier 2003.
        deliver(done, "2003");

        MineOrderActivity screen = open(0);
        ListView all = list(screen, AllOrderFragment.class);
        // Rows come newest first, so the labels read delivered-to-rate, waiting, then unpaid.
        await(() -> all.getAdapter().getCount() == 3);
        assertEquals("待评价", state(all, 0));
        assertEquals("待抢单", state(all, 1));
        assertEquals("待支付", state(all, 2));

        // Cancel on the waiting order opens a confirm dialog; confirming moves it to cate 6 and
        // relabels its row.
        row(all, 1).findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> cate(waiting) == 6 && "已取消".equals(state(all, 1)));
        assertTrue(ShadowToast.showedToast("订单已取消"));

        // The unpaid row's again button opens payment for that order, and a tap on row 0 opens the
        // detail for the delivered one.
        row(all, 2).findViewById(R.id.btn_again).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.get("orderid").getAsString(), pay.getStringExtra("orderid"));

        shadowOf(all).performItemClick(0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done.get("orderid").getAsString(), detail.getStringExtra("orderid"));

        // Pending fragment transactions are run so the rate tab's view exists before list() reads
        // it.
        click(screen.findViewById(R.id.rb_evaluate));
        screen.getSupportFragmentManager().executePendingTransactions();
        ListView toRate = list(screen, EvaluateOrderFragment.class);
        await(() -> toRate.getAdapter().getCount() == 1);
        row(toRate, 0).findViewById(R.id.btn_pingjia).performClick();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(done.get("orderid").getAsString(), rate.getStringExtra("orderid"));
        assertEquals("2003", rate.getStringExtra("courierid"));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownTheFirstAgain() {
        JsonObject user = loggedInUser("13700000032");
        // Twelve unpaid orders make one page of ten plus a second page of two.
        for (int i = 0; i < 12; i++) {
            newOrder(user, false);
        }
        MineOrderActivity screen = open(1);
        WaitPayOrderFragment waitPay = (WaitPayOrderFragment) tab(screen, WaitPayOrderFragment.class);
        ListView list = waitPay.getView().findViewById(R.id.lv_list);
        BGARefreshLayout refresh = waitPay.getView().findViewById(R.id.rl_refresh);
        await(() -> list.getAdapter().getCount() == 10);

        // The fragment's refresh callbacks are called directly: load-more appends 2 to make 12,
        // and refresh reloads page one, back to 10.
        waitPay.onBGARefreshLayoutBeginLoadingMore(refresh);
        await(() -> list.getAdapter().getCount() == 12);

        waitPay.onBGARefreshLayoutBeginRefreshing(refresh);
        await(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void aFirstPageAnsweredAfterALoadMoreStillReplacesTheRows() {
        JsonObject user = loggedInUser("13700000036");
        JsonObject first = newOrder(user, true);
        JsonObject second = null;
        // The same race runs on the grab tab and then the delivery tab. Each tab opens with one
        // order, a second order joins that state, and a refresh and a load-more then start back to
        // back.
        for (Class<?> type : new Class<?>[]{GrabOrderFragment.class, PeiSongOrderFragment.class}) {
            boolean grab = type == GrabOrderFragment.class;
            if (!grab) {
                // For the delivery pass, courier 2001 first takes the first order so it appears in
                // that tab.
                call("courier/take?courierid=2001&orderid=" + first.get("orderid").getAsString());
            }
            MineOrderActivity screen = open(grab ? 2 : 3);
            BGARefreshLayout.BGARefreshLayoutDelegate tab = (BGARefreshLayout.BGARefreshLayoutDelegate) tab(screen, type);
            ListView list = list(screen, type);
            await(() -> list.getAdapter().getCount() == 1);
            if (grab) {
                // The order added on the grab pass is kept and taken on the delivery pass, so that
                // tab also gains a second order.
                second = newOrder(user, true);
            } else {
                call("courier/take?courierid=2001&orderid=" + second.get("orderid").getAsString());
            }

            // Both requests start before either answers; waiting for at least 2 and then asserting
            // exactly 2 catches a late first page that adds rows twice.
            tab.onBGARefreshLayoutBeginRefreshing(null);
            tab.onBGARefreshLayoutBeginLoadingMore(null);
            await(() -> list.getAdapter().getCount() >= 2);
            assertEquals(2, list.getAdapter().getCount());
        }
    }

    @Test
    public void theScreenMadeAgainAfterARotationShowsOneList() {
        loggedInUser("13700000037");
        // With a default intent, recreate() rebuilds the screen as a rotation would; the rebuilt
        // screen must hold one fragment, not a restored one plus a new one.
        MineOrderActivity screen = Robolectric.buildActivity(MineOrderActivity.class).setup().recreate().get();
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyView() {
        loggedInUser("13700000033");
        MineOrderActivity screen = open(0);
        View empty = tab(screen, AllOrderFragment.class).getView().findViewById(R.id.ll_empty);
        // With no orders, the All tab's empty view becomes visible after the load, along with the
        // no-orders toast.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderPickedUpMeanwhileIsNotCancelled() {
        JsonObject order = newOrder(loggedInUser("13700000034"), true);
        MineOrderActivity screen = open(0);
        ListView all = list(screen, AllOrderFragment.class);
        await(() -> all.getAdapter().getCount() == 1);
        // The order is taken and picked up after the list has loaded, so its row still offers
        // cancel.
        call("courier/take?orderid=" + order.get("orderid").getAsString() + "&courierid=2001");
        call("courier/pickup?orderid=" + order.get("orderid").getAsString() + "&courierid=2001");

        row(all, 0).findViewById(R.id.btn_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        // The server refuses: the toast says the courier has picked up, the confirm dialog stays
        // open and the order stays at cate 3.
        await(() -> "骑士已取货，无法取消订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(3, cate(order));
    }

    @Test
    public void orderAgainOnACancelledUnpaidOrderOpensTheOrderForm() {
        JsonObject order = newOrder(loggedInUser("13700000035"), false);
        // The unpaid order is cancelled through the API before the screen loads, so its row shows
        // the cancelled label.
        call("api/v1/uCancelOrder?orderid=" + order.get("orderid").getAsString());
        MineOrderActivity screen = open(0);
        ListView all = list(screen, AllOrderFragment.class);
        await(() -> all.getAdapter().getCount() == 1);
        assertEquals("已取消", state(all, 0));

        // For a cancelled order, the again button opens the order form, prefilled with the order's
        // address and recipient, instead of payment.
        row(all, 0).findViewById(R.id.btn_again).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("深圳市福田区市民中心", again.getStringExtra("s_address"));
        assertEquals("李四", again.getStringExtra("shouName"));
    }
}
