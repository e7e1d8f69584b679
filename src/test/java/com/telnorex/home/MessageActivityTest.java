package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.MessageActivity;
import com.telnorex.activity.NoticeActivity;
import com.telnorex.util.URLUtils;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;

public class MessageActivityTest extends BackendTestBase {

    /** The user's own message and the notice are listed; a tapped message opens as a page of NOTICE_WEB. */
    @Test
    public void listsMessagesAndOpensOne() throws Exception {
        JsonObject user = loggedInUser("13900000101");
        JsonObject msg = new JsonObject();
        msg.addProperty("userid", user.get("userid").getAsString());
        msg.addProperty("title", "订单已送达");
        msg.addProperty("abs", "您的订单已送达");
        msg.addProperty("ctime", "2026-12-16");
        msg.addProperty("logo", "");
        msg.addProperty("content", "您的订单已送达，请评价骑士。");
        synchronized (server.store) {
            server.store.insert("messages", "id", msg);
        }

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());

        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("订单已送达", next.getStringExtra("title"));

        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        WebView web = notice.findViewById(R.id.wv_shuom);
        assertEquals(URLUtils.NOTICE_WEB + "?id=" + msg.get("id").getAsString(), shadowOf(web).getLastLoadedUrl());
        try (InputStream page = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("您的订单已送达，请评价骑士。"));
        }
    }
}
