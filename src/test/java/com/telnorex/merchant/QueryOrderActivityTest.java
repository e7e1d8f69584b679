/*
 * Exercises the order query screen against the test server. Helpers seed users, shops and released
 * batch orders through the server's API, then open the screen with a user type and drive its date
 * picker, shop picker, staff phone filter and paging. The owner's test (type 2) checks that the
 * count and total shrink as each filter is added. The staff test (type 3) checks that the first
 * page holds 10 of 12 orders and that loading more brings the rest. The last test destroys the
 * shop list while holding the store's monitor, so its answer can only come after the screen is
 * gone.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telnorex.R;
import com.telnorex.activity.AllShopActivity;
import com.telnorex.activity.QueryOrderActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Calendar;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class QueryOrderActivityTest extends MerchantTestBase {

    /** Released batch orders of 10 yuan each, as the batch screens make them. */
    private static void orders(String userid, String shop, int count) throws Exception {
        // Each appendOrder adds one 10 yuan order for this user and shop, so count 2 gives two
        // orders worth 20 yuan in all.
        for (int i = 0; i < count; i++) {
            call("api/v2.user/appendOrder", "orderid", "", "userid", userid, "g_address", "海岸城购物中心", "g_address_s", "B1",
                    "g_lat", "22.517", "g_lng", "113.936", "g_tel", "13800009699", "g_name", "王五", "errand_price", "10",
                    "orderprice", "10", "distance", "1900", "s_id", shop, "weight", "1");
        }
        // Called once after the loop, so one placeBatchOrder covers every order appended above for
        // this user and shop.
        call("api/v2.user/placeBatchOrder", "userid", userid, "s_id", shop);
    }

    /**
     * Scans the users table for the row whose user_tel matches and returns its userid, or null if
     * no row matches; the scan holds the store's monitor like the other direct reads of
     * server.store here.
     */
    private static String userOf(String phone) {
        synchronized (server.store) {
            for (JsonObject u : server.store.table("users").values()) {
                if (phone.equals(u.get("user_tel").getAsString())) {
                    return u.get("userid").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * The u_type extra selects the screen's mode: 2 is used for the owner and 3 for a staff member
     * below. setup() runs create, start and resume, so the returned screen is already laid out.
     */
    private static QueryOrderActivity open(int uType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryOrderActivity.class).putExtra("u_type", uType);
        return Robolectric.buildActivity(QueryOrderActivity.class, intent).setup().get();
    }

    @Test
    public void theOwnerQueriesByDaysShopAndStaffPhone() throws Exception {
        String owner = merchant("13800009601", "好再来").get("userid").getAsString();
        // The owner's main shop id comes from the owner's own user row.
        String main = row("users", owner).get("s_id").getAsString();
        call("api/v2.user/addStore", "userid", owner, "name", "好再来书城店", "address", "南山书城", "address_s", "1楼",
                "lat", "22.5222", "lng", "113.9252", "citycode", "0755");
        String branch = null;
        // The test does not read addStore's answer, so the new shop's id is found by its name in
        // the stores table.
        synchronized (server.store) {
            for (JsonObject store : server.store.table("stores").values()) {
                if ("好再来书城店".equals(store.get("name").getAsString())) {
                    branch = store.get("id").getAsString();
                }
            }
        }
        call("api/v2.user/addMerchant", "userid", owner, "username", "小周", "tel", "13800009602", "s_id", branch);
        // The data is two orders by the owner at the main shop and one by staff member 小周 at the
        // branch: 3 orders, 30 yuan in all.
        orders(owner, main, 2);
        orders(userOf("13800009602"), branch, 1);

        QueryOrderActivity query = open(2);
        // The owner mode hides the staff query button, so the owner queries with btn_admin_ok.
        assertEquals(View.GONE, query.findViewById(R.id.btn_staff_ok).getVisibility());
        // the start day: yesterday, from the calendar
        query.findViewById(R.id.ll_star_time).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        MaterialCalendarView days = calendar.findViewById(R.id.mcv_calendar);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // onDateClicked is not public, so it is called by reflection to stand in for a tap on
        // yesterday's cell.
        Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        click.setAccessible(true);
        click.invoke(days, CalendarDay.from(yesterday), true);
        // Calendar months count from 0, hence the +1; the shown date has no zero padding on month
        // or day.
        assertEquals(yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-" + yesterday.get(Calendar.DAY_OF_MONTH),
                text(query, R.id.tv_star_time));

        idle();
        query.findViewById(R.id.btn_admin_ok).performClick();
        // All three orders fall on or after yesterday: 2 at the main shop plus 1 at the branch,
        // and 3 × 10 yuan gives the 30.00 below.
        await(() -> text(query, R.id.tv_order_num).equals("3"));
        assertEquals("30.00", text(query, R.id.tv_order_money));
        ListView list = query.findViewById(R.id.lv_list);
        assertEquals(3, list.getAdapter().getCount());

        // one shop, from the shop list
        idle();
        query.findViewById(R.id.ll_choose_shop).performClick();
        // The shop list is started for a result. The test builds that screen from the same intent
        // and hands its result code and data back with receiveResult, because the two screens are
        // not linked on their own here.
        ShadowActivity.IntentForResult pick = shadowOf(query).getNextStartedActivityForResult();
        AllShopActivity shops = Robolectric.buildActivity(AllShopActivity.class, pick.intent).setup().get();
        ListView shopList = shops.findViewById(R.id.lv_shop);
        // The list holds two shops, the main shop and the book city branch; position 1 is the
        // branch.
        await(() -> shopList.getAdapter().getCount() == 2);
        shopList.performItemClick(null, 1, 0);
        shadowOf(query).receiveResult(pick.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("好再来书城店", text(query, R.id.tv_shop_name));
        idle();
        query.findViewById(R.id.btn_admin_ok).performClick();
        // Only the staff member's single order was placed at the branch.
        await(() -> text(query, R.id.tv_order_num).equals("1"));

        // and one staff member's phone: none of the owner's own orders are at the book city shop
        ((EditText) query.findViewById(R.id.et_staff_phone)).setText("13800009601");
        idle();
        query.findViewById(R.id.btn_admin_ok).performClick();
        // The owner's phone at the branch matches nothing, since all of the owner's orders are at
        // the main shop.
        await(() -> text(query, R.id.tv_order_num).equals("0"));
    }

    @Test
    public void staffSeeTheirOwnOrdersPageByPage() throws Exception {
        String owner = merchant("13800009603", "好再来").get("userid").getAsString();
        String main = row("users", owner).get("s_id").getAsString();
        call("api/v2.user/addMerchant", "userid", owner, "username", "小吴", "tel", "13800009604", "s_id", main);
        String staff = userOf("13800009604");
        orders(owner, main, 1);
        orders(staff, main, 12);
        // The stored userid is switched to the staff member so that the staff mode queries that
        // user's orders.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", staff);

        QueryOrderActivity query = open(3);
        // Staff cannot pick a shop, so the shop row is hidden.
        assertEquals(View.GONE, query.findViewById(R.id.ll_choose_shop).getVisibility());
        query.findViewById(R.id.btn_staff_ok).performClick();
        // The count is 12 rather than 13 because the owner's one order at the same shop is left
        // out.
        await(() -> text(query, R.id.tv_order_num).equals("12"));
        ListView list = query.findViewById(R.id.lv_list);
        // The first page shows 10 rows. Calling the refresh layout's load-more callback directly
        // then fetches the page with the last 2.
        assertEquals(10, list.getAdapter().getCount());
        query.onBGARefreshLayoutBeginLoadingMore((BGARefreshLayout) query.findViewById(R.id.rl_refresh));
        await(() -> list.getAdapter().getCount() == 12);
    }

    /** The shop list closed before its answer came: the closed screen's requests end with it. */
    @Test
    public void aClosedShopListTakesNoAnswer() throws Exception {
        merchant("13800009605", "好再来");
        ActivityController<AllShopActivity> shops;
        // Building and destroying the screen while holding the store's monitor keeps the server
        // from answering before the destroy.
        synchronized (server.store) {
            shops = Robolectric.buildActivity(AllShopActivity.class).setup().destroy();
        }
        // An always-true condition, used only so the delayed answer gets its chance to arrive.
        await(() -> true);
        // The destroyed screen's list stays empty, even though the merchant has a main shop.
        assertEquals(0, ((ListView) shops.get().findViewById(R.id.lv_shop)).getAdapter().getCount());
    }
}
