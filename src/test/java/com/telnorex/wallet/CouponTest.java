/*
 * Exercises the coupon list screens with coupons seeded through WalletTest.coupon. CouponActivity
 * lists usable coupons ten per page: pulling up loads the rest, and pulling down reloads the first
 * page. CouponCantActivity lists used or expired ones. drag feeds touch events to the refresh
 * layout. scroll positions the RecyclerView and idles the main looper first, and row binds a fresh
 * holder to read one row's text. The second test points URLUtils.COUPON_LIST at a missing path for
 * one pull and restores it in finally. It then checks that a failed pull does not block the next
 * one.
 */
package com.telnorex.wallet;

import com.telnorex.BackendTestBase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.BaseActivity;
import com.telnorex.activity.CouponActivity;
import com.telnorex.activity.CouponCantActivity;
import com.telnorex.util.URLUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class CouponTest extends BackendTestBase {

    /** A finger drags the list by dy pixels (up is negative) and lets go. */
    private static void drag(View view, float dy) {
        // All four events share down time t and step 50 ms apart, moving halfway and then fully.
        // For dy -600 the finger goes from the centre to 300 and then 600 pixels above it.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Runs the pending main-looper work so the scroll is applied before a gesture is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Binds the list's row at the position as the list would show it. */
    private static View row(RecyclerView list, int position) {
        // Uses view type 0 and binds directly, so any position can be read even if it is not laid
        // out on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void couponsLoadByPagesAndRefresh() {
        JsonObject user = loggedInUser("13800008401");
        // Twelve unused, unexpired coupons fill page one (10) and page two (2). The used 8.5折
        // coupon and the expired one go to the other list, giving 2 rows there.
        for (int i = 0; i < 12; i++) {
            WalletTest.coupon(user, "5.00元", 2, "2099-12-31", 0);
        }
        WalletTest.coupon(user, "8.5折", 1, "2099-12-31", 1);
        WalletTest.coupon(user, "3.00元", 2, "2020-01-01", 0);

        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rec_list);
        await(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        // "5.00元" is shown split into "5", ".00" and the unit, and type 2 gets the 满减券 label.
        assertEquals("5", text(first, R.id.tv_money_1));
        assertEquals(".00", text(first, R.id.tv_money_2));
        assertEquals("元", text(first, R.id.tv_money_type));
        assertEquals("满减券", text(first, R.id.tv_type));
        assertEquals("有效期至2099-12-31", text(first, R.id.tv_time));

        View pull = screen.findViewById(R.id.refreshLayout);
        // The list is scrolled to its last loaded row, 9, before pulling up, which brings the
        // count from 10 to 12. Scrolling to 0 and pulling down reloads the first page, giving 10.
        scroll(list, 9);
        drag(pull, -600);
        await(() -> list.getAdapter().getItemCount() == 12);
        scroll(list, 0);
        drag(pull, 600);
        await(() -> list.getAdapter().getItemCount() == 10);

        click(screen.findViewById(R.id.tv_you));
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.telnorex.activity.RuleActivity", rules.getComponent().getClassName());
        // The rules page is asked for with where 2, and -1 would mean the extra is missing.
        assertEquals(2, rules.getIntExtra("where", -1));

        click(screen.findViewById(R.id.tv_more));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CouponCantActivity.class.getName(), next.getComponent().getClassName());
        CouponCantActivity cant = Robolectric.buildActivity(CouponCantActivity.class, next).setup().get();
        RecyclerView cantList = cant.findViewById(R.id.rec_list);
        await(() -> cantList.getAdapter().getItemCount() == 2);
        // Row 0 of the other list is the used 8.5折 coupon, so the discount unit and the iv_cant
        // mark are shown.
        View used = row(cantList, 0);
        assertEquals("8", text(used, R.id.tv_money_1));
        assertEquals("折", text(used, R.id.tv_money_type));
        assertEquals(View.VISIBLE, used.findViewById(R.id.iv_cant).getVisibility());
    }

    /** A pull whose request fails (the list's URL names a path the server does not have) ends its spinner. */
    private static void failedPull(BaseActivity screen, float dy) {
        // The finally block restores the saved URL even when the await fails, so later pulls and
        // tests use the real path.
        String url = URLUtils.COUPON_LIST;
        URLUtils.COUPON_LIST = server.base() + "no/such/list/";
        try {
            drag(screen.findViewById(R.id.refreshLayout), dy);
            // The loading dialog closing marks the failed request as finished.
            await(() -> !screen.loding.isShowing());
        } finally {
            URLUtils.COUPON_LIST = url;
        }
    }

    @Test
    public void aFailedLoadMoreOrRefreshCanBePulledAgain() {
        JsonObject user = loggedInUser("13800008402");
        // Twelve usable and twelve expired coupons give each screen 12 rows, so both pages exist
        // on both screens.
        for (int i = 0; i < 12; i++) {
            WalletTest.coupon(user, "5.00元", 2, "2099-12-31", 0);
            WalletTest.coupon(user, "3.00元", 2, "2020-01-01", 0);
        }
        for (Class<? extends BaseActivity> kind : List.of(CouponActivity.class, CouponCantActivity.class)) {
            BaseActivity screen = Robolectric.buildActivity(kind).setup().get();
            RecyclerView list = screen.findViewById(R.id.rec_list);
            View pull = screen.findViewById(R.id.refreshLayout);
            await(() -> list.getAdapter().getItemCount() == 10);
            scroll(list, 9);
            // A failed pull-up must not stop the next real pull-up from loading page two.
            failedPull(screen, -600);
            drag(pull, -600);
            await(() -> list.getAdapter().getItemCount() == 12);

            scroll(list, 0);
            failedPull(screen, 600);
            // After the failed refresh, child 0 of the refresh layout, its header, must be hidden
            // again.
            assertEquals(View.GONE, ((ViewGroup) pull).getChildAt(0).getVisibility());
            drag(pull, 600);
            await(() -> list.getAdapter().getItemCount() == 10);
        }
    }
}
