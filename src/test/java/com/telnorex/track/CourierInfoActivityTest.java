/*
 * Tests the courier profile screen, which is opened with a courierid extra and loads the courier's
 * name, phone and order count. A logged-in user can toggle favourite and blacklist there.
 * collects() counts the server's collects rows for one user and type, 0 for favourite and 1 for
 * blacklist, so each toggle is checked in the store as well as on the labels. A second screen for
 * the same courier shows that the state is read back from the server.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.CourierInfoActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CourierInfoActivityTest extends TrackTestBase {

    /**
     * The screen is fully set up but not awaited, so callers wait for the name before reading
     * other fields.
     */
    private static CourierInfoActivity open(String courierid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierInfoActivity.class);
        intent.putExtra("courierid", courierid);
        return Robolectric.buildActivity(CourierInfoActivity.class, intent).setup().get();
    }

    private static String text(CourierInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The stream's long count is narrowed to int, and the filter runs under the store lock.
     */
    private static int collects(String userid, int type) {
        synchronized (server.store) {
            return (int) server.store.table("collects").values().stream()
                    .filter(r -> r.get("userid").getAsString().equals(userid) && r.get("type").getAsInt() == type).count();
        }
    }

    @Test
    public void showsTheProfileAndTogglesFavouriteAndBlacklist() {
        JsonObject user = loggedInUser("13700000011");
        String userid = user.get("userid").getAsString();
        // The one delivered order with courier 2005 is what the order count of 1 below depends on.
        deliver(newOrder(user, true), "2005");
        CourierInfoActivity screen = open("2005");
        await(() -> text(screen, R.id.tv_qishi_name).equals("陈杰"));
        assertEquals("13800000005", text(screen, R.id.tv_qishi_phone));
        assertEquals("1", text(screen, R.id.tv_order_num));
        assertEquals("收藏骑士", text(screen, R.id.tv_shoucang));

        // The label flips to the cancel text only once the server has answered, hence the await
        // before the toast and store checks.
        click(screen.findViewById(R.id.ll_shoucang));
        await(() -> "取消收藏".equals(text(screen, R.id.tv_shoucang)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, collects(userid, 0));

        // blacklisting takes the courier off the favourites
        click(screen.findViewById(R.id.ll_lahei));
        await(() -> "取消拉黑".equals(text(screen, R.id.tv_lahei)));
        assertEquals(1, collects(userid, 1));
        assertEquals(0, collects(userid, 0));

        // A fresh screen shows the state read back from the server: still blacklisted and no
        // longer a favourite.
        CourierInfoActivity again = open("2005");
        await(() -> text(again, R.id.tv_qishi_name).equals("陈杰"));
        assertEquals("取消拉黑", text(again, R.id.tv_lahei));
        assertEquals("收藏骑士", text(again, R.id.tv_shoucang));
    }

    @Test
    public void withoutLoginNothingIsCollected() {
        // Saving an empty userid leaves the screen with no logged-in user.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "");
        CourierInfoActivity screen = open("2001");
        await(() -> text(screen, R.id.tv_qishi_name).equals("张伟"));

        click(screen.findViewById(R.id.ll_shoucang));
        // The login prompt is awaited first, so the unchanged label is checked after the tap has
        // been handled.
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏骑士", text(screen, R.id.tv_shoucang));
        // No collects row may exist with an empty userid, so the tap wrote nothing for the missing
        // user.
        synchronized (server.store) {
            assertNull(server.store.table("collects").values().stream()
                    .filter(r -> r.get("userid").getAsString().isEmpty()).findFirst().orElse(null));
        }
    }
}
