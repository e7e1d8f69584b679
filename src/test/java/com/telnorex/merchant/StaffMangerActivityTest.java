/*
 * Drives the staff manager screen, whose list mixes shop rows with staff rows: a merchant with one
 * shop shows 2 rows (the shop, then its owner), and a second shop makes 3. The add dialog takes a
 * name, phone and shop, the change dialog moves a member to another shop, and deleting goes
 * through a reminder dialog. After each step the test reads the member's user row from the server
 * store to check the shop and type.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.StaffMangerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StaffMangerActivityTest extends MerchantTestBase {

    /** Picks the shop at this position in the drop-down the dialog opens. */
    private static void pickShop(Dialog dialog, int position) {
        // The shop choice is a popup window rather than a dialog, so it is found as the
        // application's latest popup; positions follow the shop order, with 0 as the main shop in
        // these tests.
        dialog.findViewById(R.id.ll_choose_shop).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView shops = popup.getContentView().findViewById(R.id.lv_shop);
        shops.performItemClick(null, position, 0);
    }

    @Test
    public void addsMovesAndDeletesAStaffMember() throws Exception {
        JsonObject owner = merchant("13800009101", "鲜花小铺");
        call("api/v2.user/addStore", "userid", owner.get("userid").getAsString(), "name", "鲜花小铺二店", "address", "南山书城",
                "address_s", "1楼", "address_extra", "南海大道2748号", "lat", "22.5222", "lng", "113.9252", "citycode", "0755");
        StaffMangerActivity staff = Robolectric.buildActivity(StaffMangerActivity.class).setup().get();
        ListView list = staff.findViewById(R.id.lv_list);
        // the main shop with its owner, then the new shop
        await(() -> list.getAdapter().getCount() == 3);
        // The new shop sits at position 2 with no members yet.
        assertEquals("鲜花小铺二店(0人)", text(list.getAdapter().getView(2, null, list), R.id.tv_shop_name));

        staff.findViewById(R.id.btn_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_staff_name)).setText("小李");
        ((EditText) add.findViewById(R.id.et_staff_tel)).setText("13800009102");
        // Position 1 is the second shop, 鲜花小铺二店.
        pickShop(add, 1);
        add.findViewById(R.id.btn_submit).performClick();
        // Four rows are the main shop, its owner, the second shop and the new member, who lands at
        // position 3 under the second shop.
        await(() -> list.getAdapter().getCount() == 4);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("小李", text(row, R.id.tv_staff_name));
        String staffid = null;
        // The new member's userid is found by phone in the users table, under the store's monitor.
        synchronized (server.store) {
            for (JsonObject u : server.store.table("users").values()) {
                if ("13800009102".equals(u.get("user_tel").getAsString())) {
                    staffid = u.get("userid").getAsString();
                }
            }
        }
        // The member's shop before the move, used below to see that s_id changed.
        String branch = row("users", staffid).get("s_id").getAsString();

        // move to the main shop
        row.findViewById(R.id.btn_change).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        // Position 0 picks the main shop.
        pickShop(change, 0);
        change.findViewById(R.id.btn_ok).performClick();
        // The lambda needs an effectively final copy, since staffid was assigned inside the loop.
        String moved = staffid;
        await(() -> !branch.equals(row("users", moved).get("s_id").getAsString()));
        // Under the main shop the order becomes main shop, owner, 小李, second shop, so the member
        // now sits at position 2.
        await(() -> "小李".equals(text(list.getAdapter().getView(2, null, list), R.id.tv_staff_name)));

        // delete, after the reminder
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> list.getAdapter().getCount() == 3);
        // The deleted member's user row stays in the store, with u_type set to 1.
        assertEquals(1, row("users", staffid).get("u_type").getAsInt());
    }

    @Test
    public void aStaffMemberNeedsAName() throws Exception {
        merchant("13800009103", "鲜花小铺");
        StaffMangerActivity staff = Robolectric.buildActivity(StaffMangerActivity.class).setup().get();
        ListView list = staff.findViewById(R.id.lv_list);
        // Two rows: the main shop and its owner.
        await(() -> list.getAdapter().getCount() == 2);
        staff.findViewById(R.id.btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Read with no wait, so the check shows the name is required before any request.
        assertEquals("请输入店员姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movingToTheSameShopIsRefused() throws Exception {
        JsonObject owner = merchant("13800009104", "鲜花小铺");
        String userid = owner.get("userid").getAsString();
        String main = row("users", userid).get("s_id").getAsString();
        // 小王 is added to the main shop, so that member sits at position 2, right after the owner.
        call("api/v2.user/addMerchant", "userid", userid, "username", "小王", "tel", "13800009105", "s_id", main);
        StaffMangerActivity staff = Robolectric.buildActivity(StaffMangerActivity.class).setup().get();
        ListView list = staff.findViewById(R.id.lv_list);
        await(() -> list.getAdapter().getCount() == 3);
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_change).performClick();
        // the dialog starts at the member's own shop
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The refusal arrives as a toast once the request has been handled.
        await(() -> "店员已在该店铺".equals(ShadowToast.getTextOfLatestToast()));
    }
}
