/*
 * Checks the merchant center for an owner and for a staff member. For the owner it shows the
 * company name, a two-decimal balance and the staff entry, and opens the staff manager and the
 * order query. A staff account is added through addMerchant and made the current user by saving
 * its userid. The screen then shows the shop name but hides the shop and staff entries.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.MerchantCenterActivity;
import com.telnorex.activity.QueryOrderActivity;
import com.telnorex.activity.StaffMangerActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MerchantCenterActivityTest extends MerchantTestBase {

    @Test
    public void showsTheMerchantAndOpensItsEntries() throws Exception {
        JsonObject owner = merchant("13800009301", "百味坊");
        synchronized (server.store) {
            // 88.5 is shown as 88.50元, with two decimals.
            row("users", owner.get("userid").getAsString()).addProperty("m_money", 88.5);
        }
        MerchantCenterActivity center = Robolectric.buildActivity(MerchantCenterActivity.class).setup().get();
        // The name arrives from the server after setup, so the other fields are checked only after
        // it appears.
        await(() -> text(center, R.id.tv_company_name).equals("百味坊"));
        assertEquals("88.50元", text(center, R.id.tv_money));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_staff_lay).getVisibility());

        center.findViewById(R.id.ll_staff_lay).performClick();
        assertEquals(StaffMangerActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        idle();
        center.findViewById(R.id.ll_queryorder_lay).performClick();
        Intent query = shadowOf(center).getNextStartedActivity();
        assertEquals(QueryOrderActivity.class.getName(), query.getComponent().getClassName());
        // The order query is opened with u_type 2 for merchants, so getIntExtra's default of 0
        // would fail.
        assertEquals(2, query.getIntExtra("u_type", 0));
    }

    @Test
    public void staffSeeTheirShopAndNoManagement() throws Exception {
        JsonObject owner = merchant("13800009302", "百味坊");
        String main = row("users", owner.get("userid").getAsString()).get("s_id").getAsString();
        call("api/v2.user/addMerchant", "userid", owner.get("userid").getAsString(), "username", "小赵", "tel", "13800009303", "s_id", main);
        // addMerchant's response is not used, so the staff userid is found by scanning users for
        // the staff phone.
        String staffid = null;
        synchronized (server.store) {
            for (JsonObject u : server.store.table("users").values()) {
                if ("13800009303".equals(u.get("user_tel").getAsString())) {
                    staffid = u.get("userid").getAsString();
                }
            }
        }
        // Replacing the saved userid makes the screen load the staff member instead of the owner
        // that merchant() logged in.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", staffid);
        MerchantCenterActivity center = Robolectric.buildActivity(MerchantCenterActivity.class).setup().get();
        await(() -> text(center, R.id.tv_company_name).equals("百味坊"));
        // For staff, tv_register_time holds the shop name.
        assertEquals("百味坊", text(center, R.id.tv_register_time));
        assertEquals(View.GONE, center.findViewById(R.id.ll_shop_lay).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.ll_staff_lay).getVisibility());
    }
}
