/*
 * Drives the message screen against the test backend. A delivered order is made for a logged-in
 * user, and the screen then lists three messages. Tapping the first message starts the notice
 * screen, with its title carried in the intent. That screen is built from the captured intent, and
 * its web view's last loaded URL is fetched, to check the page names the order's id.
 */
package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.MessageActivity;
import com.telnorex.activity.NoticeActivity;
import com.telnorex.order.MainActivityTest;
import com.telnorex.util.URLUtils;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;

public class MessageActivityTest extends BackendTestBase {

    /** A courier taking and delivering the user's order gives the user a message each, listed before the notice. */
    @Test
    public void listsTheServicesMessagesAndOpensOne() throws Exception {
        JsonObject order = MainActivityTest.deliveredOrder(loggedInUser("13900000101"));

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        // The adapter fills after a server round trip, so the test polls for the three rows
        // instead of reading the count straight after setup.
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals("骑士已接单", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_msg_title)).getText().toString());
        // The empty-state text stays hidden once any rows are present.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        // Row 0 carries the 订单已送达 title, and row 1 the 骑士已接单 message checked above.
        assertEquals("订单已送达", next.getStringExtra("title"));

        // Robolectric records the start request but launches nothing, so the notice screen is
        // built from that same intent.
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        WebView web = notice.findViewById(R.id.wv_shuom);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(URLUtils.NOTICE_WEB + "?id="));
        // The shadow web view only records the URL and renders nothing, so the page is opened
        // directly to check its text.
        try (InputStream page = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("您的订单" + order.get("orderid").getAsString() + "已送达"));
        }
    }
}
